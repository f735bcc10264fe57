/*
 * Callback that receives the directory chosen in the directory picker.
 */
package com.blogspot.evvatra.barcode.ui.export;

import java.io.File;

public interface DirectoryListener
{
    public void onPicked(File directory);
}
