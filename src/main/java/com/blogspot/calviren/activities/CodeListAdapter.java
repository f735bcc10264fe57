/*
 * Supplies ListActivity with one row view per page, bound by the BindingArrayAdapter base.
 */
package com.blogspot.calviren.activities;

import android.app.Activity;
import android.content.Context;

import com.blogspot.evvatra.barcode.ui.preference.BindingArrayAdapter;
import com.blogspot.evvatra.barcode.ui.preference.ItemBinder;

import java.util.List;

/**
 * Lists the pager's pages, one CodeRowView each. The list is copied when the adapter is made, as
 * it does not change while ListActivity is open.
 */
class CodeListAdapter extends BindingArrayAdapter
{
	CodeListAdapter(Activity activity, Context context, List codes)
	{
		// toArray takes a snapshot, so pages added to the list later do not show up in this
		// adapter.
		super(context, codes.toArray());
	}
	
	@Override
	protected ItemBinder createView()
	{
		return new CodeRowView(getContext());
	}
}
