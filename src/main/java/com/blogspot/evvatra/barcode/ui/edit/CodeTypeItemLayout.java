/*
 * Builds a CodeTypeItemView in code by inflating the list-row layout into itself and wiring its
 * three child views through an AndroidAnnotations view-change notifier. create should be used, not
 * the constructor alone, because only onFinishInflate inflates the layout. Only the notifier's
 * callback, onViewChanged, assigns icon, titleView and descriptionView, and bind needs all three.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeTypeItemLayout extends CodeTypeItemView implements OnViewChangedListener {
    private boolean initialized = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public CodeTypeItemLayout(Context context) {
        super(context);
        initInjection();
    }

    public static CodeTypeItemView create(Context context) {
        CodeTypeItemLayout view = new CodeTypeItemLayout(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and wired a second time if the framework
        // also calls onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.qrcode_type_list_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Registers this view with its own notifier only, then restores the previously active
        // notifier so other views' registrations are unaffected.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews source) {
        descriptionView = (TextView) source.findViewById(R.id.code_list_item__desc);
        titleView = (TextView) source.findViewById(R.id.code_list_item__text);
        icon = (ImageView) source.findViewById(R.id.code_list_item__icon);
    }
}
