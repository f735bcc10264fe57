/*
 * Builds the intent that opens the zoom screen for a single code, named by the codeId extra.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CodeZoomIntentBuilder extends ActivityIntentBuilder<CodeZoomIntentBuilder> {
    private android.support.v4.app.Fragment fragment;

    public CodeZoomIntentBuilder(Context context) {
        super(context, CodeZoomActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment is used first, then an activity; a plain context falls back to startActivity,
        // which returns no result.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent);
        }
    }

    public CodeZoomIntentBuilder setCodeId(long codeId) {
        return super.extra("codeId", codeId);
    }
}
