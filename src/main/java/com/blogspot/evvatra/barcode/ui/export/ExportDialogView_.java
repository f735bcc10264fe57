/*
 * Wires ExportDialogView to its layout by hand. The constructor registers this view on its own
 * notifier, create triggers inflation, and inflation makes the notifier call onViewChanged, which
 * fills the parent's view fields and then runs setUp. The order is fixed: init_ runs before
 * inflation, and field assignment comes before setUp.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * There is no (Context, AttributeSet) constructor, so instances come only from code, through
 * create.
 */
@SuppressLint("ViewConstructor")
public final class ExportDialogView_ extends ExportDialogView implements OnViewChangedListener {
    private boolean inflated = false;
    /**
     * Each instance has its own notifier, so listeners registered during init_ land only on this
     * view.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ExportDialogView_(Activity activity, CodeItem codeItem, boolean inShare) {
        super(activity, codeItem, inShare);
        init_();
    }

    /**
     * Nothing inflates this view from XML, so onFinishInflate is called by hand; without it the
     * layout and fields stay empty.
     */
    public static ExportDialogView create(Activity activity, CodeItem codeItem, boolean inShare) {
        final ExportDialogView_ view = new ExportDialogView_(activity, codeItem, inShare);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflation if onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            // Inflating with this view as root attaches the layout as a child, so findViewById on
            // this view reaches the fields.
            inflate(getContext(), R.layout.export_dialog, this);
            // Hands over findViewById as the lookup; the notifier then calls the registered
            // onViewChanged.
            this.viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // settings is assigned between these calls, and the value returned first is passed back
        // last.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        settings = new ExportSettings(getContext());
        // Registers on whichever notifier is current, which replaceNotifier has just made this
        // view's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.container = hasViews.findViewById(R.id.export_dialog__dir_section);
        this.formatSpinner = (Spinner) hasViews.findViewById(R.id.code_export_dialog__format);
        this.backColorSpinner = (Spinner) hasViews.findViewById(R.id.code_export_dialog__background_color);
        this.pathView = (TextView) hasViews.findViewById(R.id.export_dialog__dir);
        this.frontColorSpinner = (Spinner) hasViews.findViewById(R.id.code_export_dialog__foreground_color);
        this.sizeSpinner = (Spinner) hasViews.findViewById(R.id.code_export_dialog__size);
        this.nameEdit = (EditText) hasViews.findViewById(R.id.export_dialog__file_name);
        // setUp runs only after all fields above are assigned.
        setUp();
    }
}
