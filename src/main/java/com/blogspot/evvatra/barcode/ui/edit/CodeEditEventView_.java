/*
 * Fills the EventEditView base with the code_edit_event layout once XML inflation finishes. It
 * binds the ten text inputs and attaches click listeners to the start and end date and time
 * fields. Each constructor creates the view's own notifier and registers the view with it.
 * onFinishInflate adds the children once and notifies that notifier, so onViewChanged runs before
 * the superclass onFinishInflate.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeEditEventView_ extends EventEditView
    implements OnViewChangedListener
{

    public CodeEditEventView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CodeEditEventView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CodeEditEventView_(Context context)
    {
        super(context);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        // Guards against adding the layout twice; Android calls onFinishInflate only for a view
        // built from XML, so a view created in code gets no children here.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.code_edit_event, this);
            // onViewChanged has bound the fields and listeners by the time this returns, before
            // the superclass call below.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts back the earlier notifier so later registrations by other objects are unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        location = (EditText)hasviews.findViewById(R.id.code_edit_event__location);
        description = (EditText)hasviews.findViewById(R.id.code_edit_event__description);
        latitude = (EditText)hasviews.findViewById(R.id.code_edit_event__latitude);
        startTime = (EditText)hasviews.findViewById(R.id.code_edit_event__start_time);
        longitude = (EditText)hasviews.findViewById(R.id.code_edit_event__longitude);
        organizer = (EditText)hasviews.findViewById(R.id.code_edit_event__organizer);
        startDate = (EditText)hasviews.findViewById(R.id.code_edit_event__start);
        endDate = (EditText)hasviews.findViewById(R.id.code_edit_event__end);
        endTime = (EditText)hasviews.findViewById(R.id.code_edit_event__end_time);
        summary = (EditText)hasviews.findViewById(R.id.code_edit_event__summary);
        // Each listener is attached only if its field was found; an id absent from the layout
        // leaves the field null and without a listener.
        if(startDate != null)
            startDate.setOnClickListener(new StartDateClickListener(this));
        if(startTime != null)
            startTime.setOnClickListener(new StartTimeClickListener(this));
        if(endTime != null)
            endTime.setOnClickListener(new EndTimeClickListener(this));
        if(endDate != null)
            endDate.setOnClickListener(new EndDateClickListener(this));
    }

    private boolean inflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_;
}
