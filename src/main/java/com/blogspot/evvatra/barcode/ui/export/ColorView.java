/*
 * Draws a MaterialColor as a filled swatch next to its hex code, and serves as the ItemBinder that
 * the adapters bind items through. The swatch and label fields stay null until a subclass assigns
 * them.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.ui.preference.ItemBinder;

public class ColorView extends FrameLayout implements ItemBinder {
    View swatch;
    TextView label;

    @Override
    public void bind(Object item) {
        // Throws ClassCastException if the adapter holds anything other than MaterialColor.
        bindColor((MaterialColor) item);
    }

    public ColorView(Context context) {
        super(context);
    }

    public void bindColor(MaterialColor item) {
        swatch.setBackgroundColor(item.colorValue);
        // For an opaque color such as 0xFF2196F3 this gives "ff2196f3", so the label shows
        // "#2196F3". The string is shorter than eight digits when the alpha byte is below 0x10,
        // and then the label is cleared.
        String hex = Integer.toHexString(item.colorValue);
        if(hex.length()==8){
            label.setText("#"+hex.substring(2).toUpperCase());
            label.setTextColor(item.textColor);
        }else{
            label.setText("");
            label.setTextColor(0xFFFFFF);
        }

    }
}
