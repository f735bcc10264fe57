/*
 * Opens the details page for one stored QR code and works its export and share dialogs through the
 * menu. Export writes an image into a chosen folder under Downloads, and the folder is picked in a
 * second dialog opened from the directory line. Share writes into the app's files directory and
 * starts a chooser with a content URI. The choices of format and colours carry over to the next
 * dialog, and a refused export shows a toast and leaves the dialog open. Native graphics mode
 * makes the bitmaps really encode and decode, so the tests can check file signatures, sizes and
 * pixel colours.
 */
package com.blogspot.evvatra.barcode.ui.export;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.ImageSize;
import com.blogspot.evvatra.barcode.model.MaterialColor;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.details.CodePagesActivity_;
import com.blogspot.evvatra.barcode.ui.details.OpenMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The export and share dialogs as a code's page opens them from its menu.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class ExportDialogTest {

    /**
     * The details page that hosts both dialogs, opened in setUp on the only stored code.
     */
    private CodePagesActivity_ pages;
    /**
     * The stored code; its export sizes are the ones the size spinner offers.
     */
    private CodeItem code;
    /**
     * The public Downloads directory, the default export folder.
     */
    private File downloads;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        SharedCodeList codes = SharedCodeList.getInstance( RuntimeEnvironment.getApplication() );
        // The default file name the tests expect, httpsexamplecomlongp, is this URL with
        // punctuation, spaces and ä left out, cut at 20 characters.
        codes.addCode( BarcodeType.QR_Code, "https://example.com/ä long/path?x=1", null, new ArrayList() );
        code = (CodeItem) codes.getCodes().get( 0 );
        pages = Robolectric.buildActivity( CodePagesActivity_.class, CodePagesActivity_.intentBuilder( RuntimeEnvironment
                .getApplication() ).codeIndex( 0 ).openMode( OpenMode.OPEN_FOR_DETAILS ).get() ).setup().get();
        idle();
        // Tests that create files and folders here rely on the reset in setUp for a fresh
        // directory.
        downloads = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS );
    }

    @Test
    public void exportWritesTheChosenImageAndRemembersTheChoices() throws Exception {
        AlertDialog dialog = open( R.id.page_menu__write );
        assertEquals( downloads.getAbsolutePath(), text( dialog, R.id.export_dialog__dir ) );
        assertEquals( "httpsexamplecomlongp", text( dialog, R.id.export_dialog__file_name ) );
        // The format spinner lists PNG, JPEG and WEBP in that order; choose picks them by
        // position, 0 to 2.
        assertEquals( Arrays.asList( ExportFormat.PNG, ExportFormat.JPEG, ExportFormat.WEBP ), items( dialog, R.id.code_export_dialog__format ) );
        ImageSize[] sizes = code.getExportSizes();
        // A new dialog preselects size position 4, with Black on White for colours.
        assertEquals( 4, spinner( dialog, R.id.code_export_dialog__size ).getSelectedItemPosition() );
        assertEquals( sizes.length, spinner( dialog, R.id.code_export_dialog__size ).getCount() );
        assertEquals( MaterialColor.Black, spinner( dialog, R.id.code_export_dialog__foreground_color ).getSelectedItem() );
        assertEquals( MaterialColor.White, spinner( dialog, R.id.code_export_dialog__background_color ).getSelectedItem() );

        // The picker browses into a new folder of Downloads; the export goes there.
        File folder = new File( downloads, "codes" );
        assertTrue( folder.mkdir() );
        Dialog picker = openPicker( dialog );
        ListView folders = picker.findViewById( R.id.directory_picker__dir_list );
        // Position 0 is the ".." parent entry; the new folder, the only one, sits at position 1.
        assertEquals( "..", ( (File) folders.getItemAtPosition( 0 ) ).getName() );
        folders.performItemClick( null, 1, 1 );
        assertEquals( folder.getAbsolutePath(), text( picker, R.id.directory_picker__dir ) );
        ( (AlertDialog) picker ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        assertFalse( picker.isShowing() );
        assertEquals( folder.getAbsolutePath(), text( dialog, R.id.export_dialog__dir ) );

        // Position 1 is JPEG, so the file gets a .jpg extension.
        choose( dialog, 1, 1, MaterialColor.Red, MaterialColor.Yellow );
        dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        assertEquals( "Image saved", ShadowToast.getTextOfLatestToast() );
        assertFalse( dialog.isShowing() );
        byte[] bytes = Files.readAllBytes( new File( folder, "httpsexamplecomlongp.jpg" ).toPath() );
        // The first three bytes must form the JPEG start marker FF D8 FF.
        assertEquals( 0xFFD8FF, ( bytes[0] & 0xFF ) << 16 | ( bytes[1] & 0xFF ) << 8 | bytes[2] & 0xFF );
        Bitmap image = BitmapFactory.decodeByteArray( bytes, 0, bytes.length );
        assertEquals( sizes[1].width + "x" + sizes[1].height, image.getWidth() + "x" + image.getHeight() );
        // The margin in the background colour, the top left finder's centre in the code colour.
        assertColor( MaterialColor.Yellow.colorValue, image.getPixel( 0, 0 ) );
        assertColor( MaterialColor.Red.colorValue, image.getPixel( image.getWidth() / 8 + 2, image.getHeight() / 8 + 2 ) );

        // A fresh dialog opens with the folder, format and colours of the last successful export.
        dialog = open( R.id.page_menu__write );
        assertEquals( folder.getAbsolutePath(), text( dialog, R.id.export_dialog__dir ) );
        assertChoices( dialog, ExportFormat.JPEG, MaterialColor.Red, MaterialColor.Yellow );
    }

    @Test
    public void shareWritesIntoTheAppFilesAndStartsAChooser() throws Exception {
        AlertDialog dialog = open( R.id.page_menu__share );
        // Sharing hides the folder section, since the file goes into the app's files directory.
        assertEquals( View.GONE, dialog.findViewById( R.id.export_dialog__dir_section ).getVisibility() );
        // Position 2 is WEBP, at the default size position 4.
        choose( dialog, 2, 4, MaterialColor.Blue, MaterialColor.Transparent );
        dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        assertFalse( dialog.isShowing() );

        // The chooser is started for a result.
        Intent chooser = shadowOf( pages ).getNextStartedActivityForResult().intent;
        assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
        Intent send = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
        assertEquals( Intent.ACTION_SEND, send.getAction() );
        File file = new File( pages.getFilesDir(), "httpsexamplecomlongp.webp" );
        byte[] bytes = Files.readAllBytes( file.toPath() );
        // The file stays private; the picked app reads it through the granted content URI.
        Uri stream = send.getParcelableExtra( Intent.EXTRA_STREAM );
        assertEquals( "content", stream.getScheme() );
        // The read-grant bit is masked out because other flags may be set too.
        assertEquals( Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION );
        // Reading through the URI must give the same bytes as the private file.
        assertArrayEquals( bytes, pages.getContentResolver().openInputStream( stream ).readAllBytes() );
        // A WEBP file carries RIFF in bytes 0 to 3 and WEBP in bytes 8 to 11.
        assertEquals( "RIFF WEBP", new String( bytes, 0, 4 ) + " " + new String( bytes, 8, 4 ) );
        Bitmap image = BitmapFactory.decodeByteArray( bytes, 0, bytes.length );
        ImageSize size = code.getExportSizes()[4];
        assertEquals( size.width + "x" + size.height, image.getWidth() + "x" + image.getHeight() );

        // The write dialog also opens with what the share used.
        dialog = open( R.id.page_menu__write );
        assertChoices( dialog, ExportFormat.WEBP, MaterialColor.Blue, MaterialColor.Transparent );
    }

    @Test
    public void exportRefusesAndStaysOpen() throws Exception {
        // A remembered folder that has gone since the dialog opened.
        File gone = new File( downloads, "gone" );
        assertTrue( gone.mkdirs() );
        // Stores the folder as the remembered export directory before the dialog opens.
        new ExportSettings( pages ).getDirectory().put( gone.getAbsolutePath() );
        AlertDialog dialog = open( R.id.page_menu__write );
        assertEquals( gone.getAbsolutePath(), text( dialog, R.id.export_dialog__dir ) );
        assertTrue( gone.delete() );
        assertRefused( dialog, "This folder cannot be written to" );

        // The picker shows it dimmed and refuses it; ".." goes up to Downloads, which it accepts.
        Dialog picker = openPicker( dialog );
        TextView path = picker.findViewById( R.id.directory_picker__dir );
        // An unwritable folder's path is drawn in the divider colour.
        assertEquals( pages.getResources().getColor( R.color.divider ), path.getCurrentTextColor() );
        ( (AlertDialog) picker ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        // The picker refuses such a folder with a toast and stays open.
        assertEquals( "This folder cannot be written to", ShadowToast.getTextOfLatestToast() );
        assertTrue( picker.isShowing() );
        ListView folders = picker.findViewById( R.id.directory_picker__dir_list );
        // The ".." entry moves the picker to the parent, Downloads, whose path turns back to the
        // primary text colour.
        folders.performItemClick( null, 0, 0 );
        assertEquals( pages.getResources().getColor( R.color.primary_text ), path.getCurrentTextColor() );
        ( (AlertDialog) picker ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        assertFalse( picker.isShowing() );
        assertEquals( downloads.getAbsolutePath(), text( dialog, R.id.export_dialog__dir ) );

        File existing = new File( downloads, "httpsexamplecomlongp.png" );
        assertTrue( existing.createNewFile() );
        assertRefused( dialog, "A file with this name already exists" );
        // The refusal leaves the existing file untouched, still empty.
        assertEquals( 0, existing.length() );
        // The same colour on both sides is refused.
        choose( dialog, 0, 4, MaterialColor.Grey, MaterialColor.Grey );
        assertRefused( dialog, "The code and background colours must differ" );
        ( (EditText) dialog.findViewById( R.id.export_dialog__file_name ) ).setText( "  " );
        // A name of only spaces counts as none.
        assertRefused( dialog, "Enter a file name" );
        // None of the refused exports wrote a file; only the empty file created above is in
        // Downloads.
        assertEquals( Arrays.asList( "httpsexamplecomlongp.png" ), Arrays.asList( downloads.list() ) );

        // Nothing was remembered, and the remembered folder is gone: the next dialog starts in Downloads.
        assertEquals( downloads.getAbsolutePath(), text( open( R.id.page_menu__write ), R.id.export_dialog__dir ) );
    }

    @Test
    public void fileNameTakesOnlyNameCharacters() {
        // Per the asserts, an append is dropped whole when it holds a space, slash or colon, while
        // letters such as ä, digits, _ and - are taken.
        EditText name = open( R.id.page_menu__write ).findViewById( R.id.export_dialog__file_name );
        name.setText( "" );
        name.append( "my code" );
        name.append( "a/b" );
        name.append( "x:" );
        assertEquals( "", name.getText().toString() );
        name.append( "Code_1-b" );
        name.append( "ä" );
        assertEquals( "Code_1-bä", name.getText().toString() );
    }

    private AlertDialog open( int menuItem ) {
        // Idling lets the menu handler show its dialog before the latest dialog is fetched.
        shadowOf( pages ).clickMenuItem( menuItem );
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lifts a finger on the directory line, as a tap does, and returns the picker it opens. */
    private static Dialog openPicker( Dialog dialog ) {
        // Down and event time are the same instant, and the lift is at point (1, 1) inside the
        // view.
        long now = SystemClock.uptimeMillis();
        dialog.findViewById( R.id.export_dialog__dir ).dispatchTouchEvent( MotionEvent.obtain( now, now, MotionEvent.ACTION_UP, 1, 1, 0 ) );
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Colours are picked by ordinal, so the colour spinners must list MaterialColor in enum order;
     * format and size are positions.
     */
    private static void choose( Dialog dialog, int format, int size, MaterialColor front, MaterialColor back ) {
        spinner( dialog, R.id.code_export_dialog__format ).setSelection( format );
        spinner( dialog, R.id.code_export_dialog__size ).setSelection( size );
        spinner( dialog, R.id.code_export_dialog__foreground_color ).setSelection( front.ordinal() );
        spinner( dialog, R.id.code_export_dialog__background_color ).setSelection( back.ordinal() );
    }

    /**
     * A refusal is a toast with the given text while the dialog stays showing.
     */
    private static void assertRefused( AlertDialog dialog, String message ) {
        dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        assertEquals( message, ShadowToast.getTextOfLatestToast() );
        assertTrue( dialog.isShowing() );
    }

    /**
     * The format is read by position from the spinner's items; size is not checked.
     */
    private static void assertChoices( Dialog dialog, ExportFormat format, MaterialColor front, MaterialColor back ) {
        assertEquals( format, items( dialog, R.id.code_export_dialog__format ).get(
                spinner( dialog, R.id.code_export_dialog__format ).getSelectedItemPosition() ) );
        assertEquals( front, spinner( dialog, R.id.code_export_dialog__foreground_color ).getSelectedItem() );
        assertEquals( back, spinner( dialog, R.id.code_export_dialog__background_color ).getSelectedItem() );
    }

    /**
     * Compares blue, green and red, from shifts 0, 8 and 16, allowing each to differ by up to 6 so
     * lossy JPEG output passes; alpha is ignored.
     */
    private static void assertColor( int expected, int actual ) {
        for( int shift = 0; shift < 24; shift += 8 ) {
            assertEquals( expected >> shift & 0xFF, actual >> shift & 0xFF, 6 );
        }
    }

    /**
     * Collects the spinner's items in display order so a whole list can be compared.
     */
    private static java.util.List<Object> items( Dialog dialog, int id ) {
        java.util.List<Object> items = new ArrayList<>();
        for( int i = 0; i < spinner( dialog, id ).getCount(); i++ ) {
            items.add( spinner( dialog, id ).getItemAtPosition( i ) );
        }
        return items;
    }

    private static Spinner spinner( Dialog dialog, int id ) {
        return dialog.findViewById( id );
    }

    private static String text( Dialog dialog, int id ) {
        return ( (TextView) dialog.findViewById( id ) ).getText().toString();
    }

    /**
     * Runs what is queued on the main looper, such as showing a dialog after a click.
     */
    private static void idle() {
        shadowOf( Looper.getMainLooper() ).idle();
    }
}
