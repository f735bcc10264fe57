/*
 * Drives the main list of stored codes: it sets up the list, drawer and floating buttons, filters
 * codes by search text and by selected tag, and routes scans, shared text and clicks to the
 * details pages. refresh is the central step: it rebuilds the items list from codeStore and
 * notifies the adapter. Search, tag selection, the sort toggles and returns from other activities
 * all end in refresh. items holds only the codes that pass the current filters, while codeStore
 * indexes all codes, so a list position must be mapped through the code id. initViews needs the
 * view fields, codeStore and scanner to be assigned before it runs.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.CodeList;
import com.blogspot.evvatra.barcode.ui.details.CodePagesActivity_;
import com.blogspot.evvatra.barcode.ui.details.OpenMode;
import com.blogspot.evvatra.barcode.ui.scaner.ScanResult;
import com.blogspot.evvatra.barcode.ui.scaner.ScanResultParser;
import com.blogspot.evvatra.barcode.ui.scaner.ScannerAppChooser;
import com.blogspot.evvatra.barcode.ui.scaner.ScannerSettings;
import com.blogspot.evvatra.barcode.ui.preference.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CodeListBaseActivity extends AppCompatActivity {

    private static final String TAG = CodeListBaseActivity.class.getSimpleName();

    Toolbar toolbar;
    View emptyView;
    ListView listView;
    CodeListFloatingButtonsView floatingButtons;
    DrawerLayout drawerLayout;
    DrawerMenuView drawerMenu;

    CodeList codeStore;
    ScannerSettings scanner;
    private ArrayAdapter adapter;
    /**
     * The adapter shares this list by reference, so refresh edits it in place and then notifies
     * the adapter.
     */
    private List items = new ArrayList();
    /**
     * filterText is matched against lowercased text, so callers pass it already lowercased; a null
     * filterText means no search filter, and a null selectedTag means all tags.
     */
    String filterText, selectedTag;

    void initViews() {
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        drawerMenu.setOnTagSelectedListener(new TagFilterListener(this));
        drawerMenu.setupDrawer(this, drawerLayout, toolbar);
        floatingButtons.setOnAddEditClickListener(new AddEditClickListener(this));
        floatingButtons.setOnAddScanClickListener(new AddScanClickListener(this));

        adapter = new CodeItemAdapter(this, this, R.layout.code_list_item, items);
        listView.setAdapter(adapter);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A plain-text share becomes a new QR code. Empty text shows the required message and text
        // over 512 characters shows the too-long message; both of these cases fall through to a
        // normal refresh.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (text == null || text.length() == 0) {
                    Toast.makeText(this, R.string.validator__required, Toast.LENGTH_SHORT).show();
                } else if (text.length() > 512) {
                    Toast.makeText(this, R.string.validator__too_long, Toast.LENGTH_SHORT).show();
                } else {
                    final int id = codeStore.addCode(BarcodeType.QR_Code, text, "", new ArrayList());
                    CodePagesActivity_.intentBuilder(this).codeIndex(id).openMode(OpenMode.OPEN_FOR_DETAILS).startForResult(0);
                    // This returns without calling refresh because the details page opens; the
                    // list refreshes when that page returns through onActivityResult.
                    return;
                }
            }
        }
        refresh();
    }

    final void refresh() {
        updateTags();
        items.clear();

        final List codes = codeStore.getCodes();

        loadMetadata();

        // Visibility follows the total count before filtering, so a search with no matches shows
        // an empty list and not the tip.
        if (codes.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        for (Object obj : codes) {
            CodeItem code = (CodeItem) obj;
            // A code passes the text filter when its display text, description or tags text
            // contains filterText; for example, the filter "home" keeps a code whose description
            // is "Home WiFi".
            if (filterText != null) {
                if (!(code.getDisplayText(this) != null && code.getDisplayText(this).toString().toLowerCase().contains(filterText))
                        && !(code.getDesc() != null && code.getDesc().toLowerCase().contains(filterText))
                        && !(code.getTags().size() > 0 && code.getTagsText().toLowerCase().contains(filterText))) {
                    continue;
                }
            }
            // A code must pass both the text filter and the tag filter.
            if (selectedTag != null && !code.getTags().contains(selectedTag)) {
                continue;
            }
            items.add(code);
        }
        adapter.notifyDataSetChanged();
    }

    void loadMetadata() {
        long start = System.currentTimeMillis();
        // This loop only computes each code's display text and discards it, then logs the elapsed
        // milliseconds; in CodeListActivity_ it runs on a background executor.
        for (Object obj : codeStore.getCodes()) {
            CodeItem code = (CodeItem) obj;
            code.getDisplayText(this);
        }
        Log.d(TAG, "loadMetadata time=" + (System.currentTimeMillis() - start));
    }

    private void updateTags() {
        final Map tagCounts = codeStore.getTagCounts();
        // A selected tag that no stored code carries any more is dropped, and the title is reset.
        if (selectedTag != null && !tagCounts.containsKey(selectedTag)) {
            selectedTag = null;
            toolbar.setTitle(R.string.app_name);
        }
        drawerMenu.populate(this, tagCounts, codeStore.getCodes().size(), selectedTag);
    }

    void openItem(int pos) {
        final CodeItem item = (CodeItem) items.get(pos);
        // The id maps the filtered position to the full store index, because the two lists differ
        // whenever a filter is active.
        final int index = codeStore.indexOfId(item.getId());
        CodePagesActivity_.intentBuilder(this).openMode(OpenMode.OPEN_FOR_DETAILS).codeIndex(index).startForResult(0);
    }

    void sortByName() {
        codeStore.toggleAlphaSort();
        refresh();
    }

    void sortByDescription() {
        codeStore.toggleDescSort();
        refresh();
    }

    void sortByTime() {
        codeStore.toggleTimeSort();
        refresh();
    }

    void openSearch(MenuItem item) {
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        setupSearchView(searchView);
    }

    void openAddCode() {
        drawerLayout.closeDrawers();
        CodePagesActivity_.intentBuilder(this).openMode(OpenMode.OPEN_TO_ADD).startForResult(0);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    void openScanner() {
        drawerLayout.closeDrawers();
        ScannerAppChooser.chooseAndScan(this, scanner);
    }

    void openRatePage() {
        try {
            // The store app link is tried first; if starting that intent throws, for example
            // because no app handles the scheme, the web page opens instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.barcode")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.barcode")));
        }
    }

    void selectScanApp() {
        drawerLayout.closeDrawers();
        ScannerAppChooser.showAppChooserDialog(this, scanner, ScannerAppChooser.findScannerApps(this), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // There are three cases. A result with this request and result code pair carries the
        // format and the content as extras. A zxing scan intent is parsed by ScanResultParser.
        // Anything else, such as the details pages returning, triggers a refresh.
        if (requestCode == 7001 && resultCode == 7002) {
            final com.google.zxing.BarcodeFormat format = (com.google.zxing.BarcodeFormat) intent.getSerializableExtra("format");
            final String contents = intent.getStringExtra("content");
            handleScanResult(BarcodeType.fromFormat(format), contents);
        } else if (intent != null && ScannerAppChooser.isZxingScanIntent(intent)) {
            final ScanResult result = ScanResultParser.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                handleScanResult(BarcodeType.fromName(result.getFormatName()), result.getContents());
            }
        } else {
            refresh();
        }
    }

    private boolean handleScanResult(BarcodeType format, String contents) {
        boolean success = false;
        // Empty or missing content only shows an error, while an unknown format still saves the
        // code as QR after a warning.
        if (contents == null || contents.length() == 0) {
            Toaster.show(this, R.string.scanner__error);
        } else {
            if (format == null) {
                Toaster.show(this, R.string.scanner__unknown_code_type);
                format = BarcodeType.QR_Code;
            }
            final int id = codeStore.addCode(format, contents, null, new ArrayList());
            CodePagesActivity_.intentBuilder(this).codeIndex(id).openMode(OpenMode.OPEN_FOR_DETAILS).startForResult(0);
            success = true;
        }
        return success;
    }

    private void setupSearchView(final SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
        searchView.setOnCloseListener(new SearchCloseListener(this, searchView));
    }

    void setFilter(String filterText) {
        this.filterText = filterText;
        refresh();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses the expanded floating buttons, and only a press while they are
        // collapsed leaves the activity.
        if (floatingButtons.isExpanded()) {
            floatingButtons.collapse();
        } else {
            super.onBackPressed();
        }
    }

}
