package com.blogspot.evvatra.barcode.ui.edit;

import android.app.Activity;
import android.content.Context;

public class SelectQRCodeTypeIntentBuilder extends b.a.a.a.a_2 {

    private android.support.v4.a.o fragment;

    public SelectQRCodeTypeIntentBuilder(Context context) {
        super(context, SelectQRCodeTypeActivity_.class);
    }

    /**
     * The fragment is preferred, then an Activity host. Otherwise requestCode is not used, so no
     * result returns.
     */
    @Override
    public void a(int requestCode) {
        if (fragment != null) {
            fragment.a(c, requestCode);
        } else if (b instanceof Activity) {
            android.support.v4.a.a_2.a((Activity) b, c, requestCode, a);
        } else {
            b.startActivity(c);
        }
    }
}
