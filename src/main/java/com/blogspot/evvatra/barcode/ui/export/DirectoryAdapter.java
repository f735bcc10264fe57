/*
 * Supplies the rows of the directory picker list, each a DirectoryItemView bound to one File of
 * the list it was given; edits to that list show after notifyDataSetChanged.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.List;

class DirectoryAdapter extends ArrayAdapter
{
    final DirectoryPickerDialog picker;

    DirectoryAdapter(DirectoryPickerDialog picker, Context context, int textViewResourceId, List objects)
    {
        super(context, textViewResourceId, objects);
        this.picker = picker;
    }

    @Override
    public View getView(int vposition, View vv, ViewGroup parent)
    {
        DirectoryItemView view;
        // A recycled row is reused and rebound, and only a missing one is built.
        if (vv == null)
        {
            view = InflatedDirectoryItemView.create(parent.getContext());
        }
        else
        {
            view = (DirectoryItemView) vv;
        }
        view.bind((File) getItem(vposition));
        return view;
    }
}
