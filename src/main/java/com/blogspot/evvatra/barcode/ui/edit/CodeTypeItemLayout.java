package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

public final class CodeTypeItemLayout extends CodeTypeItemView implements b.a.a.c.a_2, b.a.a.c.b_2 {
    private boolean initialized = false;
    private final b.a.a.c.c injector = new b.a.a.c.c();

    public CodeTypeItemLayout(Context context) {
        super(context);
        initInjection();
    }

    public static CodeTypeItemView create(Context context) {
        CodeTypeItemLayout view = new CodeTypeItemLayout(context);
        // Views built in code get no inflate callback. This call loads the layout and finds the
        // child views.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if the framework also calls this.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.qrcode_type_list_item, this);
            injector.a((b.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        b.a.a.c.c previousInjector = b.a.a.c.c.a(injector);
        b.a.a.c.c.a((b.a.a.c.b_2) this);
        b.a.a.c.c.a(previousInjector);
    }

    @Override
    public void a(b.a.a.c.a_2 source) {
        descriptionView = (TextView) source.findViewById(R.id.code_list_item__desc);
        titleView = (TextView) source.findViewById(R.id.code_list_item__text);
        icon = (ImageView) source.findViewById(R.id.code_list_item__icon);
    }
}
