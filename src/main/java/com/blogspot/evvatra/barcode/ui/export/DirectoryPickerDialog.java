/*
 * Shows a list of the subdirectories of one directory, lets the user walk down into them or up
 * through a leading ".." entry, and hands back the directory shown when select is pressed.
 * currentDir, entries and the adapter are shared state: navigateTo rewrites entries and refreshes
 * the adapter, onItemClick reads entries by position, and confirmSelection acts on currentDir. The
 * constructor must fill pathView before setupList, since the first navigateTo writes to it.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.evvatra.barcode.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoryPickerDialog implements AdapterView.OnItemClickListener
{
    private File currentDir;

    private ArrayAdapter adapter;

    private TextView pathView;

    private final Context context;

    private final List entries = new ArrayList();

    public DirectoryPickerDialog(Context context, File initialDir, final DirectoryListener listener)
    {
        this.context = context;
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.directory_picked_dialog__title).setView(R.layout.directory_picker_dialog).setPositiveButton(R.string.directory_picked_dialog__select, null)
                .setNegativeButton(R.string.common__cancel, null).show();

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.dialog_nagative_button));
        // Setting the listener on the shown dialog's button replaces its default handling, so the
        // dialog stays open unless confirmSelection dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DirectorySelectListener(this, dialog, listener));
        pathView = (TextView) dialog.findViewById(R.id.directory_picker__dir);
        setupList(dialog, initialDir);
    }

    private void setupList(Dialog dialog, File initialDir)
    {
        ListView listView = (ListView) dialog.findViewById(R.id.directory_picker__dir_list);
        adapter = new DirectoryAdapter(this, context, R.layout.directory_picker_item, entries);
        listView.setAdapter(adapter);
        // navigateTo notifies the adapter, so the adapter must be created before the first
        // listing.
        navigateTo(initialDir);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id)
    {
        if (!(position < 0 || position >= entries.size()))
        {
            File file = (File) entries.get(position);
            if (file.getName().equals(".."))
            {
                // The ".." row is only added when a parent exists, so getParentFile is not null
                // here.
                navigateTo(currentDir.getParentFile());
            }
            else
            {
                navigateTo(file);
            }
        }
    }

    private void navigateTo(File dir)
    {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        pathView.setTextColor(pathView.getResources().getColor(dir.canWrite() ? R.color.primary_text : R.color.divider));
        entries.clear();
        File[] list = dir.listFiles();
        // listFiles gives null when the directory can't be listed; the list then holds at most the
        // ".." row.
        if (list != null)
        {
            for (File file : list)
            {
                if (file.isDirectory())
                {
                    entries.add(file);
                }
            }
        }

        Collections.sort(entries, new DirectoryComparator(this));
        // Inserted after sorting so ".." stays first; for /sdcard/Download the rows are /sdcard/..
        // and then the sorted subfolders.
        if (dir.getParent() != null)
        {
            entries.add(0, new File(dir.getParent(), ".."));
        }
        adapter.notifyDataSetChanged();
    }

    void confirmSelection(DialogInterface dialog, DirectoryListener listener)
    {
        // An unwritable directory is refused with a toast and the dialog stays open.
        if (!currentDir.canWrite())
        {
            Toast.makeText(context, R.string.export_dialog__unwritable_directory, Toast.LENGTH_SHORT).show();
        }
        else
        {
            listener.onPicked(currentDir);
            dialog.dismiss();
        }
    }
}
