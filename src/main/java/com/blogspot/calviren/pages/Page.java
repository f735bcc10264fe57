/*
 * Holds one code's type, colours, description and text, and builds a view with the rendered image
 * above an EditText. While editing, typed text reaches the text field through afterTextChanged,
 * but the image is redrawn only by stopEditing, which also locks the EditText. Before createView
 * has run, stopEditing only clears the flag.
 */
package com.blogspot.calviren.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blogspot.evvatra.barcode.model.BarcodeRenderer;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.model.RenderMode;

/**
 * One code on one page: its image, drawn by the program's BarcodeRenderer, over its text. While
 * editing, the text can be typed in; stopEditing fixes the text and draws the code for it.
 */
public class Page implements TextWatcher
{
	private final BarcodeType type;
	private final MaterialColor background;
	private final String description;
	private String text;
	private boolean editing;
	/**
	 * Set by createView and null until then; stopEditing relies on that.
	 */
	private ImageView imageView;
	private EditText textView;
	
	public Page(BarcodeType type, MaterialColor background, String text, String description, boolean editing)
	{
		this.type = type;
		this.background = background;
		this.text = text;
		this.description = description;
		this.editing = editing;
	}
	
	public boolean isEditing()
	{
		return editing;
	}
	
	public boolean hasContent()
	{
		return text.length() != 0;
	}
	
	public void stopEditing()
	{
		editing = false;
		// textView and imageView are assigned together in createView, so testing one covers both.
		if(textView != null)
		{
			textView.setEnabled(false);
			// The size is recomputed from the current display, so it follows the screen's present
			// shorter side.
			imageView.setImageBitmap(renderBitmap(getImageSize(imageView.getContext())));
		}
	}
	
	public String getText()
	{
		return text;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	/**
	 * Draws the code for the current text; an empty or unencodable text gives a blank image.
	 */
	public Bitmap renderBitmap(int size)
	{
		// Width and height are both size, so the image is square.
		return BarcodeRenderer.create(type, text).getBitmap(size, size, RenderMode.NORMAL, background.textColor, background.colorValue, false);
	}
	
	/**
	 * Builds the page's view; the page keeps the newest one, which stopEditing updates.
	 */
	public View createView(Context context)
	{
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setBackgroundColor(background.colorValue);
		
		imageView = new ImageView(context);
		imageView.setImageBitmap(renderBitmap(getImageSize(context)));
		layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		textView = new EditText(context);
		textView.setText(text);
		textView.setTextColor(background.textColor);
		textView.setHint(type.getTextRes());
		// A page that is not being edited shows its text read-only.
		textView.setEnabled(editing);
		// Registered after setText, so loading the stored text does not call afterTextChanged.
		textView.addTextChangedListener(this);
		layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return layout;
	}
	
	private static int getImageSize(Context context)
	{
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Three quarters of the shorter screen side, e.g. 810 px on a 1080 x 1920 screen.
		return Math.min(metrics.widthPixels, metrics.heightPixels) * 3 / 4;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		// Only the field changes; the image keeps showing the old text until stopEditing.
		text = s.toString();
	}
}
