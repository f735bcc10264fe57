/*
 * Handles a drawer row tap: deselects every row in the menu's tag container, closes the drawer,
 * then passes the tag (null for all codes) to the menu's listener.
 */
package com.blogspot.evvatra.barcode.ui.list;

class DrawerMenuTagListener implements TagSelectedListener {
    final DrawerMenuView menu;

    DrawerMenuTagListener(DrawerMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onTagSelected(String tag) {
        for (int i = 0; i < menu.tagContainer.getChildCount(); i++) {
            ((DrawerMenuItemView) menu.tagContainer.getChildAt(i)).deselect();
        }
        menu.drawerLayout.closeDrawers();
        menu.tagListener.onTagSelected(tag);
    }
}
