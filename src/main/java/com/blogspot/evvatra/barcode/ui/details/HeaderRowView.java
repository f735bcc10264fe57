/*
 * One row of a code page: an icon and a line of text inside a container that only show makes
 * visible.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

public class HeaderRowView extends FrameLayout {

  View container;
  ImageView icon;
  TextView text;

  public HeaderRowView(Context context) {
    super(context);
  }

  public HeaderRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HeaderRowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * A null icon leaves the previous image in place, and NORMAL keeps the current text appearance.
   * White text and link colors are set after the appearance, so no style can change the color.
   */
  public void show(Integer iconRes, CharSequence textexpr, TextStyle style) {
    container.setVisibility(VISIBLE);
    if (iconRes != null) {
      icon.setImageResource(iconRes);
    }
    this.text.setText(textexpr);
    if (style == TextStyle.HEADER) {
      this.text.setTextAppearance(getContext(), R.style.text_header);
    } else if (style == TextStyle.DESC) {
      this.text.setTextAppearance(getContext(), R.style.text_secondary);
    }
    this.text.setTextColor(Color.WHITE);
    this.text.setLinkTextColor(Color.WHITE);
  }

}
