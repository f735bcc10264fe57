/*
 * Turns search box input into the list's text filter, lowercased and trimmed so it matches the
 * lowercase comparison in refresh.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.view.inputmethod.InputMethodManager;

class SearchQueryListener implements OnQueryTextListener {

    final CodeListBaseActivity activity;
    final SearchView searchView;

    SearchQueryListener(CodeListBaseActivity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Empty text clears the filter. Whitespace-only text is non-empty here but trims to an
        // empty filter, which any non-null display text or description contains.
        if (s.length() > 0) {
            activity.setFilter(s.toLowerCase().trim());
        } else {
            activity.setFilter(null);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit also hides the keyboard and moves focus to the list; returning true marks the
        // submit as handled.
        activity.setFilter(s.toLowerCase().trim());
        // close kbd
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        searchView.clearFocus();
        activity.listView.requestFocus();
        return true;
    }
}
