/*
 * ViewPager adapter in which each page's view is also the pager's key object: instantiateItem
 * builds a view with the subclass's createView and attaches it, destroyItem detaches it, and
 * isViewFromObject matches by identity. getCount always follows the size of the current list.
 */
package com.blogspot.evvatra.commons.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one view per item of the page list it is given. Views are made anew whenever the pager
 * needs them, so the items keep their own state.
 */
public abstract class PageAdapter extends PagerAdapter
{
	/**
	 * Starts empty so getCount is 0 before setPages is called; the raw List hands each element to
	 * createView as a plain Object.
	 */
	private List pages = new ArrayList();
	
	/**
	 * The list is kept, not copied: call notifyDataSetChanged after changing it.
	 */
	public void setPages(List pages)
	{
		this.pages = pages;
		// Makes the pager reread getCount and rebuild its pages after the list is swapped.
		notifyDataSetChanged();
	}
	
	protected abstract View createView(ViewGroup container, Object page);
	
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The view itself is returned as the key, which lets destroyItem cast the key back to a
		// View and isViewFromObject compare by reference.
		final View view = createView(container, pages.get(position));
		container.addView(view);
		return view;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}
	
	@Override
	public int getCount()
	{
		return pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
