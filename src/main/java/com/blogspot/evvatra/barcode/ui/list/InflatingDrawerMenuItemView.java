package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.a.c.c;

import com.blogspot.evvatra.barcode.R;

/**
 * Drawer entry view built in code rather than from XML.
 */
public final class InflatingDrawerMenuItemView extends DrawerMenuItemView implements b.a.a.c.a_2, b.a.a.c.b_2 {
    private boolean inflated_ = false;
    private final c binder_ = new c();

    public InflatingDrawerMenuItemView(Context context) {
        super(context);
        setupBinding();
    }

    public static DrawerMenuItemView create(Context context) {
        InflatingDrawerMenuItemView inflatingDrawerMenuItemView = new InflatingDrawerMenuItemView(context);
        // Not inflated from XML, so onFinishInflate is called here to inflate the entry layout.
        // Otherwise bind finds null fields.
        inflatingDrawerMenuItemView.onFinishInflate();
        return inflatingDrawerMenuItemView;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeat call from inflating the layout twice.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.drawer_menu_item, this);
            binder_.a((b.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void setupBinding() {
        // The value saved here is put back once this view has been passed in.
        c previousBinding_ = c.a(binder_);
        c.a((b.a.a.c.b_2) this);
        c.a(previousBinding_);
    }

    @Override
    public void a(b.a.a.c.a_2 a_2) {
        background = a_2.findViewById(R.id.drawer_menu_item_bg);
        count = (TextView) a_2.findViewById(R.id.drawer_menu_item__count);
        icon = (ImageView) a_2.findViewById(R.id.drawer_menu_item__icon);
        title = (TextView) a_2.findViewById(R.id.drawer_menu_item__text);
        container = a_2.findViewById(R.id.drawer_menu_item);
        // A click listener is attached only if the layout has the drawer_menu_item id. Otherwise
        // the entry cannot be clicked.
        if (container != null) {
            container.setOnClickListener(new DrawerMenuItemClickListener(this));
        }
    }
}
