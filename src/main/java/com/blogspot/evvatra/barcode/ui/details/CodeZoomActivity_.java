/*
 * Sets up the full-screen zoom screen. It reads the code id from the launch intent, gets the
 * shared repository and asks for a full-screen window with no title. It then inflates code_zoom
 * and binds the image view, which waits for layout before the code is rendered. Binding depends on
 * a notifier that setContentView fires, so the order of steps in onCreate matters.
 */
package com.blogspot.evvatra.barcode.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.SharedCodeList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class CodeZoomActivity_ extends CodeZoomBaseActivity implements OnViewChangedListener {

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The private notifier is current only while initialize and the superclass onCreate run, which
    // is when this activity registers as its listener.
    OnViewChangedNotifier callbacks = OnViewChangedNotifier.replaceNotifier(binder);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(callbacks);
    setContentView(R.layout.code_zoom);
  }

  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    codeRepository = SharedCodeList.getInstance(this);
    // The window's full-screen flag is set here, before any content is added.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    readIntentExtras();
    // Window features must be requested before content is added, and setContentView only runs
    // after initialize returns.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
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
   * Other views start the zoom screen through this builder, which puts codeId in the intent.
   */
  public static CodeZoomIntentBuilder intentBuilder(Context context) {
    return new CodeZoomIntentBuilder(context);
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
    image = (ImageView) hasViews.findViewById(R.id.code_zoom__image);
    // The image is bound before rendering is scheduled, because the layout listener reads its
    // size.
    loadImageWhenLaidOut();
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
    // Without this extra, codeId stays 0.
    if (extras_.containsKey("codeId")) {
      codeId = extras_.getLong("codeId");
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

}
