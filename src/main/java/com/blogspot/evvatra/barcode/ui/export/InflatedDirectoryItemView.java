/*
 * Builds a DirectoryItemView from the picker row layout in code: create inflates the layout into
 * the view and fills icon and nameView from it, so bind works only on instances made through
 * create. The notifier carries the view lookup from onFinishInflate to onViewChanged.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

public final class InflatedDirectoryItemView extends DirectoryItemView implements org.androidannotations.api.view.OnViewChangedListener
{
    private boolean inflated = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public InflatedDirectoryItemView(Context context)
    {
        super(context);
        initInjector();
    }

    public static DirectoryItemView create(Context context)
    {
        InflatedDirectoryItemView instance = new InflatedDirectoryItemView(context);
        // The view isn't inflated from XML, so onFinishInflate is called by hand to inflate the
        // layout.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        // The flag keeps a second call from inflating the layout again.
        if (!inflated)
        {
            inflated = true;
            View.inflate(getContext(), R.layout.directory_picker_item, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjector()
    {
        // Swaps in this view's notifier just long enough to register it, then restores the
        // previous one so other views keep theirs.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder)
    {
        this.icon = (ImageView) finder.findViewById(R.id.directory_picker_item__icon);
        this.nameView = (TextView) finder.findViewById(R.id.directory_picker_item__name);
    }
}
