/*
 * Renders one picker row: a folder icon and the directory name, in normal text colour when
 * writable and in the divider colour otherwise; icon and nameView must be set before bind.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;

import java.io.File;

public class DirectoryItemView extends LinearLayout
{
    ImageView icon;

    TextView nameView;

    public DirectoryItemView(Context context)
    {
        super(context);
    }

    public void bind(File file)
    {
        icon.setImageResource(R.drawable.ic_folder_outline_black_24dp);
        nameView.setText(file.getName());
        nameView.setTextColor(getContext().getResources().getColor(isWritable(file) ? R.color.primary_text : R.color.divider));
    }

    private boolean isWritable(File file)
    {
        // The ".." entry stands for the parent of the directory being shown, so its colour follows
        // that directory's writability.
        if ("..".equals(file.getName()))
        {
            return file.getParentFile() != null && file.getParentFile().canWrite();
        }
        return file.canWrite();
    }
}
