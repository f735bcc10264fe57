/*
 * Produces a PageAdapter whose views each Page builds against the activity's context.
 */
package com.blogspot.calviren.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.calviren.pages.Page;
import com.blogspot.evvatra.commons.adapters.PageAdapter;

/**
 * Makes the adapter whose pages PagerController shows: each Page of the list as its own view.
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
		return new PageAdapter()
		{
			@Override
			protected View createView(ViewGroup container, Object page)
			{
				// The container is not used; the page builds and keeps its own view, so it can
				// redraw the image later.
				return ((Page)page).createView(activity);
			}
		};
	}
}
