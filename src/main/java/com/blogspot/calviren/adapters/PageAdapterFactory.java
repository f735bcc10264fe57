package com.blogspot.calviren.adapters;

import android.app.Activity;

import com.blogspot.evvatra.commons.adapters.PageAdapter;

/**
 * Makes the adapter whose pages PagerController shows.
 */
public class PageAdapterFactory
{
	private final Activity activity;
	
	public PageAdapterFactory(Activity activity)
	{
		this.activity = activity;
	}
	
	public PageAdapter create()
	{
		return new CodePageAdapter(activity);
	}
}
