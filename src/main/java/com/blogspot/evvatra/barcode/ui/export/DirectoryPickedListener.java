/*
 * Takes the picker's choice, stores it as the export dialog's directory and shows its absolute
 * path in that dialog's path text.
 */
package com.blogspot.evvatra.barcode.ui.export;

import java.io.File;

class DirectoryPickedListener implements DirectoryListener
{
    final DirectoryTouchListener touchListener;

    DirectoryPickedListener(DirectoryTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    @Override
    public void onPicked(File directory)
    {
        touchListener.owner.dir = directory;
        touchListener.owner.pathView.setText(touchListener.owner.dir.getAbsolutePath());
    }
}
