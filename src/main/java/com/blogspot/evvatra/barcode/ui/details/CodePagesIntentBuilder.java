/*
 * Builds the intent that opens the code pager screen, putting the start position and open mode
 * under the keys that screen reads.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CodePagesIntentBuilder extends ActivityIntentBuilder<CodePagesIntentBuilder> {
    private android.support.v4.app.Fragment fragment;

    public CodePagesIntentBuilder(Context context) {
        super(context, CodePagesActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment's launch is tried first, then an activity's; any other context can only start
        // the screen, so no result comes back.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent);
        }
    }

    public CodePagesIntentBuilder codeIndex(int position) {
        return super.extra("position", position);
    }

    public CodePagesIntentBuilder openMode(OpenMode mode) {
        return super.extra("action", mode);
    }
}
