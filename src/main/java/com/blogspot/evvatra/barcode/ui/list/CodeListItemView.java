/*
 * Shows one row of the code list: an icon, a label, and optional description and tag lines, each
 * hidden when empty. When a search query is given, bind colours each occurrence of it in every
 * shown text with the accent colour. The icon, text, desc and tags fields are assigned from
 * outside and must be set before bind runs.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeRenderer;
import com.blogspot.evvatra.barcode.model.BarcodeType;

public class CodeListItemView extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = CodeListItemView.class.getSimpleName();

    ImageView icon;
    TextView text;
    TextView desc;
    TextView tags;

    public CodeListItemView(Context context) {
        super(context);
    }

    /**
     * Each branch sets visibility explicitly, so a second bind with different data never keeps a
     * line hidden or shown from the first.
     */
    public void bind(int titleIconId, BarcodeType type, BarcodeRenderer renderer, CharSequence label,
                     String description, String tagLine, String query) {
        icon.setImageResource(titleIconId);
        text.setText(label);

        highlightMatches(query, text);

        if (TextUtils.isEmpty(description)) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
            desc.setText(description);
            highlightMatches(query, desc);
        }

        if (tagLine == null || tagLine.length() == 0) {
            tags.setVisibility(View.GONE);
        } else {
            tags.setVisibility(View.VISIBLE);
            tags.setText(tagLine);
            highlightMatches(query, tags);
        }
    }

    /**
     * The content is lowercased but the query is used as given, so matching ignores case only when
     * the query is already lowercase.
     */
    private void highlightMatches(String query, TextView v) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        String content = v.getText().toString().toLowerCase();
        Spannable result = new SpannableString(v.getText());

        // Colour every occurrence of the query, overlapping ones included
        int index = 0;
        while (true) {
            // Searching again one past each hit finds overlapping matches, e.g. query "aa" in
            // "aaa" hits at 0 and 1, colouring ranges 0-2 and 1-3.
            index = content.indexOf(query, index);
            if (index < 0) {
                break;
            }
            result.setSpan(new ForegroundColorSpan(v.getResources().getColor(R.color.accent)), index,
                    query.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
        }

        // Spans only take effect once the text is replaced, and a later setText on this view would
        // drop them.
        v.setText(result);
    }
}
