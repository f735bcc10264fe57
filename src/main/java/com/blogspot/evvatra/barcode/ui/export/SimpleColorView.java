/*
 * A ColorView with no added behavior, used as the dropdown row's base.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;

public class SimpleColorView extends ColorView {
    public SimpleColorView(Context context) {
        super(context);
    }

}
