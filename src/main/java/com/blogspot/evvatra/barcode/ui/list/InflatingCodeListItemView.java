package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import b.a.a.c.c;

import com.blogspot.evvatra.barcode.R;

/**
 * List row view built in code rather than from XML.
 */
public final class InflatingCodeListItemView extends CodeListItemView implements b.a.a.c.a_2, b.a.a.c.b_2 {
    private boolean inflated_ = false;
    private final c binder_ = new c();

    public InflatingCodeListItemView(Context context) {
        super(context);
        setupBinding();
    }

    public static CodeListItemView create(Context context) {
        InflatingCodeListItemView inflatingCodeListItemView = new InflatingCodeListItemView(context);
        // Not inflated from XML, so onFinishInflate is called here to inflate the row layout.
        // Without it the child view fields stay null and bind throws.
        inflatingCodeListItemView.onFinishInflate();
        return inflatingCodeListItemView;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeat call from adding a second copy of the layout.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.code_list_item, this);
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
        // These ids only exist once code_list_item has been inflated into this view.
        desc = (TextView) a_2.findViewById(R.id.code_list_item__desc);
        text = (TextView) a_2.findViewById(R.id.code_list_item__text);
        tags = (TextView) a_2.findViewById(R.id.code_list_item__tags);
        icon = (ImageView) a_2.findViewById(R.id.code_list_item__icon);
    }
}
