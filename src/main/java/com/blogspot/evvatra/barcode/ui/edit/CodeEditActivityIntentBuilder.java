/*
 * Builds the intent that opens the code edit screen and starts that screen for a result from
 * whichever host is available. The meta type, code id and code type go into the intent as extras
 * under the fixed keys "metaType", "codeId" and "codeType".
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CodeEditActivityIntentBuilder extends ActivityIntentBuilder<CodeEditActivityIntentBuilder> {
    private Fragment fragment;
    
    public CodeEditActivityIntentBuilder(Context context) {
        super(context, CodeEditActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A held fragment takes precedence, so the result is returned to it; otherwise an activity
        // context starts the screen through ActivityCompat with the stored options.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity){
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            // A context that is not an activity cannot receive a result, so the request code is
            // dropped and the screen is simply started.
            context.startActivity(intent);
        }
    }
    
    /**
     * Each setter returns this builder so that calls can be chained.
     */
    public CodeEditActivityIntentBuilder setMetaType(ContentType metaType) {
        return super.extra("metaType", metaType);
    }

    public CodeEditActivityIntentBuilder setCodeId(Long codeId) {
        return super.extra("codeId", codeId);
    }

    public CodeEditActivityIntentBuilder setCodeType(BarcodeType codeType) {
        return super.extra("codeType", codeType);
    }
}
