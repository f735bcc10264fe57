/*
 * Lazily creates one shared CodeTypeProvider holding the application context, and attaches its
 * counters right after construction.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeTypeRankerSingleton extends CodeTypeProvider {
    private static CodeTypeRankerSingleton instance;

    private Context context;

    private CodeTypeRankerSingleton(Context c) {
        context = c;
    }

    public static CodeTypeRankerSingleton getInstance(Context c) {
        if (instance == null) {
            // Build the singleton without any view notifier being current
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept, not the caller's, so the instance does not hold on
            // to an activity.
            instance = new CodeTypeRankerSingleton(c.getApplicationContext());
            // counters is set before the instance can be returned, so callers never see it null.
            instance.initCounters();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initCounters() {
        counters = new CodeTypeOrderPreferences(context);
    }
}
