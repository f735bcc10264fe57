/*
 * Shows the selected color in a closed spinner, inflating the spinner layout into itself and
 * handing its children to ColorView. It follows the same sequence as the dropdown row: the
 * constructor registers on a private notifier, then create() triggers a single inflation whose
 * notification sets label and swatch. A spinner cell built another way stays blank until
 * onFinishInflate runs.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ColorSpinnerItemView extends ColorView implements OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ColorSpinnerItemView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Returned as ColorView so that adapters only ever see the bindable base type.
     */
    public static ColorView create(Context context) {
        final ColorSpinnerItemView colorSpinnerItemView = new ColorSpinnerItemView(context);
        colorSpinnerItemView.onFinishInflate();
        return colorSpinnerItemView;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a repeat onFinishInflate call adding a second copy of the layout.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.spinner_color_item, this);
            this.viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initialize() {
        // Registers on this view's notifier rather than on a shared one, then puts the previous
        // static notifier back.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.label = (TextView) hasViews.findViewById(R.id.spinner_color_item__label);
        this.swatch = hasViews.findViewById(R.id.spinner_color_item__background);
    }
}
