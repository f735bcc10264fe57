/*
 * Immutable pair of a package id and a string resource id describing one selectable scanner app;
 * both values are fixed at construction and only read afterwards.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

/**
 * A scanner app that can be chosen: its package and the string resource of its title.
 */
public class ScannerOption {

    private final String appId;
    private final int titleResId;

    public ScannerOption(String appId, int titleResId) {
        this.appId = appId;
        this.titleResId = titleResId;
    }

    public String getAppId() {
        return appId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
