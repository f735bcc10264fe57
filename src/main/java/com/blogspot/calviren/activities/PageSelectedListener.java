/*
 * Makes the controller refresh the about panel on every page change.
 */
package com.blogspot.calviren.activities;

import android.support.v4.view.ViewPager;

/**
 * Updates the about panel when the pager moves to another page.
 */
class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener
{
	private final PagerController controller;
	
	PageSelectedListener(PagerController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		// The position is not passed on; showAbout reads the pager's current item itself.
		controller.showAbout();
	}
}
