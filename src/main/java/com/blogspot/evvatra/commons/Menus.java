/*
 * Exposes the shared menu's resource id as one constant to hand to a MenuInflater.
 */
package com.blogspot.evvatra.commons;

import com.blogspot.evvatra.barcode.R;

/**
 * The shared menu (rate, about, exit), inflated after each screen's own menu.
 */
public class Menus 
{
	public static final int common = R.menu.common_menu;
}
