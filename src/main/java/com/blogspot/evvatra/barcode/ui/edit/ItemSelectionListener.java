/*
 * Turns spinner selection changes in a WiFi form into the afterTextChanged call of a
 * ValidationScheduler.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final WifiForm wifiView;
    final ValidationScheduler listener;

    ItemSelectionListener(WifiForm wifiView, ValidationScheduler listener) {
        this.wifiView = wifiView;
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Both a new choice and a cleared choice are forwarded; null stands in for the edited
        // text, as none exists.
        listener.afterTextChanged(null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        listener.afterTextChanged(null);
    }

}
