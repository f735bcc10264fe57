package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import b.a.a.c.a_2;
import b.a.a.c.b_2;
import b.a.a.c.c;

public final class ColorDropdownItemView extends SimpleColorView implements a_2, b_2 {
    private boolean inflated = false;
    private final c viewInjector = new c();

    public ColorDropdownItemView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Built in code, so create calls onFinishInflate itself; the inflated flag keeps
     * spinner_dropdown_color_item from being inflated twice.
     */
    public static SimpleColorView create(Context context) {
        final ColorDropdownItemView colorDropdownItemView = new ColorDropdownItemView(context);
        colorDropdownItemView.onFinishInflate();
        return colorDropdownItemView;
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.spinner_dropdown_color_item, this);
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
     * spinner_dropdown_color_item must carry the same spinner_color_item__ ids as the spinner
     * layout, or swatch and label stay null and bindColor fails.
     */
    @Override
    public void a(a_2 hasViews) {
        this.swatch = hasViews.findViewById(R.id.spinner_color_item__background);
        this.label = (TextView) hasViews.findViewById(R.id.spinner_color_item__label);
    }
}
