/*
 * Builds and starts the intent for the QR content-type screen, so that the caller can receive its
 * result.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SelectQRCodeTypeIntentBuilder extends ActivityIntentBuilder<SelectQRCodeTypeIntentBuilder> {

    private android.support.v4.app.Fragment fragment;

    public SelectQRCodeTypeIntentBuilder(Context context) {
        super(context, SelectQRCodeTypeActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A set fragment receives the result. Otherwise an Activity context starts the screen for
        // result, with any options the builder holds.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            // A plain context cannot get a result, so the screen simply starts and the request
            // code is ignored.
            context.startActivity(intent);
        }
    }
}
