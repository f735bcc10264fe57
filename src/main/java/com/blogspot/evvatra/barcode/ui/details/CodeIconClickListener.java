/*
 * Forwards a click on the page's code image to the owning page's openZoom, which opens the
 * full-screen zoom view for that code.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.view.View;

class CodeIconClickListener implements View.OnClickListener {
    final CodePageView owner;

    CodeIconClickListener(CodePageView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openZoom();
    }
}
