/*
 * Connects SelectCodeTypeActivity to the select_code_type layout and to the shared barcode type
 * ranker. onCreate makes this activity's notifier current, registers the activity, sets
 * codeTypeProvider and runs the superclass onCreate. It then restores the previous notifier and
 * sets the content view. Each setContentView overload notifies, so onViewChanged binds the list
 * and toolbar, attaches the item click listener and calls setupViews.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectCodeTypeActivity_ extends SelectCodeTypeActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectCodeTypeActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Make this instance's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so codeTypeProvider is already set when the superclass creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView; this activity is already registered with its own
        // notifier, which setContentView then notifies.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.select_code_type);
    }

    private void init_(Bundle savedInstanceState)
    {
        // Registers with the notifier onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Returns the same instance on every call after the first.
        codeTypeProvider = CodeTypeRankerSingleton.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Passing findViewById makes listeners look ids up in this activity's content; a later
        // setContentView call repeats the binding and setupViews.
        onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }

    public static SelectCodeTypeIntentBuilder createIntent(Context context)
    {
        return new SelectCodeTypeIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Very old platforms do not route the back key to onBackPressed themselves
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // The key event is passed on to the superclass in every case.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without the list id no click listener is attached; setupViews still runs, after both fields
     * are assigned.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        codeTypeList = (ListView)hasviews.findViewById(R.id.select_code_type__list);
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        if(codeTypeList != null)
            codeTypeList.setOnItemClickListener(new CodeTypeItemClickListener(this));
        setupViews();
    }
}
