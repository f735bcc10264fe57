/*
 * Renders each code as a CodeListItemView, reusing a recycled row when one is passed in and
 * inflating a new one otherwise.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

class CodeItemAdapter extends ArrayAdapter {

    final CodeListBaseActivity activity;

    CodeItemAdapter(CodeListBaseActivity activity, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodeListItemView view;
        if (convertView == null) {
            view = InflatingCodeListItemView.create(getContext());
        } else {
            view = (CodeListItemView) convertView;
        }
        final CodeItem code = (CodeItem) getItem(position);

        final ContentType resultType = code.getContent().getResultType();
        // Plain text codes show their barcode type icon, and every other content type shows its
        // own icon.
        final int iconRes = resultType == ContentType.TEXT ? code.getCodeType().iconRes : resultType.iconRes;

        // The activity's current filter text is read each time a row binds, so rows drawn after a
        // search get the new filter.
        view.bind(iconRes, code.getCodeType(), code.getWriter(),
                code.getDisplayText(getContext()), code.getDesc(), code.getTagsText(),
                activity.filterText);

        return view;
    }
}
