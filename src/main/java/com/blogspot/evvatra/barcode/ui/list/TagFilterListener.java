/*
 * Applies a drawer tag choice: stores it as the list's tag filter, shows it as the toolbar title
 * and rebuilds the list.
 */
package com.blogspot.evvatra.barcode.ui.list;

class TagFilterListener implements TagSelectedListener {

    final CodeListBaseActivity activity;

    TagFilterListener(CodeListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(String tag) {
        activity.selectedTag = tag;
        activity.toolbar.setTitle(tag);
        activity.refresh();
    }
}
