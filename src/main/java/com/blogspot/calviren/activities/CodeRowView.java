/*
 * Builds one list row in code: a square image of 64 dp and, beside it, a text view. bind fills
 * both for each page.
 */
package com.blogspot.calviren.activities;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.calviren.pages.Page;
import com.blogspot.evvatra.barcode.ui.preference.ItemBinder;

/**
 * One row of ListActivity: the page's code image beside its description and text.
 */
class CodeRowView extends LinearLayout implements ItemBinder
{
	private final ImageView imageView;
	private final TextView textView;
	private final int imageSize;
	
	CodeRowView(Context context)
	{
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 64 dp in pixels, e.g. 128 at density 2.0. The same value sizes the image slot and the
		// rendered bitmap, so the bitmap matches its slot.
		imageSize = (int)(64 * context.getResources().getDisplayMetrics().density);
		imageView = new ImageView(context);
		addView(imageView, new LayoutParams(imageSize, imageSize));
		textView = new TextView(context);
		// A left padding of a quarter of the image size keeps the text clear of the image.
		textView.setPadding(imageSize / 4, 0, 0, 0);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
	
	@Override
	public void bind(Object item)
	{
		final Page page = (Page)item;
		imageView.setImageBitmap(page.renderBitmap(imageSize));
		// A page with no description shows only its text; otherwise the description and the text
		// go on two lines.
		textView.setText(page.getDescription().length() == 0 ? page.getText() : page.getDescription() + "\n" + page.getText());
	}
}
