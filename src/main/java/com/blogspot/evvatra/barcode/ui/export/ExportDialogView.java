/*
 * Collects export options (directory, file name, format, size and colours), checks them and writes
 * the model's rendered bitmap either to a chosen directory or to a private file shared through a
 * send intent. setUp fills the controls from ExportSettings and the model, so the view fields and
 * settings must be assigned before it runs. onConfirm validates in a fixed order, picks extension
 * and compression, then calls shareImage or saveImage; these store the choices and dismiss the
 * dialog only after writing, so any rejection leaves it open.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.ImageSize;
import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.ui.preference.BindingArrayAdapter;
import com.blogspot.evvatra.barcode.ui.preference.IconSpinner;
import com.blogspot.evvatra.barcode.ui.preference.Toaster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Export panel content. In share mode the image is shared instead of being
 * saved to a directory.
 */
@SuppressLint("ViewConstructor")
public class ExportDialogView extends FrameLayout
{
    private static final String TAG = ExportDialog.class.getSimpleName();

    /**
     * Also read by DirectoryTouchListener to open the picker.
     */
    final Activity activity;

    private final CodeItem model;

    private final boolean shareMode;

    View container;

    TextView pathView;

    EditText nameEdit;

    Spinner formatSpinner;

    Spinner sizeSpinner;

    Spinner frontColorSpinner;

    Spinner backColorSpinner;

    // Saved state

    File dir;

    /**
     * Must be assigned before setUp; read there and written after each successful export.
     */
    ExportSettings settings;

    // Format picker

    private IconSpinner formatPicker;

    private IconSpinner sizePicker;

    // Color pickers
    private BindingArrayAdapter frontAdapter;

    private BindingArrayAdapter backAdapter;

    public ExportDialogView(Activity activity, CodeItem model, boolean shareMode)
    {
        super(activity);

        this.activity = activity;
        this.model = model;
        this.shareMode = shareMode;
    }

    void setUp()
    {
        setUpDirectory();
        setUpFileName();
        setUpFormat();
        setUpSize();
        setUpColors();
    }

    private void setUpDirectory()
    {
        if (shareMode)
        {
            container.setVisibility(View.GONE);
        }
        else
        {
            File defaultDir = new File(settings.getDirectory().get());
            // A stored directory is used only when it still exists and is writable; otherwise null
            // is passed and ExportDirectories chooses the directory.
            dir = ExportDirectories.resolveDirectory((defaultDir.exists() && defaultDir.canWrite()) ? defaultDir.getAbsolutePath() : null);
            pathView.setText(dir.getAbsolutePath());
            // Touching the path opens the directory picker, which replaces dir and this text.
            pathView.setOnTouchListener(new DirectoryTouchListener(this));
        }
    }

    private void setUpFileName()
    {
        // Keeps only the ASCII letters, digits, '_' and '-' of the displayed text, then cuts to 20
        // characters; "Hello, World! 123" becomes "HelloWorld123".
        String name = model.getDisplayText(activity).toString().replaceAll("[^a-zA-Z0-9_-]", "");
        if (name.length() > 20)
        {
            name = name.substring(0, 20);
        }
        // The filter also allows '.' and non-ASCII letters, so typing may add characters the
        // initial name never has.
        nameEdit.setFilters(new InputFilter[] { new FileNameFilter(this) });
        nameEdit.setText(name);
        nameEdit.setSelection(name.length());
    }

    private void setUpFormat()
    {
        formatPicker = new IconSpinner(activity, formatSpinner, ExportFormat.supportedFormats());
        // The stored format is matched by enum name; when no supported format has that name, the
        // spinner keeps its initial selection.
        String format = settings.getFileFormat().get();
        if (format != null)
        {
            for (ExportFormat candidateFormat : ExportFormat.supportedFormats())
            {
                if (candidateFormat.name().equals(format))
                {
                    formatPicker.selectItem(candidateFormat);
                    break;
                }
            }
        }
    }

    private void setUpSize()
    {
        ImageSize[] sizes = model.getExportSizes();
        sizePicker = new IconSpinner(activity, sizeSpinner, sizes);
        // Preselects index 4, the fifth size, so getExportSizes must return at least five entries.
        sizePicker.selectItem(sizes[4]);
    }

    private void setUpColors()
    {
        // Both spinners list MaterialColor.values() in the same order, so a saved colour maps to
        // one index in either.
        frontAdapter = new SpinnerColorAdapter(this, activity, MaterialColor.values());
        frontColorSpinner.setAdapter(frontAdapter);

        backAdapter = new DropdownColorAdapter(this, activity, MaterialColor.values());
        backColorSpinner.setAdapter(backAdapter);

        frontColorSpinner.setSelection(MaterialColor.indexOfColor(settings.getFrontColor().get()));
        backColorSpinner.setSelection(MaterialColor.indexOfColor(settings.getBackColor().get()));
    }

