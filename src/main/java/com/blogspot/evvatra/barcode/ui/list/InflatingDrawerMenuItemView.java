/*
 * Builds a drawer row whose layout is inflated in code and whose view fields are filled through
 * the annotations library's view-change notifier. The constructor registers this object with its
 * own notifier; create then calls onFinishInflate, which inflates the row layout once and
 * notifies, so onViewChanged assigns background, count, icon, title and container and attaches the
 * row's click listener. Rows must come from create, since the constructor alone leaves those
 * fields null.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.blogspot.evvatra.barcode.R;

public final class InflatingDrawerMenuItemView extends DrawerMenuItemView implements org.androidannotations.api.view.OnViewChangedListener {
    private boolean inflated_ = false;
    private final OnViewChangedNotifier binder_ = new OnViewChangedNotifier();

    public InflatingDrawerMenuItemView(Context context) {
        super(context);
        setupBinding();
    }

    public static DrawerMenuItemView create(Context context) {
        InflatingDrawerMenuItemView inflatingDrawerMenuItemView = new InflatingDrawerMenuItemView(context);
        inflatingDrawerMenuItemView.onFinishInflate();
        return inflatingDrawerMenuItemView;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and
        // duplicating its children.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.drawer_menu_item, this);
            binder_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupBinding() {
        // Swaps in this instance's notifier only while registering and then restores the previous
        // one, so the registration lands on binder_ alone.
        OnViewChangedNotifier previousBinding_ = OnViewChangedNotifier.replaceNotifier(binder_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousBinding_);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        background = hasViews.findViewById(R.id.drawer_menu_item_bg);
        count = (TextView) hasViews.findViewById(R.id.drawer_menu_item__count);
        icon = (ImageView) hasViews.findViewById(R.id.drawer_menu_item__icon);
        title = (TextView) hasViews.findViewById(R.id.drawer_menu_item__text);
        container = hasViews.findViewById(R.id.drawer_menu_item);
        // If the layout lacks this view, the row gets no click handler and taps do nothing.
        if (container != null) {
            container.setOnClickListener(new DrawerMenuItemClickListener(this));
        }
    }
}
