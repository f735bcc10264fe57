package com.blogspot.evvatra.barcode.ui.details;

import android.app.Activity;
import android.content.Context;

import b.a.a.a.a_2;

/**
 * The "position" and "action" keys must match those read by CodePagesActivity_.readIntentExtras.
 */
public class CodePagesIntentBuilder extends a_2 {
    private android.support.v4.a.o fragment;

    public CodePagesIntentBuilder(Context context) {
        super(context, CodePagesActivity_.class);
    }

    /**
     * From a context that is not an Activity, startActivity drops requestCode, so no result comes
     * back.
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

    public CodePagesIntentBuilder setPosition(int position) {
        return (CodePagesIntentBuilder) super.a("position", position);
    }

    public CodePagesIntentBuilder setMode(OpenMode mode) {
        return (CodePagesIntentBuilder) super.a("action", mode);
    }
}
