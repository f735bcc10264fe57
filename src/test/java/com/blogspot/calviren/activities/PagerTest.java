/*
 * Robolectric tests of the pager screen and the code list it opens: launching PagerActivity, Back
 * handling, adding and editing pages, returning results from ListActivity, first-run and
 * shared-text start-up, and the options menu. Every helper idles the main looper after acting, so
 * posted work is done before the asserts run. Each test begins with Fixtures.reset because
 * PagerController.codes is static and would otherwise keep pages from an earlier test. Results
 * from the list are fed to the pager by hand through receiveResult.
 */
package com.blogspot.calviren.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode makes bitmaps hold real pixels, which isBlank inspects.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class PagerTest {

    /**
     * Description of the first-run sample code; the pager's about field shows it while that page
     * is current.
     */
    private static final String SAMPLE = "Barcode Generator in Google Play";

    @Before
    public void setUp() throws Exception {
        // Forgets static singletons and pages so every test starts as a fresh process would.
        Fixtures.reset();
    }

    private static <T extends Activity> T launch( final Class<T> type, final Intent intent ) {
        // setup runs create, start and resume and makes the window visible; idle then runs
        // whatever they posted.
        final T activity = Robolectric.buildActivity( type, intent ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        return activity;
    }

    private static PagerActivity pager() {
        // No extras, so the pager starts without shared text.
        return launch( PagerActivity.class, null );
    }

    private static ViewPager viewPager( final Activity activity ) {
        return (ViewPager) activity.findViewById( R.id.pager_container );
    }

    private static String about( final Activity activity ) {
        return ( (TextView) activity.findViewById( R.id.about ) ).getText().toString();
    }

    private static void back( final Activity activity ) {
        // Down and up, as the system sends them: an unconsumed down makes the up call onBackPressed.
        for( final int action : new int[]{ KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP } )
            activity.dispatchKeyEvent( new KeyEvent( action, KeyEvent.KEYCODE_BACK ) );
        // Lets toasts, page changes and started activities settle before the caller checks them.
        shadowOf( Looper.getMainLooper() ).idle();
    }

    /** Back until the pager opens the list; returns the list started with the recorded intent. */
    private static ListActivity openList( final PagerActivity pager ) {
        ShadowActivity.IntentForResult started = null;
        // The pager can use Back itself first (to end editing, for one), so up to three presses
        // are tried until it starts the list.
        for( int i = 0; i < 3 && started == null; i++ ) {
            back( pager );
            started = shadowOf( pager ).getNextStartedActivityForResult();
        }
        // The list is built with the recorded intent, so any extras the pager put in it reach the
        // list.
        assertEquals( ListActivity.class.getName(), started.intent.getComponent().getClassName() );
        return launch( ListActivity.class, started.intent );
    }

    /** Feeds the finished list's result back to the pager, as the system does. */
    private static void returnTo( final PagerActivity pager, final ListActivity list ) {
        // The list must already have called finish, as it does when returning a result.
        assertTrue( list.isFinishing() );
        // receiveResult matches this intent against the pager's recorded startActivityForResult
        // calls to find the request code, then delivers the list's result code and data.
        shadowOf( pager ).receiveResult( new Intent( pager, ListActivity.class ), shadowOf( list ).getResultCode(), shadowOf( list ).getResultIntent() );
        shadowOf( Looper.getMainLooper() ).idle();
    }

    /** The enabled (editable) text field of the pager's pages, if one is shown. */
    private static EditText editedText( final ViewPager viewPager ) {
        for( int i = 0; i < viewPager.getChildCount(); i++ ) {
            // Each page view is a ViewGroup with the ImageView at child 0 and the EditText at
            // child 1.
            final EditText text = (EditText) ( (ViewGroup) viewPager.getChildAt( i ) ).getChildAt( 1 );
            // Only a page in edit mode has its field enabled; null means none of the pages the
            // pager holds is being edited.
            if( text.isEnabled() )
                return text;
        }
        return null;
    }

    private static boolean isBlank( final Bitmap bitmap ) {
        // Transparent black (0) and transparent white count as blank; any other pixel means a code
        // was drawn.
        for( int x = 0; x < bitmap.getWidth(); x++ )
            for( int y = 0; y < bitmap.getHeight(); y++ )
                if( bitmap.getPixel( x, y ) != 0 && bitmap.getPixel( x, y ) != 0x00FFFFFF )
                    return false;
        return true;
    }

    @Test
    public void pagerShowsPagesAddsOneEditsItAndOpensTheList() {
        final PagerActivity pager = pager();
        final ViewPager viewPager = viewPager( pager );
        System.out.println( "pages " + viewPager.getAdapter().getCount() + ", current " + viewPager.getCurrentItem() + ", about: " + about( pager ) );
        // First run gives two pages, the sample and an empty one in edit mode.
        assertEquals( 2, viewPager.getAdapter().getCount() );
        back( pager );
        // That Back ended editing of page 1 instead of opening the list.
        assertFalse( PagerController.codes.get( 1 ).isEditing() );
        assertNull( editedText( viewPager ) );

        // The layout's add button (android:onClick="add").
        ( (ViewGroup) pager.findViewById( R.id.about ).getParent() ).getChildAt( 2 ).performClick();
        // Lets the add click's posted page change run.
        shadowOf( Looper.getMainLooper() ).idle();
        assertEquals( 3, viewPager.getAdapter().getCount() );
        // The new page is appended and made current (index 2) in edit mode.
        assertEquals( 2, viewPager.getCurrentItem() );
        final EditText text = editedText( viewPager );
        text.setText( "Hello pager" );
        // Back ends editing: the field is disabled and the page's image now shows the code for the
        // entered text.
        back( pager );
        final ImageView image = (ImageView) ( (ViewGroup) text.getParent() ).getChildAt( 0 );
        System.out.println( "stopped: " + PagerController.codes.get( 2 ).getText() + ", image " + image.getDrawable().getIntrinsicWidth() );
        assertFalse( text.isEnabled() );
        assertFalse( isBlank( ( (BitmapDrawable) image.getDrawable() ).getBitmap() ) );
        // That Back was used to end editing, so the list has not been started.
        assertNull( shadowOf( pager ).getNextStartedActivityForResult() );
        // With no page in edit mode, a later Back opens the list.
        openList( pager );
    }

    @Test
    public void listPickReturnsToThatPage() {
        final PagerActivity pager = pager();
        final ListActivity list = openList( pager );
        final ListView rows = (ListView) list.findViewById( R.id.list );
        // Measuring and laying out the ListView makes it create row views, which getChildAt needs.
        rows.measure( 0, 0 );
        rows.layout( 0, 0, 480, 800 );
        System.out.println( "rows " + rows.getCount() + ": " + ( (TextView) ( (ViewGroup) rows.getChildAt( 0 ) ).getChildAt( 1 ) ).getText() );
        // One row per pager page.
        assertEquals( 2, rows.getCount() );
        shadowOf( rows ).performItemClick( 0 );
        assertEquals( Activity.RESULT_FIRST_USER, shadowOf( list ).getResultCode() );
        // Back in the pager, the picked page is current and its description fills the about field.
        returnTo( pager, list );
        assertEquals( 0, viewPager( pager ).getCurrentItem() );
        assertEquals( SAMPLE, about( pager ) );
    }

    @Test
    public void listAddSwitchAndBackTwice() {
        final PagerActivity pager = pager();
        ListActivity list = openList( pager );
        // add(null) stands in for the layout's button click; the list finishes with a result that
        // makes the pager add a page.
        list.add( null );
        returnTo( pager, list );
        assertEquals( 3, viewPager( pager ).getAdapter().getCount() );
        // The added page is appended and made current.
        assertEquals( 2, viewPager( pager ).getCurrentItem() );

        list = openList( pager );
        // The switch button also returns to the pager but adds no page.
        list.findViewById( R.id.switch_button ).performClick();
        returnTo( pager, list );
        assertEquals( 3, viewPager( pager ).getAdapter().getCount() );

        // The system's Back (a gesture, say) finishes the list with the default result: no new page.
        list = openList( pager );
        list.onBackPressed();
        returnTo( pager, list );
        assertEquals( 3, viewPager( pager ).getAdapter().getCount() );

        list = openList( pager );
        // Back keys inside the list: the first press only shows a toast.
        back( list );
        System.out.println( "first back: " + ShadowToast.getTextOfLatestToast() );
        assertFalse( shadowOf( list ).isTaskMovedToBack() );
        back( list );
        System.out.println( "second back: " + ShadowToast.getTextOfLatestToast() );
        // The second press moves the task to the back instead of finishing the list.
        assertTrue( shadowOf( list ).isTaskMovedToBack() );
        assertFalse( list.isFinishing() );
    }

    @Test
    public void firstRunAddsSampleAndWhatsNewOnceLaterRunsOneEmptyPage() {
        PagerActivity pager = pager();
        // The first launch shows the what's-new dialog built from the changelog.
        final AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println( "what's new: " + shadowOf( whatsNew ).getMessage() );
        assertTrue( shadowOf( whatsNew ).getMessage().toString().contains( "Shared text becomes a new QR code page." ) );
        assertEquals( "http://app.example/barcode", PagerController.codes.get( 0 ).getText() );
        assertEquals( SAMPLE, PagerController.codes.get( 0 ).getDescription() );
        // First run stores the sample code, then an empty page in edit mode.
        assertTrue( PagerController.codes.get( 1 ).isEditing() );
        // Forgets that dialog so the next launch's check starts from none.
        ShadowAlertDialog.reset();

        pager = pager();
        assertEquals( 2, PagerController.codes.size() );
        // A second launch keeps both codes and shows no dialog, since the flag for this version is
        // now set.
        assertNull( ShadowAlertDialog.getLatestAlertDialog() );

        PagerController.codes.clear();
        pager = pager();
        // With no codes left and first run over, the pager starts with one empty page in edit
        // mode, not the sample.
        assertEquals( 1, PagerController.codes.size() );
        assertTrue( PagerController.codes.get( 0 ).isEditing() );
        back( pager );
        // Back on that lone page keeps it editing and still opens the list.
        assertTrue( PagerController.codes.get( 0 ).isEditing() );
        assertNotNull( shadowOf( pager ).getNextStartedActivityForResult() );
    }

    @Test
    public void sharedTextBecomesQrPageEmptyOrTooLongIsRefused() {
        // The same intent is reused; each putExtra replaces EXTRA_TEXT.
        final Intent share = new Intent( Intent.ACTION_SEND ).setType( "text/plain" );
        PagerActivity pager = launch( PagerActivity.class, share.putExtra( Intent.EXTRA_TEXT, "Hello shared" ) );
        assertEquals( 1, PagerController.codes.size() );
        assertEquals( "Hello shared", PagerController.codes.get( 0 ).getText() );
        // Shared text becomes the only page, already out of edit mode.
        assertFalse( PagerController.codes.get( 0 ).isEditing() );
        // 513 characters must be refused as too long.
        final char[] tooLong = new char[513];
        Arrays.fill( tooLong, 'x' );
        for( final String text : new String[]{ "", new String( tooLong ) } ) {
            pager = launch( PagerActivity.class, share.putExtra( Intent.EXTRA_TEXT, text ) );
            System.out.println( "refused: " + ShadowToast.getTextOfLatestToast() );
            // Neither the empty nor the too-long text adds a page.
            assertEquals( 1, PagerController.codes.size() );
        }
        // The last toast comes from the too-long text.
        assertEquals( pager.getString( R.string.code_validate_too_long ), ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void menuAddsPageRatesShowsAboutAndExits() {
        final PagerActivity pager = pager();
        final Menu menu = new RoboMenu( pager );
        // RoboMenu gives onCreateOptionsMenu a menu to inflate into without a real window.
        pager.onCreateOptionsMenu( menu );
        final StringBuilder titles = new StringBuilder();
        for( int i = 0; i < menu.size(); i++ )
            titles.append( menu.getItem( i ).getTitle() ).append( '|' );
        System.out.println( "menu: " + titles );
        // The screen's own item comes before the three shared ones.
        assertEquals( "New page|Rate this app|About|Exit|", titles.toString() );
        shadowOf( pager ).clickMenuItem( R.id.main_menu_add );
        assertEquals( 3, PagerController.codes.size() );
        shadowOf( pager ).clickMenuItem( R.id.common_menu_rate );
        // Rate starts a view of the store page for the app's package.
        assertEquals( "market://details?id=com.example.barcode", shadowOf( pager ).getNextStartedActivity().getDataString() );
        shadowOf( pager ).clickMenuItem( R.id.common_menu_about );
        assertEquals( pager.getString( R.string.about_dialog_message ), shadowOf( ShadowAlertDialog.getLatestAlertDialog() ).getMessage().toString() );
        assertFalse( shadowOf( pager ).isTaskMovedToBack() );
        shadowOf( pager ).clickMenuItem( R.id.common_menu_exit );
        // Exit moves the task to the back rather than finishing.
        assertTrue( shadowOf( pager ).isTaskMovedToBack() );
    }
}
