package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.SharedCodeList;

/**
 * Binds the code_edit layout, menu and launch extras onto fields CodeEditActivity declares.
 */
public final class CodeEditActivity_ extends CodeEditActivity
    implements b.a.a.c.a_2, b.a.a.c.b_2
{

    private final b.a.a.c.c onViewChangedNotifier_ = new b.a.a.c.c();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public CodeEditActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Make this instance's notifier current while the superclass is created
        b.a.a.c.c onviewchangednotifier = b.a.a.c.c.a(onViewChangedNotifier_);
        // Runs before super.onCreate so mRepository and the extras fields are set before the
        // superclass creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        b.a.a.c.c.a(onviewchangednotifier);
        setContentView(R.layout.code_edit);
    }

    private void init_(Bundle savedInstanceState)
    {
        b.a.a.c.c.a((b.a.a.c.b_2) this);
        mRepository = SharedCodeList.getInstance(this);
        closeWithoutSaving();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Handed on only after the superclass installs the layout, so view lookups see the new
        // content.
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

    public static CodeEditActivityIntentBuilder createIntent(Context context)
    {
        return new CodeEditActivityIntentBuilder(context);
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
     * An id missing from the layout leaves its field null; afterViews runs only once every field
     * is assigned.
     */
    @Override
    public void a(b.a.a.c.a_2 hasviews)
    {
        eventForm = (EventEditView)hasviews.findViewById(R.id.code_edit__event);
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        mTagsInput = (MultiAutoCompleteTextView)hasviews.findViewById(R.id.code_edit__code_tags);
        defaultForm = (TypedCodeEditView)hasviews.findViewById(R.id.code_edit__simple);
        mContentInput = (EditText)hasviews.findViewById(R.id.code_edit__code_desc);
        vcardForm = (ContactEditView)hasviews.findViewById(R.id.code_edit__contact);
        mWifiForm = (WifiForm)hasviews.findViewById(R.id.code_edit__wifi);
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        mSaveMenuItem = menu.findItem(R.id.edit_menu__save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Save is consumed here and always reports true; other items go to the superclass.
        boolean result = true;
        int i = item.getItemId();
        if(i != R.id.edit_menu__save)
            result = super.onOptionsItemSelected(item);
        else
            saveCode();
        return result;
    }

    private void closeWithoutSaving()
    {
        // Null extras or absent keys leave fields unchanged; a value of another type throws
        // ClassCastException at its cast.
        Bundle intent_extras = getIntent().getExtras();
        if(intent_extras != null)
        {
            if(intent_extras.containsKey("metaType"))
                mCodeFormat = (ContentType)intent_extras.getSerializable("metaType");
            if(intent_extras.containsKey("codeId"))
                mRecordId = (Long)intent_extras.getSerializable("codeId");
            if(intent_extras.containsKey("codeType"))
                mCodeType = (BarcodeType)intent_extras.getSerializable("codeType");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Keys the new intent lacks keep the values read from the earlier one.
        closeWithoutSaving();
    }

    @Override
    public void validateSilently()
    {
        // Run the inherited validation on the main thread
        handler_.post(new Runnable() {
            @Override
            public void run()
            {
                CodeEditActivity_.super.validateSilently();
            }
        });
    }
}
