/*
 * Renders the QR content-type list, whose items are ContentType values, as rows with the type's
 * icon and label and no description.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.blogspot.evvatra.barcode.model.ContentType;

import java.util.List;

class QRCodeTypeAdapter extends ArrayAdapter {
    final SelectQRCodeTypeActivity activity;

    QRCodeTypeAdapter(SelectQRCodeTypeActivity activity, Context context, int resource, List items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodeTypeItemView view;
        // A null convertView means a fresh row is built. Otherwise the recycled row is cast, which
        // assumes it came from CodeTypeItemLayout.create.
        if (convertView == null) {
            view = CodeTypeItemLayout.create(getContext());
        } else {
            view = (CodeTypeItemView) convertView;
        }
        ContentType codeType = (ContentType) getItem(position);
        // Passing null makes CodeTypeItemView.bind hide the description line.
        view.bind(codeType.iconRes, codeType.labelRes, null);
        return view;
    }
}
