/*
 * Sets up the code pager screen. It reads the start position and open mode from the launch intent,
 * gets the shared code repository, inflates code_pages, binds the pager, indicator and toolbar,
 * and then lets the base class wire them up. The options menu sends write, share, edit and delete
 * to the base class. View binding is driven by a notifier that setContentView fires, so the order
 * of steps in onCreate matters.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.viewpagerindicator.UnderlinePageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class CodePagesActivity_ extends CodePagesBaseActivity implements OnViewChangedListener {

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The activity's notifier is current only around initialize and the superclass onCreate, so
    // the registration in initialize attaches this activity to binder. The previous notifier is
    // restored before inflation.
    OnViewChangedNotifier callbacks = OnViewChangedNotifier.replaceNotifier(binder);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(callbacks);
    // Inflating after the notifier swap means setContentView fires binder, which runs
    // onViewChanged and then setupViews.
    setContentView(R.layout.code_pages);
  }

  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    codeRepository = SharedCodeList.getInstance(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    binder.notifyViewChanged(this::findViewById);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    binder.notifyViewChanged(this::findViewById);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    binder.notifyViewChanged(this::findViewById);
  }

  /**
   * Entry point for other screens: the builder sets the position and action extras that
   * readIntentExtras reads.
   */
  public static CodePagesIntentBuilder intentBuilder(Context context) {
    return new CodePagesIntentBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // onBackPressed() is not dispatched automatically before API 5
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // setupViews is called only after all three fields are assigned, because it uses both the
    // toolbar and the pager.
    pageIndicator = (UnderlinePageIndicator) hasViews.findViewById(R.id.code_pages__page_indicator);
    pager = (ViewPager) hasViews.findViewById(R.id.code_pages__pager);
    toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
    setupViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.page_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The four menu ids listed here report true; any other id goes to the superclass, whose result
    // is returned.
    boolean handled = true;
    int itemId = item.getItemId();
    if (itemId == R.id.page_menu__write) {
      writeCode();
    } else {
      if (itemId == R.id.page_menu__share) {
        shareCode();
      } else {
        if (itemId == R.id.page_menu__edit) {
          openEditor();
        } else {
          if (itemId == R.id.page_menu__delete) {
            confirmDelete();
          } else {
            handled = super.onOptionsItemSelected(item);
          }
        }
      }
    }
    return handled;
  }

  /**
   * Missing extras keep the field defaults: position 0 and a null mode. PagerLayoutListener treats
   * a null mode as details mode, because it only checks for OPEN_TO_ADD.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
    if (extras_.containsKey("position")) {
      position = extras_.getInt("position");
    }
    if (extras_.containsKey("action")) {
      mode = ((OpenMode) extras_.getSerializable("action"));
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

}
