/*
 * Each test writes codes.db directly with raw SQL in one old schema, sets its version, then
 * launches CodeListActivity_ so the app opens the file and upgrades or repairs it. launchOn
 * returns the visible texts of the single list row, joined with " / ", and then adds a code
 * through SharedCodeList to show that Sugar can still write afterwards.
 */
package com.blogspot.evvatra.barcode;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.list.CodeListActivity_;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * codes.db left at an old version (tables as onUpgrade expects them) or with the old lower-case
 * columns: the launched code list upgrades or repairs it, keeps the rows, and Sugar reads and writes them.
 */
@RunWith( RobolectricTestRunner.class )
public class CodeDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Drops the cached SharedCodeList so the launch reopens the freshly written file.
        Fixtures.reset();
    }

    @Test
    public void upgradesFromVersion1() {
        // Version 1 has no description column, so only the text shows.
        assertEquals( "12345678", launchOn( 1, "CREATE TABLE codes ( _id INTEGER PRIMARY KEY AUTOINCREMENT, codeType TEXT, text TEXT )",
                "INSERT INTO codes VALUES ( 5, 'EAN_8', '12345678' )" ) );
    }

    @Test
    public void upgradesFromVersion2() {
        // Version 2 adds desc, so text and description both show.
        assertEquals( "12345678 / note", launchOn( 2, "CREATE TABLE codes ( _id INTEGER PRIMARY KEY AUTOINCREMENT, codeType TEXT, "
                + "text TEXT, desc TEXT )", "INSERT INTO codes VALUES ( 5, 'EAN_8', '12345678', 'note' )" ) );
    }

    @Test
    public void upgradesFromVersion3() {
        // Version 3 uses upper-case names with desc before text; the row still reads the same.
        assertEquals( "12345678 / note", launchOn( 3, "CREATE TABLE CODE ( ID INTEGER PRIMARY KEY AUTOINCREMENT , CODE_TYPE , "
                + "DESC TEXT, TEXT TEXT )", "INSERT INTO CODE VALUES ( 5, 'EAN_8', 'note', '12345678' )" ) );
    }

    @Test
    public void repairsLowerCaseColumns() {
        // Lower-case columns with tags stored as "a|b"; after the repair the tags show as "a, b".
        assertEquals( "12345678 / note / a, b", launchOn( 4, "CREATE TABLE CODE ( id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "code_type , desc TEXT, tags TEXT, text TEXT )", "INSERT INTO CODE VALUES ( 5, 'EAN_8', 'note', 'a|b', '12345678' )" ) );
        // The repair announces itself with a toast.
        assertEquals( "Fixing Database", ShadowToast.getTextOfLatestToast() );
    }

    /**
     * Builds codes.db at the given version, launches the list and returns its only row's shown
     * texts; then checks a new code with tags is stored after the kept row.
     */
    private String launchOn( final int version, final String create, final String insert ) {
        // Creates the file at the app's own database path before the app touches it.
        final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase( context.getDatabasePath( "codes.db" ), null );
        db.execSQL( create );
        db.execSQL( insert );
        // setVersion sets SQLite's user_version, which SQLiteOpenHelper compares with its own
        // version to decide whether onUpgrade runs.
        db.setVersion( version );
        db.close();
        final CodeListActivity_ activity = Robolectric.buildActivity( CodeListActivity_.class ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        final ViewGroup list = (ViewGroup) activity.findViewById( R.id.code_list__list );
        // Exactly one row: the inserted code, kept through the upgrade.
        assertEquals( 1, list.getChildCount() );
        final StringBuilder row = new StringBuilder();
        for( final int id : new int[] { R.id.code_list_item__text, R.id.code_list_item__desc, R.id.code_list_item__tags } ) {
            final TextView view = (TextView) list.getChildAt( 0 ).findViewById( id );
            // Hidden fields, such as a missing description, are left out of the joined string.
            if( view.getVisibility() == View.VISIBLE )
                row.append( row.length() > 0 ? " / " : "" ).append( view.getText() );
        }
        SharedCodeList.getInstance( context ).addCode( BarcodeType.QR_Code, "new", null, Arrays.asList( "t" ) );
        final List<Code> codes = Code.listAll( Code.class );
        // The new code gets id 6, continuing after the kept id 5.
        assertEquals( "[5, 6]", Arrays.asList( codes.get( 0 ).getId(), codes.get( 1 ).getId() ).toString() );
        // A one-tag list is stored as that tag alone, with no separator.
        assertEquals( "t", codes.get( 1 ).getTags() );
        return row.toString();
    }
}
