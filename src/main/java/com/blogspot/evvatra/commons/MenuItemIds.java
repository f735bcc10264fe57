/*
 * Constants equal to the generated R ids of the shared menu's exit, rate and about items, for
 * comparison with MenuItem.getItemId.
 */
package com.blogspot.evvatra.commons;

import com.blogspot.evvatra.barcode.R;

/**
 * Ids of the items of the shared menu (R.menu.common_menu).
 */
public class MenuItemIds 
{
	public static final int exit = R.id.common_menu_exit;
	public static final int rate = R.id.common_menu_rate;
	public static final int about = R.id.common_menu_about;
}
