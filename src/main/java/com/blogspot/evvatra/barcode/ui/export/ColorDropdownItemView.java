/*
 * Shows one color as a row in an open spinner list, inflating the dropdown layout into itself. The
 * constructor registers the view on its own AndroidAnnotations notifier. create() then calls
 * onFinishInflate, which inflates the layout and fires that notifier, so onViewChanged fills the
 * swatch and label fields in ColorView. bindColor uses both fields, so it must not run before this
 * has happened.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ColorDropdownItemView extends SimpleColorView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ColorDropdownItemView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Calls onFinishInflate itself because a view built in code is never inflated from XML and the
     * framework would not call it.
     */
    public static SimpleColorView create(Context context) {
        final ColorDropdownItemView colorDropdownItemView = new ColorDropdownItemView(context);
        colorDropdownItemView.onFinishInflate();
        return colorDropdownItemView;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call, from the framework or from create(), from inflating the
        // layout twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.spinner_dropdown_color_item, this);
            this.viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // The notifier is a static slot. Swapping in this view's notifier makes the registration
        // land on it, and restoring the previous one leaves any other view under construction
        // unaffected.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.swatch = hasViews.findViewById(R.id.spinner_color_item__background);
        this.label = (TextView) hasViews.findViewById(R.id.spinner_color_item__label);
    }
}
