/*
 * Wraps a Spinner showing titled items, with icons when the items carry them, and maps between
 * spinner positions and the item array.
 */
package com.blogspot.evvatra.barcode.ui.preference;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.blogspot.evvatra.barcode.R;

public class IconSpinner
{
    private Spinner spinner;

    private ArrayAdapter adapter;

    private TitledItem[] items;

    boolean hasIcons;

    public IconSpinner(Context context, Spinner spinner, TitledItem... items)
    {
        this.items = items;
        this.spinner = spinner;

        // Only the first item is checked, so when it is an IconItem every item must be one, since
        // the adapter casts each.
        if (items.length > 0 && items[0] instanceof IconItem)
        {
            hasIcons = true;
        }

        this.adapter = new IconSpinnerAdapter(this, context, R.layout.spinner_icon_item, items, context);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
    }

    public TitledItem getSelectedItem()
    {
        // Needs a selection, since the spinner position indexes the array directly.
        return items[spinner.getSelectedItemPosition()];
    }

    public void selectItem(TitledItem item)
    {
        int position = -1;
        for (int i = 0; i < items.length; i++)
        {
            if (items[i].equals(item))
            {
                position = i;
                break;
            }
        }
        // An item not in the list leaves the selection unchanged.
        if (position > -1)
        {
            spinner.setSelection(position);
        }
    }
}
