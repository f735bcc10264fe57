package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import b.a.a.c.a_2;
import b.a.a.c.b_2;
import b.a.a.c.c;

public final class ColorSpinnerItemView extends ColorView implements a_2, b_2 {
    private boolean inflated = false;
    private final c viewInjector = new c();

    public ColorSpinnerItemView(Context context) {
        super(context);
        initialize();
    }

    /**
     * onFinishInflate is called by hand since the view is built in code; the flag prevents
     * inflating spinner_color_item twice.
     */
    public static ColorView create(Context context) {
        final ColorSpinnerItemView colorSpinnerItemView = new ColorSpinnerItemView(context);
        colorSpinnerItemView.onFinishInflate();
        return colorSpinnerItemView;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.spinner_color_item, this);
            this.viewInjector.a((a_2) this);
        }
        super.onFinishInflate();
    }

    private void initialize() {
        c viewInjector2 = c.a(this.viewInjector);
        c.a((b_2) this);
        c.a(viewInjector2);
    }

    /**
     * These ids must exist in spinner_color_item; ColorDropdownItemView looks up the same ids in
     * its own layout.
     */
    @Override
    public void a(a_2 hasViews) {
        this.label = (TextView) hasViews.findViewById(R.id.spinner_color_item__label);
        this.swatch = hasViews.findViewById(R.id.spinner_color_item__background);
    }
}
