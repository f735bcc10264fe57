package com.blogspot.evvatra.commons;

/**
 * Texts of the toasts AbstractActivity shows when Back is pressed twice.
 */
public class Strings 
{
	public static final String pressBackAgain = "Press Back again to exit";
	public static final String closing = "Closing";
}
