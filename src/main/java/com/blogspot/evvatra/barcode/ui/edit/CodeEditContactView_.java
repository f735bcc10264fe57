/*
 * Fills the ContactEditView base with the code_edit_contact layout when XML inflation finishes,
 * and binds its eight text inputs. Each constructor gives the view its own notifier and registers
 * the view with it. onFinishInflate adds the layout's children once, then notifies, which runs
 * onViewChanged to assign the fields before the superclass onFinishInflate runs.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeEditContactView_ extends ContactEditView
    implements OnViewChangedListener
{

    public CodeEditContactView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Set after the super constructor, so the base class constructor runs before this flag and
        // the notifier exist.
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CodeEditContactView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CodeEditContactView_(Context context)
    {
        super(context);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        // The flag keeps the children from being added twice if onFinishInflate runs again;
        // Android calls this method only after XML inflation, so a view built in code gets no
        // children here.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.code_edit_contact, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        // Runs after binding, so the superclass sees the fields already assigned.
        super.onFinishInflate();
    }

    private void init_()
    {
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restoring the previous notifier leaves registration by other objects unchanged once this
        // constructor returns.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        title = (EditText)hasviews.findViewById(R.id.code_edit_contact__title);
        name = (EditText)hasviews.findViewById(R.id.code_edit_contact__name);
        phone = (EditText)hasviews.findViewById(R.id.code_edit_contact__phone_no);
        note = (EditText)hasviews.findViewById(R.id.code_edit_contact__note);
        website = (EditText)hasviews.findViewById(R.id.code_edit_contact__website);
        organization = (EditText)hasviews.findViewById(R.id.code_edit_contact__org);
        address = (EditText)hasviews.findViewById(R.id.code_edit_contact__address);
        email = (EditText)hasviews.findViewById(R.id.code_edit_contact__email);
    }

    private boolean inflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_;
}
