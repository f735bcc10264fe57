/*
 * Exercises how CodeListActivity_ scans. With no scanner app installed, it starts ScannerActivity
 * on Robolectric's camera; otherwise a chooser lists the built-in scanner and the known installed
 * apps, and the pick is saved in ScannerSettings. Helpers install and uninstall fake apps, tap
 * views, read and pick from the chooser, and feed back a scanner app's reply; storedAndOpened then
 * checks that the single saved row was opened on its page. Native graphics mode lets the app's
 * rendered barcode carry real pixels for ZXing to decode.
 */
package com.blogspot.evvatra.barcode.ui.scaner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeRenderer;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.RenderMode;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.details.CodePagesActivity_;
import com.blogspot.evvatra.barcode.ui.details.OpenMode;
import com.blogspot.evvatra.barcode.ui.list.CodeListActivity_;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning with the built-in scanner (on Robolectric's camera) or an installed scanner app,
 * chosen in a dialog and remembered.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class ScanTest {

    /**
     * The intent action an external scanner app answers to.
     */
    private static final String SCAN = "com.google.zxing.client.android.SCAN";
    private static final String ZXING = "com.google.zxing.client.android", GOGGLES = "com.google.android.apps.unveil",
            QR_DROID = "la.droid.qr";

    /**
     * Rebuilt by startList; the helpers tap its views and read what it started.
     */
    private CodeListActivity_ list;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        // Registering camera 0 gives the built-in scanner a camera to open.
        ShadowCamera.addCameraInfo( 0, new Camera.CameraInfo() );
    }

    /** Installs scanner apps the way their manifests declare the SCAN action. */
    private static void install( final String... packages ) {
        final ShadowPackageManager manager = shadowOf( RuntimeEnvironment.getApplication().getPackageManager() );
        for( final String name : packages ) {
            final ComponentName activity = new ComponentName( name, name + ".CaptureActivity" );
            final IntentFilter filter = new IntentFilter( SCAN );
            // Without CATEGORY_DEFAULT the filter would not match an implicit start or resolve, so
            // the app would not be found.
            filter.addCategory( Intent.CATEGORY_DEFAULT );
            manager.addActivityIfNotPresent( activity );
            manager.addIntentFilterForActivity( activity, filter );
        }
    }

    private static void uninstall( final String name ) {
        shadowOf( RuntimeEnvironment.getApplication().getPackageManager() ).deletePackage( name );
    }

    private void startList() {
        list = Robolectric.buildActivity( CodeListActivity_.class ).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf( Looper.getMainLooper() ).idle();
    }

    private ShadowActivity.IntentForResult tap( final int id ) {
        list.findViewById( id ).performClick();
        idle();
        return shadowOf( list ).getNextStartedActivityForResult();
    }

    private static String remembered() {
        // The built-in scanner is stored as the app's own package name.
        return (String) new ScannerSettings( RuntimeEnvironment.getApplication() ).getScannerAppId().get();
    }

    /** The shown chooser's titles. */
    private static ListView chooser( final String... titles ) {
        // This reads the latest dialog, so a test expecting no new chooser compares dialog
        // instances instead.
        final ListView items = ( (AlertDialog) ShadowDialog.getLatestDialog() ).getListView();
        final List<String> shown = new ArrayList<>();
        for( int i = 0; i < items.getCount(); i++ ) {
            shown.add( items.getItemAtPosition( i ).toString() );
        }
        assertEquals( Arrays.asList( titles ), shown );
        return items;
    }

    private static ShadowActivity.IntentForResult pick( final ListView chooser, final int item, final Activity list ) {
        // Clicking an item either starts the chosen scanner or only saves it; null comes back when
        // nothing was started.
        shadowOf( chooser ).performItemClick( item );
        idle();
        return shadowOf( list ).getNextStartedActivityForResult();
    }

    private static void assertExternal( final String app, final ShadowActivity.IntentForResult started ) {
        assertEquals( SCAN, started.intent.getAction() );
        assertEquals( app, started.intent.getPackage() );
        // The request code and the comma-separated format list are pinned exactly; UPC_E is not
        // among the formats.
        assertEquals( 49374, started.requestCode );
        assertEquals( "UPC_A,EAN_8,EAN_13,CODE_39,CODE_128,ITF,QR_CODE,DATA_MATRIX,PDF_417,AZTEC,CODABAR",
                started.intent.getStringExtra( "SCAN_FORMATS" ) );
    }

    private void reply( final ShadowActivity.IntentForResult started, final int resultCode, final String content, final String format ) {
        // Delivers the reply as a scanner app would, with the content and format in SCAN_RESULT
        // and SCAN_RESULT_FORMAT.
        shadowOf( list ).receiveResult( started.intent, resultCode,
                new Intent( SCAN ).putExtra( "SCAN_RESULT", content ).putExtra( "SCAN_RESULT_FORMAT", format ) );
        idle();
    }

    /** The single stored row, which must be the code the list opened on its page. */
    private Code storedAndOpened( final BarcodeType type, final String text ) {
        final List<Code> rows = Code.listAll( Code.class );
        assertEquals( 1, rows.size() );
        assertEquals( type, rows.get( 0 ).getCodeType() );
        assertEquals( text, rows.get( 0 ).getText() );
        // The list opens the saved code right away, so the next activity it started is the page,
        // and the page's position extra must index the same row in SharedCodeList.
        final Intent page = shadowOf( list ).getNextStartedActivityForResult().intent;
        assertEquals( CodePagesActivity_.class.getName(), page.getComponent().getClassName() );
        assertEquals( OpenMode.OPEN_FOR_DETAILS, page.getSerializableExtra( "action" ) );
        final CodeItem opened = (CodeItem) SharedCodeList.getInstance( list ).getCodes().get( page.getIntExtra( "position", -1 ) );
        assertEquals( rows.get( 0 ).getId(), opened.getId() );
        return rows.get( 0 );
    }

    @Test
    public void builtInScannerStoresTheScannedCode() throws Exception {
        startList();
        // No scanner app is installed, so the select-app drawer entry is hidden.
        assertEquals( View.GONE, list.findViewById( R.id.drawer_menu__scanner_options_select_app ).getVisibility() );
        // Expands the floating buttons so that the scan button can be tapped.
        list.findViewById( R.id.code_list_floating_buttons__add_button ).performClick();
        final ShadowActivity.IntentForResult started = tap( R.id.code_list_floating_buttons__add_scan_button );
        assertEquals( ScannerActivity.class.getName(), started.intent.getComponent().getClassName() );
        assertEquals( 7001, started.requestCode );
        // Starting the built-in scanner also saves it as the remembered choice.
        assertEquals( "com.blogspot.evvatra.barcode", remembered() );

        final ActivityController<ScannerActivity> controller = Robolectric.buildActivity( ScannerActivity.class, started.intent ).setup();
        final ScannerActivity scanner = controller.get();
        final ZXingScannerView view = (ZXingScannerView) ( (ViewGroup) scanner.findViewById( android.R.id.content ) ).getChildAt( 0 );
        // The view opens the camera on its own thread and hands it to the main thread.
        for( int i = 0; i < 200 && ReflectionHelpers.getField( view, "mCameraWrapper" ) == null; i++ ) {
            // Waits up to 200 rounds of 10 ms, about two seconds, idling each round so the camera
            // handed to the main thread gets set.
            Thread.sleep( 10 );
            idle();
        }
        assertNotNull( ReflectionHelpers.getField( view, "mCameraWrapper" ) );
        final EnumSet<com.google.zxing.BarcodeFormat> formats = EnumSet.noneOf( com.google.zxing.BarcodeFormat.class );
        for( final BarcodeType type : BarcodeType.values() ) {
            formats.add( type.getFormat() );
        }
        // Every BarcodeType format is offered to the scanner view, eleven distinct ones in all.
        assertEquals( 11, view.getFormats().size() );
        assertEquals( formats, new HashSet<>( view.getFormats() ) );

        // What the camera would see: the app's own drawing of an EAN-13 code, read by ZXing.
        final Bitmap image = BarcodeRenderer.create( BarcodeType.EAN_13, "5901234123457" )
                .getBitmap( 400, 400, RenderMode.EXPORT, Color.BLACK, Color.WHITE, false );
        // RGBLuminanceSource takes the packed ARGB pixels row by row, width times height of them.
        final int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels( pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight() );
        ( (ZXingScannerView.ResultHandler) ReflectionHelpers.getField( view, "mResultHandler" ) ).handleResult( new MultiFormatReader()
                .decode( new BinaryBitmap( new HybridBinarizer( new RGBLuminanceSource( image.getWidth(), image.getHeight(), pixels ) ) ) ) );
        // The decoded result went to the view's own handler, as a camera frame's would, and the
        // scanner finishes at once with result code 7002 and the format and content extras.
        assertTrue( scanner.isFinishing() );
        assertEquals( 7002, shadowOf( scanner ).getResultCode() );
        final Intent result = shadowOf( scanner ).getResultIntent();
        assertEquals( com.google.zxing.BarcodeFormat.EAN_13, result.getSerializableExtra( "format" ) );
        assertEquals( "5901234123457", result.getStringExtra( "content" ) );
        // Ends the scanner's lifecycle before its result is handed to the list.
        controller.pause().stop().destroy();

        // The list receives the same result code the scanner set.
        shadowOf( list ).receiveResult( started.intent, 7002, result );
        idle();
        storedAndOpened( BarcodeType.EAN_13, "5901234123457" );
    }

    @Test
    public void pickedScannerAppIsRememberedWhileInstalled() {
        // Three known apps and one unknown package, which the chooser leaves out.
        install( ZXING, GOGGLES, QR_DROID, "com.example.other.scanner" );
        startList();
        assertEquals( View.VISIBLE, list.findViewById( R.id.drawer_menu__scanner_options_select_app ).getVisibility() );
        // With no app remembered, tapping scan starts nothing and shows the chooser: the built-in
        // scanner first, then the apps in an order the app fixes, not the install order.
        assertNull( tap( R.id.drawer_menu__scan ) );
        // Index 2 is the ZXing app; picking it starts the app and saves it.
        ShadowActivity.IntentForResult started = pick( chooser( "Built-in scanner", "Google Goggles", "Barcode Scanner (ZXing)", "QR Droid" ), 2, list );
        assertExternal( ZXING, started );
        assertEquals( ZXING, remembered() );
        reply( started, Activity.RESULT_OK, "http://example.com/", "QR_CODE" );
        storedAndOpened( BarcodeType.QR_Code, "http://example.com/" );

        // Remembered and still installed: no chooser.
        final Object dialog = ShadowDialog.getLatestDialog();
        assertExternal( ZXING, tap( R.id.drawer_menu__scan ) );
        // Comparing instances works because the latest dialog stays the old chooser when no new
        // one appears.
        assertSame( dialog, ShadowDialog.getLatestDialog() );

        // Remembered app gone: the chooser again, without it.
        uninstall( ZXING );
        // The chooser drops the removed app, so index 2 is now QR_DROID.
        assertNull( tap( R.id.drawer_menu__scan ) );
        assertExternal( QR_DROID, pick( chooser( "Built-in scanner", "Google Goggles", "QR Droid" ), 2, list ) );
    }

    @Test
    public void selectAppEntryOnlySavesAndGoneAppFallsBackToBuiltIn() {
        install( QR_DROID );
        startList();
        // The select-app entry shows the chooser but starts nothing.
        assertNull( tap( R.id.drawer_menu__scanner_options_select_app ) );
        // Picking index 1 only saves that app.
        assertNull( pick( chooser( "Built-in scanner", "QR Droid" ), 1, list ) );
        assertEquals( QR_DROID, remembered() );

        uninstall( QR_DROID );
        // Rebuilding the list checks the installed apps again: the entry is hidden, and the
        // remembered but removed app gives way to the built-in scanner, which is saved again.
        startList();
        assertEquals( View.GONE, list.findViewById( R.id.drawer_menu__scanner_options_select_app ).getVisibility() );
        assertEquals( 7001, tap( R.id.drawer_menu__scan ).requestCode );
        assertEquals( "com.blogspot.evvatra.barcode", remembered() );
    }

    @Test
    public void emptyCancelledOrUnknownReplies() {
        install( ZXING );
        // Saving ZXING beforehand skips the chooser, so every tap starts that app directly.
        new ScannerSettings( RuntimeEnvironment.getApplication() ).getScannerAppId().put( ZXING );
        startList();
        // An OK reply with empty content stores nothing and warns with a toast.
        reply( tap( R.id.drawer_menu__scan ), Activity.RESULT_OK, "", "QR_CODE" );
        assertEquals( "Nothing was scanned", ShadowToast.getTextOfLatestToast() );
        // A cancelled reply is ignored whatever its content, so no row is stored and no page is
        // opened.
        reply( tap( R.id.drawer_menu__scan ), Activity.RESULT_CANCELED, "ignored", "QR_CODE" );
        assertEquals( 0, Code.listAll( Code.class ).size() );
        assertNull( shadowOf( list ).getNextStartedActivityForResult() );

        // UPC_E has no matching BarcodeType, so the content is saved as a QR code with a warning
        // and is still opened.
        reply( tap( R.id.drawer_menu__scan ), Activity.RESULT_OK, "01234565", "UPC_E" );
        assertEquals( "Unknown code type, saved as QR Code", ShadowToast.getTextOfLatestToast() );
        storedAndOpened( BarcodeType.QR_Code, "01234565" );
    }
}
