/*
 * Runs a floating action button with an overlay as a two-state menu: collapsed (overlay gone, add
 * icon) and expanded (overlay visible, edit icon). The state lives only in the overlay's
 * visibility, so isExpanded, toggle and the icon swaps all read or write that one property. From
 * collapsed, toggle expands; from expanded, it collapses and fires the add-edit callback, while
 * invokeAddScan collapses and fires the add-scan callback. init must run after overlay and fab are
 * assigned and before any other method.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.blogspot.evvatra.barcode.R;

public class CodeListFloatingButtonsView extends FrameLayout {
    /**
     * Assigned from outside this class; every state method dereferences it, so it must be set
     * before init runs.
     */
    View overlay;
    FloatingActionButton fab;
    View container;

    private View.OnClickListener addEditListener;
    private View.OnClickListener addScanListener;

    public CodeListFloatingButtonsView(Context context) {
        super(context);
    }

    public CodeListFloatingButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeListFloatingButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets without animation so the menu starts collapsed; the touch listener stops touches on
     * the overlay from reaching views beneath it.
     */
    void init() {
        overlay.setOnTouchListener(new FloatingButtonsTouchListener(this));
        resetButtons();
    }

    private void expand() {
        overlay.setVisibility(View.VISIBLE);
        fab.setImageResource(R.drawable.ic_mode_edit_white_24dp);

        Animation grow = AnimationUtils.loadAnimation(getContext(), R.anim.grow_fade_in);
        overlay.startAnimation(grow);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_in);
        fab.startAnimation(rotate);
    }

    /**
     * Public so callers can close the menu directly; unlike resetButtons it also plays the exit
     * animations.
     */
    public void collapse() {
        overlay.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_add_white_24dp);

        Animation shrink = AnimationUtils.loadAnimation(getContext(), R.anim.shrink_fade_out);
        overlay.startAnimation(shrink);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_out);
        fab.startAnimation(rotate);
    }

    private void resetButtons() {
        overlay.setVisibility(View.GONE);
        fab.setImageResource(R.drawable.ic_add_white_24dp);
    }

    /**
     * From expanded it collapses first and then notifies the add-edit listener with a null view,
     * so that listener must be set beforehand and must not use its argument.
     */
    void toggle() {
        if (isExpanded()) {
            collapse();
            addEditListener.onClick(null);
        } else {
            expand();
        }
    }

    /**
     * Collapses before notifying, so the menu is closed whatever the add-scan listener does; the
     * listener gets a null view and must already be set.
     */
    void invokeAddScan() {
        collapse();
        addScanListener.onClick(null);
    }

    public void setOnAddEditClickListener(View.OnClickListener addEditListener) {
        this.addEditListener = addEditListener;
    }

    public void setOnAddScanClickListener(View.OnClickListener addScanListener) {
        this.addScanListener = addScanListener;
    }

    /**
     * VISIBLE means expanded; GONE or INVISIBLE both count as collapsed.
     */
    public boolean isExpanded() {
        return overlay.getVisibility() == View.VISIBLE;
    }
}
