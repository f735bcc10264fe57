/*
 * Builds a code list row whose layout is inflated in code and whose view fields are filled through
 * the annotations library's view-change notifier. The constructor registers this object with its
 * own notifier; create then calls onFinishInflate, which inflates the row layout once and
 * notifies, so onViewChanged looks up and assigns icon, text, desc and tags. Rows must come from
 * create, since the constructor alone leaves those fields null.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.blogspot.evvatra.barcode.R;

public final class InflatingCodeListItemView extends CodeListItemView implements org.androidannotations.api.view.OnViewChangedListener {
    private boolean inflated_ = false;
    private final OnViewChangedNotifier binder_ = new OnViewChangedNotifier();

    public InflatingCodeListItemView(Context context) {
        super(context);
        setupBinding();
    }

    public static CodeListItemView create(Context context) {
        InflatingCodeListItemView inflatingCodeListItemView = new InflatingCodeListItemView(context);
        inflatingCodeListItemView.onFinishInflate();
        return inflatingCodeListItemView;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and
        // duplicating its children.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.code_list_item, this);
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
        desc = (TextView) hasViews.findViewById(R.id.code_list_item__desc);
        text = (TextView) hasViews.findViewById(R.id.code_list_item__text);
        tags = (TextView) hasViews.findViewById(R.id.code_list_item__tags);
        icon = (ImageView) hasViews.findViewById(R.id.code_list_item__icon);
    }
}
