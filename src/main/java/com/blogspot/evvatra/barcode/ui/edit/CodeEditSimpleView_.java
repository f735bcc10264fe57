/*
 * Fills the TypedCodeEditView base with the code_edit_simple layout when XML inflation finishes,
 * and binds four rows named primary through quaternary, each an input with its icon. Constructors
 * give the view its own notifier and register the view with it. onFinishInflate adds the children
 * once, notifies so onViewChanged assigns the fields, and then calls the superclass.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.blogspot.evvatra.barcode.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeEditSimpleView_ extends TypedCodeEditView
    implements OnViewChangedListener
{

    public CodeEditSimpleView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CodeEditSimpleView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CodeEditSimpleView_(Context context)
    {
        super(context);
        inflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    @Override
    public void onFinishInflate()
    {
        // inflated_ stops a second call from adding the layout's children again.
        if(!inflated_)
        {
            inflated_ = true;
            // Passing this as the root attaches the inflated children directly to this view.
            inflate(getContext(), R.layout.code_edit_simple, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        // Comes after binding, so the superclass onFinishInflate can use the eight fields.
        super.onFinishInflate();
    }

    private void init_()
    {
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restores the prior notifier so the swap lasts only for the registration.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * A field whose id is absent from the layout is set to null.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        quaternaryInput = (EditText)hasviews.findViewById(R.id.code_edit_simple__text4);
        quaternaryIcon = (ImageView)hasviews.findViewById(R.id.code_edit_simple__icon4);
        tertiaryIcon = (ImageView)hasviews.findViewById(R.id.code_edit_simple__icon3);
        tertiaryInput = (EditText)hasviews.findViewById(R.id.code_edit_simple__text3);
        primaryInput = (EditText)hasviews.findViewById(R.id.code_edit_simple__text1);
        primaryIcon = (ImageView)hasviews.findViewById(R.id.code_edit_simple__icon1);
        secondaryIcon = (ImageView)hasviews.findViewById(R.id.code_edit_simple__icon2);
        secondaryInput = (EditText)hasviews.findViewById(R.id.code_edit_simple__text2);
    }

    private boolean inflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_;
}
