/*
 * Shows one stored code as a page: a square rendered image, a type label, up to eight detail rows
 * taken from the code's content, an optional note row and a tags line. Subclasses must assign the
 * view fields before showCode is called, since it reads them directly. showCode keeps the code so
 * that openZoom can later pass its id to the zoom screen.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.content.DisplayItem;

import java.util.List;

@SuppressLint("ViewConstructor")
public class BaseCodePageView extends LinearLayout {

    ImageView iconView;
    TextView tagsView;
    TextView typeView;

    /**
     * Rows 0 to 7 receive the content's display items by index, and noteRow is kept for the code's
     * description.
     */
    HeaderRowView headerRow0;
    HeaderRowView headerRow1;
    HeaderRowView headerRow2;
    HeaderRowView headerRow3;
    HeaderRowView headerRow4;
    HeaderRowView headerRow5;
    HeaderRowView headerRow6;
    HeaderRowView headerRow7;
    HeaderRowView noteRow;

    private CodeItem code;
    private final int iconSize;

    public BaseCodePageView(Context context, int iconSize) {
        super(context);
        this.iconSize = iconSize;
    }

    public void showCode(CodeItem code) {
        this.code = code;

        // The layout params are changed in place before the bitmap is set, so the image box and
        // the rendered bitmap share one side length. For example, an iconSize of 600 gives a 600
        // by 600 box and bitmap.
        iconView.getLayoutParams().width = iconSize;
        iconView.getLayoutParams().height = iconSize;
        iconView.setImageBitmap(code.renderBitmap(iconSize, iconSize));
        // Plain text content has no useful result label, so the barcode format's name is shown
        // instead.
        if (code.getContent().getResultType() == ContentType.TEXT) {
            typeView.setText(code.getCodeType().getTextRes());
        } else {
            typeView.setText(code.getContent().getResultType().labelRes);
        }
        // Items past the eighth are not shown. With three items, only headerRow0 to headerRow2 are
        // filled and the other rows keep their layout state.
        List<DisplayItem> displayItems = code.getContent().getItems(getContext());
        bindHeaderRow(headerRow0, displayItems, 0);
        bindHeaderRow(headerRow1, displayItems, 1);
        bindHeaderRow(headerRow2, displayItems, 2);
        bindHeaderRow(headerRow3, displayItems, 3);
        bindHeaderRow(headerRow4, displayItems, 4);
        bindHeaderRow(headerRow5, displayItems, 5);
        bindHeaderRow(headerRow6, displayItems, 6);
        bindHeaderRow(headerRow7, displayItems, 7);

        // The note row is only touched when a description exists; otherwise it stays as inflated.
        if (!TextUtils.isEmpty(code.getDesc())) {
            noteRow.show(R.drawable.ic_note_black_24dp, code.getDesc(), TextStyle.DESC);
        }

        if (code.getTags().size() == 0) {
            tagsView.setVisibility(GONE);
        } else {
            tagsView.setVisibility(VISIBLE);
            tagsView.setText(code.getTagsText());
        }
    }

    /**
     * Binds item i to the row if the list is long enough, and index 0 gets the header style so the
     * first display item reads as the page title. Example: for a list of size 2, i = 2 returns
     * without touching the row.
     */
    private void bindHeaderRow(HeaderRowView headerRow, List<DisplayItem> displayItems, int i) {
        if (displayItems.size() > i) {
            DisplayItem item = displayItems.get(i);
            headerRow.show(item.icon, item.text, i == 0 ? TextStyle.HEADER : TextStyle.NORMAL);
        }
    }

    /**
     * Needs showCode to have run first; before that, code is null.
     */
    void openZoom() {
        CodeZoomActivity_.intentBuilder(getContext())
                .setCodeId(code.getId().longValue())
                .start();
    }
}
