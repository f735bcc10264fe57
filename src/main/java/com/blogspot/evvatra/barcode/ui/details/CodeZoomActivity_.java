package com.blogspot.evvatra.barcode.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.SharedCodeList;

import b.a.a.c.a_2;
import b.a.a.c.b_2;
import b.a.a.c.c;
import b.a.a.e;

/**
 * Full-screen view of the single code named by the "codeId" extra.
 */
public final class CodeZoomActivity_ extends CodeZoomBaseActivity implements a_2, b_2 {

  private final c binder = new c();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c callbacks = c.a(binder);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    c.a(callbacks);
    setContentView(R.layout.code_zoom);
  }

  private void initialize(Bundle savedInstanceState) {
    c.a((b_2) this);
    codeRepository = SharedCodeList.getInstance(this);
    // 1024 is the window's full-screen flag. It is set here, before any content is added.
    getWindow().setFlags(1024, 1024);
    readIntentExtras();
    // This must be called before setContentView, which is why it stays in initialize().
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    binder.a((a_2) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    binder.a((a_2) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    binder.a((a_2) this);
  }

  public static CodeZoomIntentBuilder intentBuilder(Context context) {
    return new CodeZoomIntentBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // onBackPressed() is not dispatched automatically before API 5
    if (e.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The image is rendered only after layout, so that its measured size is known.
   */
  @Override
  public void a(a_2 hasViews) {
    image = (ImageView) hasViews.findViewById(R.id.code_zoom__image);
    loadImageWhenLaidOut();
  }

  /**
   * Without "codeId" the field stays 0, and ZoomLayoutListener looks up code 0.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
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
