/*
 * A list row with an icon, a title and an optional description. Its child views must be assigned,
 * as CodeTypeItemLayout does, before bind is called.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CodeTypeItemView extends LinearLayout {
    private static final String TAG = CodeTypeItemView.class.getSimpleName();

    ImageView icon;

    TextView titleView;

    TextView descriptionView;

    public CodeTypeItemView(Context context) {
        super(context);
    }

    /**
     * A null or empty description sets its view to GONE so it takes no space. A recycled row shows
     * it again when the next item has one.
     */
    public void bind(int iconRes, int titleRes, String description) {
        icon.setImageResource(iconRes);
        titleView.setText(titleRes);
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }
    }
}
