/*
 * Chooses the export folder. A restored path is used unchanged. Otherwise it takes the public
 * Downloads folder, falling back to the external storage root or to /mnt.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.os.Environment;

import java.io.File;

public class ExportDirectories {

    public static File resolveDirectory(String restoredPath) {
        if (restoredPath == null) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // mkdirs runs only when Downloads does not exist. The fallback applies if the folder
            // has no parent or cannot be created.
            if (dir.getParent() == null || !dir.exists() && !dir.mkdirs()) {
                dir = Environment.getExternalStorageDirectory().getParent() != null ? Environment.getExternalStorageDirectory() : new File
                        ("/mnt");
            }
            return dir;

        } else {
            return new File(restoredPath);
        }
    }
}
