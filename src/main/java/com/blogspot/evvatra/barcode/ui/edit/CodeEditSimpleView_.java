package com.blogspot.evvatra.barcode.ui.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.blogspot.evvatra.barcode.R;

/**
 * Inflates code_edit_simple into this view and binds four input and icon pairs, numbered 1 to 4 as
 * primary to quaternary.
 */
public final class CodeEditSimpleView_ extends TypedCodeEditView
    implements b.a.a.c.a_2, b.a.a.c.b_2
{

    public CodeEditSimpleView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflated_ = false;
        // Final field, so each constructor must assign it, and before init_, which reads it.
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    public CodeEditSimpleView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated_ = false;
        onViewChangedNotifier_ = new b.a.a.c.c();
        init_();
    }

    public CodeEditSimpleView_(Context context)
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
            inflate(getContext(), R.layout.code_edit_simple, this);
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
    private final b.a.a.c.c onViewChangedNotifier_;
}
