package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.R;

/**
 * Binds the select_code_type layout and a click listener on its list onto SelectCodeTypeActivity.
 */
public final class SelectCodeTypeActivity_ extends SelectCodeTypeActivity
    implements b.a.a.c.a_2, b.a.a.c.b_2
{

    private final b.a.a.c.c onViewChangedNotifier_ = new b.a.a.c.c();

    public SelectCodeTypeActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Make this instance's notifier current while the superclass is created
        b.a.a.c.c onviewchangednotifier = b.a.a.c.c.a(onViewChangedNotifier_);
        // Runs before super.onCreate so mRanker is already set when the superclass creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        b.a.a.c.c.a(onviewchangednotifier);
        setContentView(R.layout.select_code_type);
    }

    private void init_(Bundle savedInstanceState)
    {
        b.a.a.c.c.a((b.a.a.c.b_2) this);
        mRanker = CodeTypeRankerSingleton.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Handed on only after the superclass installs the layout, so lookups see the new content.
        onViewChangedNotifier_.a((b.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((b.a.a.c.a_2) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.a((b.a.a.c.a_2) this);
    }

    public static SelectCodeTypeIntentBuilder createIntent(Context context)
    {
        return new SelectCodeTypeIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Very old platforms do not route the back key to onBackPressed themselves
        if(b.a.a.e.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without the list id no click listener is attached; afterViews still runs, after both fields
     * are assigned.
     */
    @Override
    public void a(b.a.a.c.a_2 hasviews)
    {
        listView = (ListView)hasviews.findViewById(R.id.select_code_type__list);
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        if(listView != null)
            listView.setOnItemClickListener(new CodeTypeItemClickListener(this));
        afterViews();
    }
}
