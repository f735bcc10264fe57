package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.blogspot.evvatra.barcode.R;

/**
 * Inflates code_edit_event into this view, binds its ten text fields and wires click listeners on
 * the date and time fields.
 */
public final class CodeEditEventView_ extends EventEditView
    implements b.a.a.c.a_2, b.a.a.c.b_2
{

    public CodeEditEventView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflated_ = false;
        // Final field, so each constructor must assign it, and before init_, which reads it.
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    public CodeEditEventView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated_ = false;
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    public CodeEditEventView_(Context context)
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
            inflate(getContext(), R.layout.code_edit_event, this);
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
        mLocationEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__location);
        mDescriptionEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__description);
        mLatEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__latitude);
        mStartTimeEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__start_time);
        mLongitudeEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__longitude);
        mOrganizerEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__organizer);
        mStartDateEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__start);
        mEndDateEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__end);
        mEndTimeEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__end_time);
        mSummaryEditText = (EditText)hasviews.findViewById(R.id.code_edit_event__summary);
        // Listeners are attached only to fields that were found; each receives this view.
        if(mStartDateEditText != null)
            mStartDateEditText.setOnClickListener(new StartDateClickListener(this));
        if(mStartTimeEditText != null)
            mStartTimeEditText.setOnClickListener(new StartTimeClickListener(this));
        if(mEndTimeEditText != null)
            mEndTimeEditText.setOnClickListener(new EndTimeClickListener(this));
        if(mEndDateEditText != null)
            mEndDateEditText.setOnClickListener(new EndDateClickListener(this));
    }

    private boolean inflated_;
    private final b.a.a.c.c onViewChangedNotifier_;
}
