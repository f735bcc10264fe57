/*
 * Matches DropdownColorAdapter: a spinner cell and dropdown rows for MaterialColor items, each
 * inflated against the export view's activity. A change to either adapter's view choice likely
 * belongs in both.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;

import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.ui.preference.BindingArrayAdapter;
import com.blogspot.evvatra.barcode.ui.preference.ItemBinder;

class SpinnerColorAdapter extends BindingArrayAdapter {
    final ExportDialogView exportDialogView;

    SpinnerColorAdapter(ExportDialogView exportDialogView, Context context, MaterialColor[] items) {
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
