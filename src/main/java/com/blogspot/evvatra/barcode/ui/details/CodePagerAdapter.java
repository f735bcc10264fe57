/*
 * Feeds a ViewPager one CodePageView per code in the list it is given, each sized to the page
 * width the activity computed. Pages are built on demand in instantiateItem and removed in
 * destroyItem, and the object returned for each page is the view itself.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.evvatra.barcode.model.CodeItem;

import java.util.List;

class CodePagerAdapter extends PagerAdapter {
    final CodePagesBaseActivity activity;
    final int pageWidth;
    final List codes;

    CodePagerAdapter(CodePagesBaseActivity activity, int pageWidth, List codes) {
        this.activity = activity;
        this.pageWidth = pageWidth;
        this.codes = codes;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list is raw, so each entry is cast to CodeItem; any other element type throws
        // ClassCastException here.
        BaseCodePageView view = CodePageView.create(activity, pageWidth);
        view.showCode((CodeItem) codes.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are always recreated
        return POSITION_NONE;
    }
}
