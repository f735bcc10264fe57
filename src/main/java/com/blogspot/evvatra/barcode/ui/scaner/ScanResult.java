/*
 * Holds one scanner reply's contents and format name; both are set once in the package-private
 * constructor (ScanResultParser builds it), and either may be null.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

/**
 * What an external scanner app sent back.
 */
public class ScanResult {

    private final String contents;
    private final String formatName;

    ScanResult(String contents, String formatName) {
        this.contents = contents;
        this.formatName = formatName;
    }

    public String getContents() {
        return contents;
    }

    public String getFormatName() {
        return formatName;
    }
}
