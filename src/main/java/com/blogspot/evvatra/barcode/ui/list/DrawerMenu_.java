/*
 * Inflates the drawer menu layout into this view once, then binds the scanner-app entry and the
 * tag area to the base class fields. The constructors register this view on its own notifier, and
 * onFinishInflate triggers onViewChanged through that notifier after inflation, so both fields
 * stay null until inflation finishes.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrawerMenu_
    extends DrawerMenuView
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DrawerMenu_(Context context) {
        super(context);
        inject_();
    }

    public DrawerMenu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject_();
    }

    public DrawerMenu_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.drawer_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void inject_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only two fields are bound here; the list activity attaches the drawer entries' click
        // listeners itself, looking them up by id.
        multiScanView = hasViews.findViewById(R.id.drawer_menu__scanner_options_select_app);
        tagContainer = ((ViewGroup) hasViews.findViewById(R.id.drawer_menu__tags_area));
    }

}
