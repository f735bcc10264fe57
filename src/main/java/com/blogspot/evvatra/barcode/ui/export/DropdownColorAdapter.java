/*
 * Spinner adapter over a MaterialColor array. The closed cell is a ColorSpinnerItemView and each
 * open-list row is a ColorDropdownItemView. Both are created from the dialog view's activity, not
 * from the context passed to the superclass.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;

import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.ui.preference.BindingArrayAdapter;
import com.blogspot.evvatra.barcode.ui.preference.ItemBinder;

class DropdownColorAdapter extends BindingArrayAdapter {
    final ExportDialogView exportDialogView;

    DropdownColorAdapter(ExportDialogView exportDialogView, Context context, MaterialColor[] items) {
        super(context, items);
        this.exportDialogView = exportDialogView;
    }

    @Override
    protected ItemBinder createView() {
        return ColorSpinnerItemView.create(exportDialogView.activity);
    }

    @Override
    protected ItemBinder createDropDownView() {
        return ColorDropdownItemView.create(exportDialogView.activity);
    }
}
