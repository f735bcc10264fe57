package com.blogspot.evvatra.commons;

import android.view.Menu;

/**
 * The shared menu (rate, about, exit), added in code after each screen's own menu.
 */
public class Menus 
{
	public static void addCommon(Menu menu)
	{
		menu.add(Menu.NONE, MenuItemIds.rate, Menu.NONE, "Rate");
		menu.add(Menu.NONE, MenuItemIds.about, Menu.NONE, "About");
		menu.add(Menu.NONE, MenuItemIds.exit, Menu.NONE, "Exit");
	}
}
