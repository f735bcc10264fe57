/*
 * A HeaderRowView that fills itself from the code_page_header_row layout and then binds its
 * container, icon and text fields. Each constructor registers the view with its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * look up the child views.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodePageHeaderRowView_ extends HeaderRowView
  implements OnViewChangedListener
{

  /**
   * Stops the row layout from being inflated twice if onFinishInflate runs more than once.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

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
      binder.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init() {
    // Makes this view's notifier current only while registering, then restores the previous one.
    // This puts the listener on binder and not on whatever notifier an enclosing view has active.
    OnViewChangedNotifier callbacks = OnViewChangedNotifier.replaceNotifier(binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(callbacks);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    container = hasViews.findViewById(R.id.code_page_header_row__container);
    icon = (ImageView)hasViews.findViewById(R.id.code_page_header_row__icon);
    text = (TextView)hasViews.findViewById(R.id.code_page_header_row__text);
  }

}
