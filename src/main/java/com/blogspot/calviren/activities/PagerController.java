/*
 * Ties the ViewPager to the static page list. The adapter is handed the list, pages are appended
 * to it, and after each change the adapter is notified before the pager moves. The about panel is
 * refreshed on construction, on each page selection and after addCode.
 */
package com.blogspot.calviren.activities;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.blogspot.calviren.pages.Page;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.commons.adapters.PageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages in the layout's ViewPager (the container). The pages live in the static codes
 * list, so they outlive the activity and ListActivity lists the same ones. The about panel follows
 * the current page (PageSelectedListener).
 */
public class PagerController
{
	public static final List<Page> codes = new ArrayList<Page>();
	
	private final ViewPager pager;
	private final PageAdapter adapter;
	private final AboutPanel aboutPanel;
	
	public PagerController(View container, LayoutInflater inflater, PageAdapter adapter, AboutPanel aboutPanel)
	{
		this.adapter = adapter;
		this.aboutPanel = aboutPanel;
		pager = (ViewPager)container;
		adapter.setPages(codes);
		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new PageSelectedListener(this));
		showAbout();
	}
	
	public static int getPageCount()
	{
		return codes.size();
	}
	
	public Page getCurrentPage()
	{
		// Throws IndexOutOfBoundsException when the list is empty; showAbout checks for that
		// first.
		return codes.get(pager.getCurrentItem());
	}
	
	/**
	 * Adds an empty, editable QR code page and shows it, scrolling to it smoothly when asked.
	 */
	public void addPage(boolean smoothScroll)
	{
		codes.add(new Page(BarcodeType.QR_Code, MaterialColor.Transparent, "", "", true));
		// Runs before setCurrentItem so the pager knows the new count before it moves to the new
		// last index.
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(codes.size() - 1, smoothScroll);
	}
	
	public void showPage(int position)
	{
		pager.setCurrentItem(position);
	}
	
	/**
	 * Puts the code on a new last page, and shows that page when show is true.
	 */
	public void addCode(BarcodeType type, MaterialColor background, String text, String description, boolean editing, boolean show)
	{
		codes.add(new Page(type, background, text, description, editing));
		adapter.notifyDataSetChanged();
		if(show)
		{
			pager.setCurrentItem(codes.size() - 1);
		}
		// Needed even when show is true: when the first page is added, the pager is already at
		// index 0, so no selection event fires to update the panel.
		showAbout();
	}
	
	void showAbout()
	{
		if(codes.isEmpty())
		{
			return;
		}
		aboutPanel.show(getCurrentPage());
	}
}
