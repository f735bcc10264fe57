/*
 * A TextView that shrinks its font until the wrapped text fits its padded width and height.
 * resizeText is called from onMeasure, onSizeChanged and a ResizeTextWatcher on text changes. It
 * lays the text out with StaticLayout at falling sizes, starting each time from a base size
 * captured once. It caches the last width, height and text so repeated calls with the same inputs
 * do nothing.
 */
package com.blogspot.evvatra.commons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

public class FontFitTextView extends TextView 
{
	private static final String logTag = FontFitTextView.class.getSimpleName();
	private int lastWidth;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;
	private Paint measurePaint;
	/**
	 * Captured on the first resize; every later resize starts from it, so text can grow back after
	 * shrinking.
	 */
	private Float baseTextSize;
	private Canvas measureCanvas;
	private int lastHeight;
	/**
	 * Starts empty, and null text is stored as empty, so the equals check in resizeText never runs
	 * on null.
	 */
	private CharSequence lastText = "";
	
	public FontFitTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init();
	}
	
	public FontFitTextView(Context context)
	{
		super(context);
		init();
	}
	
	private void init() 
	{
		final long start = System.currentTimeMillis();
		Log.v(logTag, "initialise START");
        measurePaint = new Paint();
        measurePaint.set(this.getPaint());
        measureCanvas = new Canvas();
        
        addTextChangedListener(new ResizeTextWatcher(this));
		Log.v(logTag, "initialise END: " + (System.currentTimeMillis() - start));
	}
	
	/* Re size the font so the specified text fits in the text box
	 * assuming the text box is the specified width.
	 */
	final void resizeText(CharSequence source, int width, int height) {
	    // Zero or negative sizes do nothing, and an unchanged size and text skip a repeated layout
	    // pass.
	    if (width<=0 || height<=0 || (lastWidth == width && lastHeight == height && lastText.equals(source)))
	    {
	        return;
	    }
	    lastWidth = width;
	    lastHeight = height;
	    lastText = source == null ? "" : source;
	    
		final long start = System.currentTimeMillis();

	    if (baseTextSize == null) 
	    {
	    	baseTextSize = getTextSize();
	    }
	    	
	    final int availableHeightPx = height - getPaddingTop()  - getPaddingBottom();
	    final int availableWidthPx = width - getPaddingLeft() - getPaddingRight();

	    float textSize = baseTextSize;
    	float textHeightPx = availableHeightPx;
    	// The floor is one fifth of the base; for example, a base of 50 px stops shrinking at 10
    	// px even if the text still overflows.
    	final float minimumTextHeightPx = baseTextSize/5f;
    	
    	
    	measurePaint.set(this.getPaint());
	    TextPaint textPaint = this.getPaint();
	    
	    
	    // Each pass builds a new StaticLayout with the current size and the stored line spacing,
	    // then steps down 1 px. With a base of 47 px and a floor of 9.4 px, the size can fall to 9
	    // px, because 10 is still above the floor.
	    do 
	    {
	    	// Update the text paint object
	    	textPaint.setTextSize(textSize);
	    	// Get the layout based on the current text scale
	    	StaticLayout layout = new StaticLayout(source, textPaint, availableWidthPx, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
	    	layout.draw(measureCanvas);
	    	textHeightPx = layout.getHeight();
	    	
	    	if(textHeightPx > availableHeightPx && textSize > minimumTextHeightPx)
	    	{
	    		textSize -= 1;
	    	}
	    	else
	    	{
	    		break;
	    	}
	    	
	    } 
	    while(true);
	    
	    // The size is applied only when no range is selected, and 0.5 px is taken off as a margin
	    // below the size that fit.
	    if(getSelectionStart() == getSelectionEnd())
	    {
	    	setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 0.5f);
	    }
	    
		Log.v(logTag, "updateTextSize " + availableHeightPx + " " + minimumTextHeightPx + ": " + (System.currentTimeMillis() - start));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec ){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec );
	    int width = MeasureSpec.getSize(widthMeasureSpec);
	    // Height comes from super's measurement and width from the spec, so the resize uses the
	    // final width before the dimension is set.
	    int height = getMeasuredHeight();
	    resizeText(getText(), width, height);
	    setMeasuredDimension(width,height);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw || h != oldh) {
			resizeText(getText(), w, h);
		}
	}
	
    @Override
    public void setLineSpacing(float add, float mult) 
    {
    	super.setLineSpacing(add, mult);
    	// Stored so the measuring layouts use the same spacing as the displayed text; note that
    	// super takes add before mult.
    	lineSpacingMultiplier = mult;
    	lineSpacingExtra = add;
    }
}
