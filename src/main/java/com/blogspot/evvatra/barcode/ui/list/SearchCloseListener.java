/*
 * When the search view closes, clears the query without submitting it and removes the text filter
 * from the list.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnCloseListener;

class SearchCloseListener implements OnCloseListener {

    final CodeListBaseActivity activity;
    final SearchView searchView;

    SearchCloseListener(CodeListBaseActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onClose() {
        searchView.setQuery("", false);
        activity.setFilter(null);
        // Returning false leaves the search view's own close handling in place.
        return false;
    }
}
