/*
 * Keeps the layout's about text view in step with the current page.
 */
package com.blogspot.calviren.activities;

import android.view.View;
import android.widget.TextView;

import com.blogspot.calviren.pages.Page;

/**
 * The layout's about text view: it shows the description of the current page, or the layout's
 * own about text when the page has none.
 */
public class AboutPanel
{
	private final TextView view;
	private final CharSequence aboutText;
	
	public AboutPanel(View view)
	{
		this.view = (TextView)view;
		// Captured before show first overwrites it; this is the fallback for pages whose
		// description is empty.
		this.aboutText = this.view.getText();
	}
	
	public void show(Page page)
	{
		view.setText(page.getDescription().length() == 0 ? aboutText : page.getDescription());
	}
}
