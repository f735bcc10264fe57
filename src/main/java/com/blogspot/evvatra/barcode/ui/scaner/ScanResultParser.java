/*
 * Turns the data handed to onActivityResult into a ScanResult, or null, by checking the request
 * and result codes and then copying two string extras.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.app.Activity;
import android.content.Intent;

/**
 * Reads the reply of an external scanner app.
 */
public class ScanResultParser {

    /**
     * ScannerAppChooser starts external scanners with the SCAN intent under request code 49374.
     * Their reply carries the extras "SCAN_RESULT" and "SCAN_RESULT_FORMAT". Returns null for
     * any other request, or when the scan was cancelled.
     */
    public static ScanResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both checks must pass; a RESULT_OK reply to any other request code is left to other
        // handlers and yields null.
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK) {
            // getStringExtra gives null for an absent key, so a reply missing either extra still
            // produces a ScanResult with that field null.
            return new ScanResult(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
        }
        return null;
    }
}
