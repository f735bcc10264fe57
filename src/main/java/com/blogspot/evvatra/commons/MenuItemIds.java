package com.blogspot.evvatra.commons;

import android.view.Menu;

/**
 * Ids of the shared menu items that Menus adds after each screen's own menu.
 */
public class MenuItemIds 
{
	public static final int exit = Menu.FIRST + 100;
	public static final int rate = Menu.FIRST + 101;
	public static final int about = Menu.FIRST + 102;
}