    public void onConfirm(DialogInterface dialog)
    {
        // Checks run in order: a non-empty trimmed name, then a writable directory when saving,
        // then distinct colours; the first failure shows a toast and stops.
        String filename = nameEdit.getText().toString().trim();
        if (filename.length() == 0)
        {
            Toaster.show(activity, R.string.export_dialog__empty_file_name);
        }
        else if (!shareMode && !dir.canWrite())
        {
            Toaster.show(activity, R.string.export_dialog__unwritable_directory);
        }
        else
        {
            // Colours are compared by value, so two entries sharing one colour value count as the
            // same.
            int frontColor = ((MaterialColor) frontAdapter.getItem(frontColorSpinner.getSelectedItemPosition())).colorValue;
            int backColor = ((MaterialColor) backAdapter.getItem(backColorSpinner.getSelectedItemPosition())).colorValue;
            if (frontColor == backColor)
            {
                Toaster.show(activity, R.string.export_dialog__color_are_the_same);
            }
            else
            {
                try
                {
                    ExportFormat format = (ExportFormat) formatPicker.getSelectedItem();
                    String ext;
                    Bitmap.CompressFormat compressFormat;
                    switch (format)
                    {
                    case JPEG:
                        ext = ".jpg";
                        compressFormat = Bitmap.CompressFormat.JPEG;
                        break;
                    case WEBP:
                        // Below API 14 the WEBP case falls through to the default branch and
                        // exports PNG.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                        {
                            ext = ".webp";
                            compressFormat = Bitmap.CompressFormat.WEBP;
                            break;
                        }
                    default:
                        ext = ".png";
                        compressFormat = Bitmap.CompressFormat.PNG;
                        break;
                    }

                    // The extension is added unless the name already ends with it in any case:
                    // "code" as JPEG becomes "code.jpg", "Code.JPG" stays, and "a.png" becomes
                    // "a.png.jpg".
                    if (!filename.toLowerCase().endsWith(ext))
                    {
                        filename += ext;
                    }
                    ImageSize size = (ImageSize) sizePicker.getSelectedItem();

                    if (shareMode)
                    {
                        shareImage(dialog, filename, format, compressFormat, frontColor, backColor, size.width, size.height);
                    }
                    else
                    {
                        saveImage(dialog, filename, format, compressFormat, frontColor, backColor, size.width, size.height);
                    }
                }
                catch (IOException ex)
                {
                    // A failed write shows the error message and is logged; the dialog stays open.
                    Toaster.show(activity, activity.getText(R.string.export_dialog__unexpected_error) + ": " + ex.getMessage());
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        }
    }

    protected void shareImage(DialogInterface dialog, String filename, ExportFormat format, Bitmap.CompressFormat compressFormat, int frontColor, int backColor, int width, int height)
            throws IOException
    {
        // openFileOutput writes into the app's files directory and replaces any earlier file of
        // that name, which is why the File below is built from getFilesDir.
        try (FileOutputStream out = activity.openFileOutput(filename, Context.MODE_PRIVATE))
        {
            Bitmap bitmap = model.renderExportBitmap(width, height, frontColor, backColor);
            bitmap.compress(compressFormat, 100, out);
        }

        File file = new File(activity.getFilesDir(), filename);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type follows the compression format, so JPEG gives image/jpeg and WEBP gives
        // image/webp.
        intent.setType("image/" + compressFormat.name().toLowerCase());
        // The file stays private: the app the user picks reads it through the file provider.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getText(R.string.share_dialog__title)), 0);

        // Share mode leaves the stored directory unchanged; only format and colours are saved.
        settings.getFileFormat().put(format.name());
        settings.getFrontColor().put(frontColor);
        settings.getBackColor().put(backColor);

        dialog.dismiss();
    }

    protected void saveImage(DialogInterface dialog, String filename, ExportFormat format, Bitmap.CompressFormat compressFormat, int frontColor, int backColor, int width, int height)
            throws IOException
    {
        File file = new File(dir, filename);
        // An existing file is never overwritten; the user must choose another name.
        if (file.exists())
        {
            Toaster.show(activity, R.string.export_dialog__file_already_exists);
        }
        else if (file.createNewFile() && file.canWrite())
        {
            // Reached only when createNewFile made a new file that is writable; a false from
            // createNewFile leads to the can-not-write message.
            try (FileOutputStream out = new FileOutputStream(file))
            {
                Bitmap bitmap = model.renderExportBitmap(width, height, frontColor, backColor);
                bitmap.compress(compressFormat, 100, out);
                out.flush();
            }
            Toaster.show(activity, R.string.export_dialog__saved);

            // Settings are stored only after the image is written, so a failed export keeps the
            // previous choices.
            settings.getDirectory().put(dir.getAbsolutePath());
            settings.getFileFormat().put(format.name());
            settings.getFrontColor().put(frontColor);
            settings.getBackColor().put(backColor);

            dialog.dismiss();
        }
        else
        {
            Toaster.show(activity, R.string.export_dialog__can_not_write);
        }
    }
}
