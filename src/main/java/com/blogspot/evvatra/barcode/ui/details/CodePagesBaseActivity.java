/*
 * Holds the pager screen's state and actions. After layout, pages are loaded from the code
 * repository into a ViewPager, and menu actions act on whichever code the pager currently shows.
 * Subclasses assign the views, repository, mode and position before setupViews runs. Results from
 * the editor and the code-type picker either reload the pages at a given index or close the
 * screen.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.CodeList;
import com.blogspot.evvatra.barcode.ui.edit.CodeEditActivity_;
import com.blogspot.evvatra.barcode.ui.export.ExportDialog;
import com.blogspot.evvatra.barcode.ui.export.ShareDialog;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

public class CodePagesBaseActivity extends AppCompatActivity {

    ViewPager pager;
    UnderlinePageIndicator pageIndicator;
    Toolbar toolbar;

    CodeList codeRepository;
    OpenMode mode;
    int position;


    void setupViews() {
        toolbar.setTitle(" ");
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // Page loading waits for the first global layout, when the pager listener chooses between
        // loading pages and starting the add flow.
        ViewTreeObserver observer = pager.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new PagerLayoutListener(this));
        }
    }

    void loadPages(int activePage) {
        List<CodeItem> codes = codeRepository.getCodes();
        int pageWidth = computePageWidth(getWindowManager().getDefaultDisplay());
        pager.setAdapter(new CodePagerAdapter(this, pageWidth, codes));
        pageIndicator.setViewPager(pager);
        pager.setCurrentItem(activePage);
    }

    private int computePageWidth(Display display) {
        // On large screens a page takes 55 percent of the short side. For example, a short side of
        // 1600 pixels at density 2 is 800 dp, which is above 550, so the page is 880 pixels wide.
        // A 1080 pixel phone at density 3 is 360 dp and keeps the full 1080.
        int shortSide = Math.min(display.getWidth(), display.getHeight());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;
        float shortSideDp = Math.min(displayMetrics.heightPixels / density, displayMetrics.widthPixels / density);
        if (shortSideDp > 550) {
            return (int)(shortSide * 0.55);
        } else {
            return shortSide;
        }
    }


    /**
     * Request code 3 marks the editor. onActivityResult does not check it, so any result code 1
     * reloads the pages.
     */
    void openEditor() {
        CodeEditActivity_.intentBuilder(this)
                .setCodeId(currentCode().getId())
                .startForResult(3);
    }

    void writeCode() {
        CodeItem code = currentCode();
        new ExportDialog(this, code);
    }

    void shareCode() {
        CodeItem code = currentCode();
        new ShareDialog(this, code);
    }

    void confirmDelete() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.code_details__delete_confirmation)
                .setPositiveButton(R.string.code_details__delete, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.common__cancel, null)
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(R.color.secondary_text));
    }

    CodeItem currentCode() {
        // The pager index is used as an index into the repository list, so this depends on the
        // list order matching the adapter's.
        return (CodeItem) codeRepository.getCodes().get(pager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 reloads the pages at the returned index, or at 0 when there is no data.
        // Result code 2 from request 1, the code-type picker, closes the screen.
        if (resultCode == 1) {
            loadPages(data != null ? data.getIntExtra("index", 0) : 0);
        } else if (resultCode == 2 && requestCode == 1) {
            finish();
        }
    }
}
