/*
 * Connects CodeEditActivity to its code_edit layout, its options menu and its launch extras.
 * onCreate makes this activity's notifier current and registers the activity with it. It then sets
 * repository, reads the metaType, codeId and codeType extras, runs the superclass onCreate and
 * restores the previous notifier. The content view is set only after that, and every
 * setContentView overload notifies, so onViewChanged binds the form fields and calls setupContent.
 * Save in the menu goes to saveCode, and validateSilently is deferred onto the main thread.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeEditActivity_ extends CodeEditActivity
    implements OnViewChangedListener
{

    /**
     * Owned by this activity; it reaches only listeners registered while it was current, which
     * here is this activity itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public CodeEditActivity_()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Make this instance's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so repository and the extras fields are set before the
        // superclass creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made after this point
        // no longer reach this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the superclass onCreate, so setupContent, reached through the overrides
        // below and onViewChanged, runs once the superclass has created itself.
        setContentView(R.layout.code_edit);
    }

    private void init_(Bundle savedInstanceState)
    {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        repository = SharedCodeList.getInstance(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Lets listeners resolve ids against the activity's content; each overload does this, so
        // calling any of them again rebinds the fields and reruns setupContent.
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

    public static CodeEditActivityIntentBuilder intentBuilder(Context context)
    {
        return new CodeEditActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Very old platforms do not route the back key to onBackPressed themselves
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // The event always reaches the superclass, including after onBackPressed on old platforms.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An id missing from the layout leaves its field null; setupContent runs only once every field
     * is assigned.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        eventForm = (EventEditView)hasviews.findViewById(R.id.code_edit__event);
        toolbar = (Toolbar)hasviews.findViewById(R.id.toolbar);
        tagsInput = (MultiAutoCompleteTextView)hasviews.findViewById(R.id.code_edit__code_tags);
        defaultForm = (TypedCodeEditView)hasviews.findViewById(R.id.code_edit__simple);
        descInput = (EditText)hasviews.findViewById(R.id.code_edit__code_desc);
        vcardForm = (ContactEditView)hasviews.findViewById(R.id.code_edit__contact);
        wifiForm = (WifiForm)hasviews.findViewById(R.id.code_edit__wifi);
        setupContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        // Captured each time the menu is built, before the superclass sees the menu.
        saveMenuItem = menu.findItem(R.id.edit_menu__save);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        int i = item.getItemId();
        // Save is handled here and reported as consumed (true) without reaching the superclass;
        // any other item gets the superclass answer.
        if(i != R.id.edit_menu__save)
            result = super.onOptionsItemSelected(item);
        else
            saveCode();
        return result;
    }

    private void readIntentExtras()
    {
        // With no extras nothing changes; each key is read only if present, so a missing key keeps
        // the field's earlier value, and a value of another type fails at the cast.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("metaType"))
                contentType = (ContentType)extras_.getSerializable("metaType");
            if(extras_.containsKey("codeId"))
                recordId = (Long)extras_.getSerializable("codeId");
            if(extras_.containsKey("codeType"))
                codeType = (BarcodeType)extras_.getSerializable("codeType");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Rereads the extras so contentType, recordId and codeType follow the new intent.
        readIntentExtras();
    }

    @Override
    public void validateSilently()
    {
        // Run the inherited validation on the main thread
        handler_.post(new Runnable() {
            @Override
            public void run()
            {
                // Names the superclass method explicitly; calling validateSilently here would
                // reach this override and post again instead of validating.
                CodeEditActivity_.super.validateSilently();
            }
        });
    }
}
