/*
 * Drives CodeListActivity_ under Robolectric as a user would. Codes are stored through
 * SharedCodeList, the activity is rebuilt from the launcher intent, and the assertions read the
 * visible list rows and the drawer's tag entries. The helpers launch, idle, rows and drawer are
 * shared by every test. Each UI action that posts work to the main looper is followed by idle, so
 * the filtered or sorted list is laid out before it is read. Stored codes and preferences outlive
 * a launch within a test, which the start and sort tests rely on.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.SharedCodeList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launched CodeListActivity_: start, find, sort, rate, floating menu.
 */
@RunWith( RobolectricTestRunner.class )
public class CodeListTest {

    /**
     * Robolectric's application context, used for the database path, the default preferences and
     * the package manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    @Test
    public void startShowsTipOrStoredCodesWithDrawer() throws Exception {
        CodeListActivity_ activity = launch();
        // With no stored codes, the tip view takes the list's place and the drawer holds only the
        // all-codes entry with a count of 0.
        assertEquals( View.VISIBLE, activity.emptyView.getVisibility() );
        assertEquals( View.GONE, activity.listView.getVisibility() );
        assertEquals( Arrays.asList( "All codes 0" ), drawer( activity ) );
        // Opening the database file directly pins the schema version the app creates on first
        // start at 4.
        assertEquals( 4, SQLiteDatabase.openDatabase( context.getDatabasePath( "codes.db" ).getPath(), null,
                SQLiteDatabase.OPEN_READONLY ).getVersion() );

        // The first code has no note and no tags; the second has a note and two tags, given in the
        // order work then home.
        store( "12345678", null, BarcodeType.EAN_8 );
        store( "Hello", "my note", BarcodeType.QR_Code, "work", "home" );
        activity = launch();
        assertEquals( "Barcodes", activity.toolbar.getTitle() );
        assertEquals( View.GONE, activity.emptyView.getVisibility() );
        assertEquals( Arrays.asList( "12345678", "Hello" ), rows( activity ) );
        final View row = activity.listView.getChildAt( 1 );
        assertEquals( R.drawable.ic_qrcode_black_24dp, shadowOf( ( (ImageView) row.findViewById( R.id.code_list_item__icon ) )
                .getDrawable() ).getCreatedFromResId() );
        assertEquals( "my note", text( row, R.id.code_list_item__desc ) );
        // Tags on a row keep their stored order, joined by a comma and a space, while the drawer
        // lists them alphabetically with one code each.
        assertEquals( "work, home", text( row, R.id.code_list_item__tags ) );
        // A null note hides the description view rather than showing empty text.
        assertEquals( View.GONE, activity.listView.getChildAt( 0 ).findViewById( R.id.code_list_item__desc ).getVisibility() );
        assertEquals( Arrays.asList( "All codes 2", "home 1", "work 1" ), drawer( activity ) );
    }

    @Test
    public void findFiltersTextNoteAndTagsThenByDrawerTag() throws Exception {
        // The query ALPHA matches the first code by text, the second by note and the third by tag,
        // ignoring case; delta shares only the Work tag with the first.
        store( "Alpha text", "shop", BarcodeType.QR_Code, "Work" );
        store( "beta", "Alpha note", BarcodeType.QR_Code );
        store( "gamma", null, BarcodeType.QR_Code, "alphabet" );
        store( "delta", "x", BarcodeType.QR_Code, "Work" );
        final CodeListActivity_ activity = launch();
        final Menu menu = activity.toolbar.getMenu();
        // The search item must be expanded before its SearchView takes a query; idle then lets the
        // filter run.
        menu.performIdentifierAction( R.id.list_menu__search, 0 );
        final SearchView search = (SearchView) menu.findItem( R.id.list_menu__search ).getActionView();
        search.setQuery( "ALPHA", false );
        idle();
        assertEquals( Arrays.asList( "Alpha text", "beta", "gamma" ), rows( activity ) );
        final Spanned note = (Spanned) ( (TextView) activity.listView.getChildAt( 1 )
                .findViewById( R.id.code_list_item__desc ) ).getText();
        // Exactly one highlight covers characters 0 to 5 of 'Alpha note', which is the five-letter
        // query matched at the start of the note.
        final Object[] spans = note.getSpans( 0, note.length(), ForegroundColorSpan.class );
        assertEquals( 1, spans.length );
        assertEquals( 0, note.getSpanStart( spans[0] ) );
        assertEquals( 5, note.getSpanEnd( spans[0] ) );

        // Entry 2 is the Work tag, after All codes and alphabet, so tags are ordered ignoring
        // case. Choosing it narrows the still-active query to the one matching Work code and sets
        // the toolbar title to the tag.
        clickDrawer( activity, 2 );
        assertEquals( Arrays.asList( "Alpha text" ), rows( activity ) );
        assertEquals( "Work", activity.toolbar.getTitle() );
        // Closing the search clears the query but keeps the tag filter, so both Work codes show;
        // entry 0 then drops the tag.
        search.findViewById( android.support.v7.appcompat.R.id.search_close_btn ).performClick();
        idle();
        assertEquals( Arrays.asList( "Alpha text", "delta" ), rows( activity ) );
        clickDrawer( activity, 0 );
        assertEquals( Arrays.asList( "Alpha text", "beta", "gamma", "delta" ), rows( activity ) );
    }

    @Test
    public void sortTogglesDirectionAndIsRemembered() throws Exception {
        // The insertion order is b, c, a, which the time sort reproduces; c has no note.
        store( "b", "n2", BarcodeType.QR_Code );
        store( "c", null, BarcodeType.QR_Code );
        store( "a", "n1", BarcodeType.QR_Code );
        final CodeListActivity_ activity = launch();
        final int[] picks = { R.id.list_menu__sort_by_name, R.id.list_menu__sort_by_name, R.id.list_menu__sort_by_desc,
                R.id.list_menu__sort_by_desc, R.id.list_menu__sort_by_time, R.id.list_menu__sort_by_time,
                R.id.list_menu__sort_by_name };
        // Name sorts ascending, and a second pick reverses it. Note order puts c's missing note
        // first, then n1 and n2, and reverses on a repeat. Time gives insertion order and then its
        // reverse. Switching back to name starts ascending again.
        final String[] orders = { "[a, b, c]", "[c, b, a]", "[c, a, b]", "[b, a, c]", "[b, c, a]", "[a, c, b]", "[a, b, c]" };
        for( int i = 0; i < picks.length; i++ ) {
            activity.toolbar.getMenu().performIdentifierAction( picks[i], 0 );
            idle();
            assertEquals( orders[i], rows( activity ).toString() );
        }
        // After the loop the name sort is ascending, so one more pick turns it descending; the
        // choice is saved under sortOrder and a fresh launch shows it.
        activity.toolbar.getMenu().performIdentifierAction( R.id.list_menu__sort_by_name, 0 );
        assertEquals( "ALPHA_DESC", PreferenceManager.getDefaultSharedPreferences( context ).getString( "sortOrder", null ) );
        assertEquals( "[c, b, a]", rows( launch() ).toString() );
    }

    @Test
    public void rateOpensStorePageElseWebPage() throws Exception {
        final CodeListActivity_ activity = launch();
        // With checkActivities on, starting an activity that no intent filter resolves throws, so
        // the rate action must pick a URI that an installed app handles.
        shadowOf( RuntimeEnvironment.getApplication() ).checkActivities( true );
        final Uri web = Uri.parse( "https://play.google.com/store/apps/details?id=com.example.barcode" );
        final Uri store = Uri.parse( "market://details?id=com.example.barcode" );
        // At first only the web page resolves, so rating falls back to it; once the store URI also
        // resolves, it is preferred.
        handle( web );
        activity.drawerMenu.findViewById( R.id.drawer_menu__rate ).performClick();
        assertEquals( web, shadowOf( activity ).getNextStartedActivity().getData() );
        handle( store );
        activity.drawerMenu.findViewById( R.id.drawer_menu__rate ).performClick();
        final Intent intent = shadowOf( activity ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, intent.getAction() );
        assertEquals( store, intent.getData() );
    }

    @Test
    public void floatingMenuOpensClosesAndBackClosesItFirst() throws Exception {
        final CodeListActivity_ activity = launch();
        final CodeListFloatingButtonsView buttons = activity.floatingButtons;
        // A first tap expands the floating buttons, and back collapses them without finishing the
        // activity.
        buttons.fab.performClick();
        assertTrue( buttons.isExpanded() );
        activity.onBackPressed();
        assertFalse( buttons.isExpanded() );
        assertFalse( activity.isFinishing() );
        // Tapping the main button while expanded collapses the buttons and opens
        // CodePagesActivity_; back with nothing expanded then finishes the activity.
        buttons.fab.performClick();
        buttons.fab.performClick();
        assertFalse( buttons.isExpanded() );
        assertEquals( "com.blogspot.evvatra.barcode.ui.details.CodePagesActivity_",
                shadowOf( activity ).getNextStartedActivity().getComponent().getClassName() );
        activity.onBackPressed();
        assertTrue( activity.isFinishing() );
    }

    private void store( final String text, final String note, final BarcodeType type, final String... tags ) {
        // Writes through the shared list, so the codes exist before launch builds the activity
        // that reads them.
        SharedCodeList.getInstance( context ).addCode( type, text, note, Arrays.asList( tags ) );
    }

    private void handle( final Uri uri ) {
        final ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // A ResolveInfo registered for exactly this ACTION_VIEW intent makes the URI resolvable;
        // the URI's scheme is used as the package name.
        info.activityInfo.packageName = uri.getScheme();
        info.activityInfo.name = "Viewer";
        shadowOf( context.getPackageManager() ).addResolveInfoForIntent( new Intent( Intent.ACTION_VIEW, uri ), info );
    }

    private CodeListActivity_ launch() throws Exception {
        Fixtures.reset();
        // Building from the launcher intent starts the activity as the home screen would, with no
        // shared text; setup runs create, start and resume.
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        final CodeListActivity_ activity = Robolectric.buildActivity( CodeListActivity_.class, intent ).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf( Looper.getMainLooper() ).idle();
    }

    private static String text( final View view, final int id ) {
        return ( (TextView) view.findViewById( id ) ).getText().toString();
    }

    private static List<String> rows( final CodeListActivity_ activity ) {
        final List<String> rows = new ArrayList<>();
        // Reads only the child views the ListView has laid out, which is enough for the few codes
        // these tests store.
        for( int i = 0; i < activity.listView.getChildCount(); i++ )
            rows.add( text( activity.listView.getChildAt( i ), R.id.code_list_item__text ) );
        return rows;
    }

    private static List<String> drawer( final CodeListActivity_ activity ) {
        final ViewGroup tags = activity.drawerMenu.tagContainer;
        final List<String> entries = new ArrayList<>();
        for( int i = 0; i < tags.getChildCount(); i++ )
            entries.add( text( tags.getChildAt( i ), R.id.drawer_menu_item__text ) + " "
                    + text( tags.getChildAt( i ), R.id.drawer_menu_item__count ) );
        return entries;
    }

    private static void clickDrawer( final CodeListActivity_ activity, final int entry ) {
        // Clicks the entry's inner drawer_menu_item view, then idles so the list is filtered
        // again.
        activity.drawerMenu.tagContainer.getChildAt( entry ).findViewById( R.id.drawer_menu_item ).performClick();
        idle();
    }
}
