/*
 * Adapts an array to views that render their own item: subclasses create the views, which must
 * implement ItemBinder, and each call binds the item at that position into a new or recycled view.
 */
package com.blogspot.evvatra.barcode.ui.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public abstract class BindingArrayAdapter extends ArrayAdapter
{
    public BindingArrayAdapter(Context context, Object[] objects)
    {
        // Resource id 0 because rows come from createView, not from a layout id.
        super(context, 0, objects);
    }

    @Override
    public View getDropDownView(int vposition, View vv, ViewGroup parent)
    {
        View view = vv;
        if (view == null)
        {
            view = (View) createDropDownView();
        }

        Object item = getItem(vposition);

        ((ItemBinder) view).bind(item);

        return view;
    }

    @Override
    public View getView(int vposition, View vv, ViewGroup parent)
    {
        View view = vv;
        if (view == null)
        {
            view = (View) createView();
        }

        Object item = getItem(vposition);

        ((ItemBinder) view).bind(item);

        return view;
    }

    protected ItemBinder createDropDownView()
    {
        // Drop-down rows look like the closed view unless overridden.
        return createView();
    }

    /**
     * @return A view suitable for rendering items.
     */
    protected abstract ItemBinder createView();
}
