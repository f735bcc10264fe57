package com.blogspot.evvatra.barcode.model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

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
     * caller's Context. The first call to OnViewChangedNotifier.replaceNotifier returns a value that is passed back to it
     * once the instance is built.
     */
    public static SharedCodeList getInstance(final Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SharedCodeList(context.getApplicationContext());
            instance.attachContext();
            instance.sortCodes();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

}
