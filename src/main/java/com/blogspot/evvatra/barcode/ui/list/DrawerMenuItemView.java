/*
 * One row of the navigation drawer, showing a tag's title, icon and item count. bind stores the
 * tag and listener; handleClick reports the tag first and then selects this row, so a listener
 * that deselects every row does not undo this row's selection.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerMenuItemView extends FrameLayout {
    View background;
    TextView count;
    ImageView icon;
    TextView title;
    View container;

    private String tag;
    private TagSelectedListener listener;

    public DrawerMenuItemView(Context context) {
        super(context);
    }

    public void bind(CharSequence title, int drawable, String tag, int itemCount, TagSelectedListener listener) {
        this.tag = tag;
        this.title.setText(title);
        this.icon.setImageResource(drawable);
        this.count.setText(String.valueOf(itemCount));
        this.listener = listener;
    }

    void handleClick() {
        listener.onTagSelected(tag);
        select();
    }

    public void select() {
        this.background.setSelected(true);
    }

    public void deselect() {
        this.background.setSelected(false);
    }
}
