/*
 * Two generated string resource ids, kept as constants so callers can pass them straight to toasts
 * or getString.
 */
package com.blogspot.evvatra.commons;

import com.blogspot.evvatra.barcode.R;

/**
 * Texts of the toasts AbstractActivity shows when Back is pressed twice.
 */
public class Strings 
{
	public static final int pressBackAgain = R.string.press_back_again;
	public static final int closing = R.string.closing;
}
