/*
 * Renders TitledItems for IconSpinner with separate layouts for the closed spinner and its
 * drop-down; both share createItemView, which fills android.R.id.text1 with the title and
 * android.R.id.icon1 with the icon.
 */
package com.blogspot.evvatra.barcode.ui.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

class IconSpinnerAdapter extends ArrayAdapter
{
    final IconSpinner owner;

    final Context context;

    LayoutInflater inflater;

    IconSpinnerAdapter(IconSpinner owner, Context context, int textViewResourceId, TitledItem[] objects, Context viewContext)
    {
        super(context, textViewResourceId, objects);

        // Rows are inflated with viewContext; IconSpinner passes the same context for both
        // parameters.
        this.inflater = LayoutInflater.from(viewContext);
        this.owner = owner;
        this.context = viewContext;
    }

    @Override
    public View getDropDownView(int vposition, View vv, ViewGroup parent)
    {
        return createItemView(vposition, vv, parent, R.layout.spinner_dropdown_icon_item);
    }

    @Override
    public View getView(int vposition, View vv, ViewGroup parent)
    {
        return createItemView(vposition, vv, parent, R.layout.spinner_icon_item);
    }

    private View createItemView(int vposition, View vv, ViewGroup parent, int layoutId)
    {
        View view = vv;
        // Recycled rows are reused, so every field below is set on each call.
        if (view == null)
        {
            view = inflater.inflate(layoutId, parent, false);
        }
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        TitledItem item = (TitledItem) getItem(vposition);
        String text = parent.getContext().getText(item.getTextRes()).toString();
        if (item instanceof SuffixedItem)
        {
            // The suffix follows the title after one space.
            text += " " + ((SuffixedItem) item).getSuffix();
        }
        textView.setText(text);
        ImageView icon = (ImageView) view.findViewById(android.R.id.icon1);
        // hasIcons is fixed for the whole list by IconSpinner from its first item; without it the
        // icon view is removed from the layout with GONE.
        if (owner.hasIcons)
        {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(((IconItem) item).getIconRes());
        }
        else
        {
            icon.setVisibility(View.GONE);
        }
        return view;
    }
}
