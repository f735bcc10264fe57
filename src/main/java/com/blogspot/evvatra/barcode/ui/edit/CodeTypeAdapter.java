/*
 * Renders the rows of the barcode-type list, whose items are CodeTypeItem objects. Each row shows
 * the type's icon, its name, and a description string resolved through the owning activity.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class CodeTypeAdapter extends ArrayAdapter {
    final SelectCodeTypeActivity activity;

    CodeTypeAdapter(SelectCodeTypeActivity activity, Context context, int resource, List items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodeTypeItemView view;
        // A null convertView means a fresh row is built. Otherwise the recycled row is cast, which
        // assumes every row came from CodeTypeItemLayout.create.
        if (convertView == null) {
            view = CodeTypeItemLayout.create(getContext());
        } else {
            view = (CodeTypeItemView) convertView;
        }
        CodeTypeItem item = (CodeTypeItem) getItem(position);
        view.bind(item.codeType.iconRes, item.codeType.getTextRes(), activity.getString(item.codeType.getDescRes()));
        return view;
    }
}
