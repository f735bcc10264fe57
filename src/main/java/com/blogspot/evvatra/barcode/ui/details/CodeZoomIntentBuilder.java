package com.blogspot.evvatra.barcode.ui.details;

import android.app.Activity;
import android.content.Context;

import b.a.a.a.a_2;

/**
 * The "codeId" key must match the one read by CodeZoomActivity_.readIntentExtras.
 */
public class CodeZoomIntentBuilder extends a_2 {
    private android.support.v4.a.o fragment;

    public CodeZoomIntentBuilder(Context context) {
        super(context, CodeZoomActivity_.class);
    }

    /**
     * From a context that is not an Activity, the request code is dropped and no result is
     * returned.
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

    public CodeZoomIntentBuilder setCodeId(long codeId) {
        return (CodeZoomIntentBuilder) super.a("codeId", codeId);
    }
}
