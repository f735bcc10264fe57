package com.blogspot.calviren.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.calviren.pages.Page;
import com.blogspot.evvatra.commons.adapters.PageAdapter;

/**
 * Shows each Page of the list as its own view.
 */
class CodePageAdapter extends PageAdapter
{
	private final Activity activity;
	
	CodePageAdapter(Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected View createView(ViewGroup container, Object page)
	{
		return ((Page)page).createView(activity);
	}
}
