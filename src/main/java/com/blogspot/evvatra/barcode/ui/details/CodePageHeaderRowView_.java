package com.blogspot.evvatra.barcode.ui.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import b.a.a.c.a_2;
import b.a.a.c.b_2;
import b.a.a.c.c;

/**
 * Fills the fields HeaderRowView.show uses from code_page_header_row, so show must not run before
 * onFinishInflate.
 */
public final class CodePageHeaderRowView_ extends HeaderRowView
  implements a_2, b_2
{

  /**
   * Stops the layout from being inflated a second time if onFinishInflate is called again.
   */
  private boolean inflated = false;
  private final c binder = new c();

  public CodePageHeaderRowView_(Context context) {
    super(context);
    init();
  }

  public CodePageHeaderRowView_(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  public CodePageHeaderRowView_(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    init();
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.code_page_header_row, this);
      binder.a((a_2) this);
    }
    super.onFinishInflate();
  }

  private void init() {
    c callbacks = c.a(binder);
    c.a((b_2) this);
    c.a(callbacks);
  }

  /**
   * Each cast fails if the layout changes the type of that view.
   */
  @Override
  public void a(a_2 hasViews) {
    container = hasViews.findViewById(R.id.code_page_header_row__container);
    icon = (ImageView)hasViews.findViewById(R.id.code_page_header_row__icon);
    text = (TextView)hasViews.findViewById(R.id.code_page_header_row__text);
  }

}
