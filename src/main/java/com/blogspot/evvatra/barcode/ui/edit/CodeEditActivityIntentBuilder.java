package com.blogspot.evvatra.barcode.ui.edit;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

public class CodeEditActivityIntentBuilder extends b.a.a.a.a_2 {
    private Fragment fragment;
    
    public CodeEditActivityIntentBuilder(Context context) {
        super(context, CodeEditActivity_.class);
    }

    /**
     * Starts through the fragment when one is set, else through an Activity. The last branch
     * passes no requestCode, so no result comes back from that start.
     */
    @Override
    public void a(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(c, requestCode);
        } else if (b instanceof Activity){
            ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
        } else {
            b.startActivity(c);
        }
    }
    
    /**
     * Each setter casts back to this builder so that calls can be chained.
     */
    public CodeEditActivityIntentBuilder setMetaType(ContentType metaType) {
        return (CodeEditActivityIntentBuilder) super.a("metaType", metaType);
    }

    public CodeEditActivityIntentBuilder setCodeId(Long codeId) {
        return (CodeEditActivityIntentBuilder) super.a("codeId", codeId);
    }

    public CodeEditActivityIntentBuilder setCodeType(BarcodeType codeType) {
        return (CodeEditActivityIntentBuilder) super.a("codeType", codeType);
    }
}
