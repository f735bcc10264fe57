/*
 * The concrete page view: it inflates the code_page layout into itself, finds the icon, type, tags
 * and nine rows by id, and makes a click on the icon open the zoom screen. Pages are built in code
 * rather than from XML, so create calls onFinishInflate by hand to make the layout exist before
 * showCode is used. Registering with a private notifier in the constructor is what makes
 * onViewChanged run after inflation.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("ViewConstructor")
public final class CodePageView extends BaseCodePageView implements OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public CodePageView(Context context, int iconSize) {
        super(context, iconSize);
        init();
    }

    /**
     * Returns a page that is ready for showCode; without the explicit onFinishInflate call, the
     * base class fields would still be null.
     */
    public static BaseCodePageView create(Context context, int size) {
        CodePageView view = new CodePageView(context, size);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes any later call, such as one from the framework, skip inflation and
        // rebinding.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.code_page, this);
            binder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier callbacks = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(callbacks);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Layout ids are numbered from 1 while fields start at 0, so code_page_header_row1 maps to
        // headerRow0 and row9 is the note row.
        headerRow0 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row1);
        typeView = (TextView) hasViews.findViewById(R.id.code_page__type);
        headerRow1 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row2);
        tagsView = (TextView) hasViews.findViewById(R.id.code_page__tags);
        iconView = (ImageView) hasViews.findViewById(R.id.code_page__icon);
        headerRow3 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row4);
        headerRow7 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row8);
        noteRow = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row9);
        headerRow6 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row7);
        headerRow4 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row5);
        headerRow2 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row3);
        headerRow5 = (HeaderRowView) hasViews.findViewById(R.id.code_page_header_row6);
        // If the layout has no icon view, no click listener is set and the page cannot open the
        // zoom screen.
        if (iconView != null) {
            iconView.setOnClickListener(new CodeIconClickListener(this));
        }
    }
}
