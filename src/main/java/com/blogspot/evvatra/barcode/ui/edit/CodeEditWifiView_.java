package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Spinner;

import com.blogspot.evvatra.barcode.R;

/**
 * Inflates code_edit_wifi into this view and binds its switch, spinner and two text fields.
 */
public final class CodeEditWifiView_ extends WifiForm
    implements b.a.a.c.a_2, b.a.a.c.b_2
{

    public CodeEditWifiView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflated_ = false;
        // Final field, so each constructor must assign it, and before init_, which reads it.
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    public CodeEditWifiView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated_ = false;
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    public CodeEditWifiView_(Context context)
    {
        super(context);
        inflated_ = false;
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        // Inflates only once even if onFinishInflate runs again; children exist before
        // super.onFinishInflate runs.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.code_edit_wifi, this);
            onViewChangedNotifier_.a((b.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Register with this view's own notifier, then restore the previous one
        b.a.a.c.c onviewchangednotifier = b.a.a.c.c.a(onViewChangedNotifier_);
        b.a.a.c.c.a((b.a.a.c.b_2) this);
        b.a.a.c.c.a(onviewchangednotifier);
    }

    /**
     * Fields for ids missing from the layout stay null.
     */
    @Override
    public void a(b.a.a.c.a_2 hasviews)
    {
        mIsHiddenCheckbox = (SwitchCompat)hasviews.findViewById(R.id.code_edit_wifi__hidden);
        mNetworkTypeSpinner = (Spinner)hasviews.findViewById(R.id.code_edit_wifi__network_type);
        mSSIDEditText = (EditText)hasviews.findViewById(R.id.code_edit_wifi__ssid);
        mPasswordEditText = (EditText)hasviews.findViewById(R.id.code_edit_wifi__password);
    }

    private boolean inflated_;
    private final b.a.a.c.c onViewChangedNotifier_;
}
