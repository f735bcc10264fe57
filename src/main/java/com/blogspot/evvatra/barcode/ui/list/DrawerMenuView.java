/*
 * Builds and drives the side drawer's tag list. setupDrawer links the drawer to the toolbar's
 * toggle and keeps the drawer layout for closing later; populate rebuilds the list with an
 * all-codes row plus one row per tag, selects the row matching the current filter, and shows the
 * multi-scan entry only when several scanner apps exist. Each row reports taps through a
 * DrawerMenuTagListener that reaches back into tagContainer, drawerLayout and tagListener, so all
 * three must be set before a row is tapped.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.ui.scaner.ScannerAppChooser;

import java.util.Map;

public class DrawerMenuView extends FrameLayout {
    ViewGroup tagContainer;
    View multiScanView;

    DrawerLayout drawerLayout;
    TagSelectedListener tagListener;

    public DrawerMenuView(Context context) {
        super(context);
    }

    public DrawerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupDrawer(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(activity, drawerLayout,
                toolbar, R.string.drawer_menu__open, R.string.drawer_menu__close);
        drawerLayout.setDrawerListener(toggle);
        // Brings the toggle icon in line with the drawer's current open or closed state.
        toggle.syncState();
    }

    public void populate(Activity activity, Map<String, Integer> tags, int totalCodes, String tagFilter) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        tagContainer.removeAllViews();
        // The all-codes row carries a null tag, which is how selection and the tag listener tell
        // it apart from named tags.
        addTag(getResources().getText(R.string.drawer_menu__all_codes), R.drawable.ic_label_black_24dp, null,
                totalCodes, tagFilter);
        // Row order follows the map's iteration order.
        for (Map.Entry<String, Integer> tag : tags.entrySet()) {
            addTag(tag.getKey(), R.drawable.ic_label_outline_black_24dp, tag.getKey(), tag.getValue(), tagFilter);
        }

        // Example: with two scanner apps found the entry is shown; with one or none it is hidden.
        if (ScannerAppChooser.findScannerApps(activity).size() > 1) {
            multiScanView.setVisibility(View.VISIBLE);
        } else {
            multiScanView.setVisibility(View.GONE);
        }
    }

    private void addTag(CharSequence title, int titleIconId, String name, int count, String filter) {
        DrawerMenuItemView tagView = InflatingDrawerMenuItemView.create(getContext());
        tagView.bind(title, titleIconId, name, count, new DrawerMenuTagListener(this));

        // Example: a null filter selects only the all-codes row; filter "work" selects only the
        // row named "work". A named row never matches a null filter.
        if ((filter == null && name == null) ||
                (filter != null && filter.equals(name))) {
            tagView.select();
        }

        tagContainer.addView(tagView);
    }

    public void setOnTagSelectedListener(TagSelectedListener onTagSelectedListener) {
        this.tagListener = onTagSelectedListener;
    }
}
