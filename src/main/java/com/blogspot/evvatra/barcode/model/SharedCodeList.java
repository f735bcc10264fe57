package com.blogspot.evvatra.barcode.model;

import android.content.Context;

/**
 * Shared CodeList (application scope).
 */
public final class SharedCodeList extends CodeList {

    private static SharedCodeList instance;

    private Context appContext;

    /**
     * appContext is kept only so attachContext can copy it into the inherited context field.
     */
    private SharedCodeList(Context context) {
        super(context);
        this.appContext = context;
    }

    private void attachContext() {
        context = appContext;
    }

    /**
     * Builds the list from the application Context, so the singleton does not hold on to the
     * caller's Context. The first call to b.a.a.c.c.a returns a value that is passed back to it
     * once the instance is built.
     */
    public static SharedCodeList getInstance(final Context context) {
        if (instance == null) {
            b.a.a.c.c previous = b.a.a.c.c.a((b.a.a.c.c) null);
            instance = new SharedCodeList(context.getApplicationContext());
            instance.attachContext();
            b.a.a.c.c.a(previous);
        }
        return instance;
    }

}
