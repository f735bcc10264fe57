/*
 * Binds the floating add buttons after layout inflation. Each constructor registers this view on
 * its own notifier, swapping that notifier in only for the registration call and then restoring
 * the previous one. onFinishInflate inflates the buttons layout into this view the first time and
 * then notifies, which runs onViewChanged. onViewChanged fills overlay, fab and container and
 * attaches click handlers: the add button and its label toggle the expanded state, and the scan
 * button and the scan label call invokeAddScan. init runs last, once those fields are set.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeListFloatingButtonsView_
    extends CodeListFloatingButtonsView
    implements OnViewChangedListener
{

    /**
     * This flag guards against inflating the layout a second time if onFinishInflate is called
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CodeListFloatingButtonsView_(Context context) {
        super(context);
        inject_();
    }

    public CodeListFloatingButtonsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject_();
    }

    public CodeListFloatingButtonsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.code_list_floating_buttons, this);
            // The method reference serves as the HasViews lookup, so ids are searched among this
            // view's own children.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void inject_() {
        // Restoring the previous notifier keeps whichever notifier an enclosing view had active in
        // place for that view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        overlay = hasViews.findViewById(R.id.code_list_floating_buttons__background);
        fab = ((FloatingActionButton) hasViews.findViewById(R.id.code_list_floating_buttons__add_button));
        container = hasViews.findViewById(R.id.code_list_floating_buttons__add_edit_label);
        // The null checks let the same binding run against a layout that lacks some of these ids.
        if (fab!= null) {
            fab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggle();
                }

            });
        }
        if (container!= null) {
            container.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggle();
                }

            });
        }
        {
            View view = hasViews.findViewById(R.id.code_list_floating_buttons__add_scan_button);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        invokeAddScan();
                    }

                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.code_list_floating_buttons__add_scan_label);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        invokeAddScan();
                    }

                });
            }
        }
        init();
    }

}
