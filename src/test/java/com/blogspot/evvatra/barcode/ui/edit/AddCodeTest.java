package com.blogspot.evvatra.barcode.ui.edit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.details.CodePagesActivity_;
import com.blogspot.evvatra.barcode.ui.details.OpenMode;
import com.blogspot.evvatra.barcode.ui.list.CodeListActivity_;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a code through the choosers and editing a stored code from its page, with
 * the result codes every screen hands back.
 */
@RunWith( RobolectricTestRunner.class )
public class AddCodeTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    /** Starts, as the system would, the activity that from started for a result. */
    private static <T extends Activity> T next( final Activity from, final Class<T> type ) {
        final Intent intent = shadowOf( from ).getNextStartedActivityForResult().intent;
        assertEquals( type.getName(), intent.getComponent().getClassName() );
        final T started = Robolectric.buildActivity( type, intent ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        return started;
    }

    /** Hands the result of the finished child back to its parent; returns the result code. */
    private static int unwind( final Activity child, final Activity parent ) {
        assertTrue( child.isFinishing() );
        final int result = shadowOf( child ).getResultCode();
        shadowOf( parent ).receiveResult( child.getIntent(), result, shadowOf( child ).getResultIntent() );
        return result;
    }

    private static void type( final Activity activity, final int id, final String text ) {
        ( (TextView) activity.findViewById( id ) ).setText( text );
    }

    private static String text( final Activity activity, final int id ) {
        return ( (TextView) activity.findViewById( id ) ).getText().toString();
    }

    @Test
    public void addsWifiCodeFromListThroughChoosers() {
        final CodeListActivity_ list = Robolectric.buildActivity( CodeListActivity_.class ).setup().get();
        list.findViewById( R.id.code_list_floating_buttons__add_button ).performClick();
        list.findViewById( R.id.code_list_floating_buttons__add_button ).performClick();
        final CodePagesActivity_ pages = next( list, CodePagesActivity_.class );
        final SelectCodeTypeActivity_ types = next( pages, SelectCodeTypeActivity_.class );
        final ListView typeList = types.findViewById( R.id.select_code_type__list );
        assertEquals( 11, typeList.getCount() );
        assertEquals( BarcodeType.QR_Code, ( (CodeTypeItem) typeList.getItemAtPosition( 0 ) ).codeType );
        typeList.performItemClick( null, 0, 0 );
        final SelectQRCodeTypeActivity_ contents = next( types, SelectQRCodeTypeActivity_.class );
        final ListView contentList = contents.findViewById( R.id.select_code_type__list );
        assertEquals( 9, contentList.getCount() );
        contentList.performItemClick( null, 8, 0 );
        final CodeEditActivity_ edit = next( contents, CodeEditActivity_.class );
        assertEquals( "Edit QR Code", edit.toolbar.getTitle().toString() );
        type( edit, R.id.code_edit_wifi__ssid, "Home" );
        type( edit, R.id.code_edit_wifi__password, "secret" );
        type( edit, R.id.code_edit__code_desc, "router" );
        type( edit, R.id.code_edit__code_tags, "home net" );
        shadowOf( edit ).clickMenuItem( R.id.edit_menu__save );

        assertEquals( 1, unwind( edit, contents ) );
        assertEquals( 1, unwind( contents, types ) );
        assertEquals( 1, unwind( types, pages ) );
        final Code stored = Code.listAll( Code.class ).get( 0 );
        assertEquals( "WIFI:S:Home;P:secret;T:WPA;;", stored.getText() );
        assertEquals( "router", stored.getDesc() );
        assertEquals( "home|net", stored.getTags() );
        assertFalse( pages.isFinishing() );
        assertEquals( 1, ( (ViewPager) pages.findViewById( R.id.code_pages__pager ) ).getAdapter().getCount() );
    }

    @Test
    public void backClosesUntouchedEditorAndAsksAfterChanges() {
        final CodePagesActivity_ pages = Robolectric.buildActivity( CodePagesActivity_.class, CodePagesActivity_
                .intentBuilder( RuntimeEnvironment.getApplication() ).openMode( OpenMode.OPEN_TO_ADD ).get() ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        final SelectCodeTypeActivity_ types = next( pages, SelectCodeTypeActivity_.class );
        final ListView typeList = types.findViewById( R.id.select_code_type__list );
        final int ean13 = Arrays.asList( BarcodeType.values() ).indexOf( BarcodeType.EAN_13 );
        typeList.performItemClick( null, ean13, 0 );
        assertEquals( BarcodeType.EAN_13, CodeTypeRankerSingleton.getInstance( types ).sortedCodeTypes()[ 0 ] );
        final CodeEditActivity_ untouched = next( types, CodeEditActivity_.class );
        assertEquals( "Edit EAN-13", untouched.toolbar.getTitle().toString() );
        untouched.onBackPressed();
        assertEquals( 2, unwind( untouched, types ) );
        assertFalse( types.isFinishing() );

        typeList.performItemClick( null, ean13, 0 );
        final CodeEditActivity_ changed = next( types, CodeEditActivity_.class );
        type( changed, R.id.code_edit_simple__text1, "4" );
        changed.onBackPressed();
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals( "Leave without saving your changes?", ( (TextView) dialog.findViewById( android.R.id.message ) ).getText().toString() );
        assertFalse( changed.isFinishing() );
        dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        shadowOf( Looper.getMainLooper() ).idle();
        assertEquals( 2, unwind( changed, types ) );

        types.onBackPressed();
        assertEquals( 2, unwind( types, pages ) );
        assertTrue( pages.isFinishing() );
        assertEquals( 0, Code.listAll( Code.class ).size() );
    }

    @Test
    public void editsStoredContactFromItsPage() {
        final SharedCodeList store = SharedCodeList.getInstance( RuntimeEnvironment.getApplication() );
        store.addCode( BarcodeType.QR_Code, "Hello", null, Arrays.asList() );
        store.addCode( BarcodeType.QR_Code, "MECARD:N:Ann;TEL:555;;", "old", Arrays.asList( "a" ) );
        final CodePagesActivity_ pages = Robolectric.buildActivity( CodePagesActivity_.class, CodePagesActivity_
                .intentBuilder( RuntimeEnvironment.getApplication() ).codeIndex( 1 ).openMode( OpenMode.OPEN_FOR_DETAILS ).get() )
                .setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        final ViewPager pager = (ViewPager) pages.findViewById( R.id.code_pages__pager );
        // Untouched, back closes: also for a code stored without a note (as scans store them).
        for( int page : new int[] { 0, 1 } ) {
            pager.setCurrentItem( page, false );
            shadowOf( pages ).clickMenuItem( R.id.page_menu__edit );
            final CodeEditActivity_ untouched = next( pages, CodeEditActivity_.class );
            untouched.onBackPressed();
            assertEquals( 2, unwind( untouched, pages ) );
        }

        shadowOf( pages ).clickMenuItem( R.id.page_menu__edit );
        final CodeEditActivity_ edit = next( pages, CodeEditActivity_.class );
        assertEquals( "Ann", text( edit, R.id.code_edit_contact__name ) );
        assertEquals( "555", text( edit, R.id.code_edit_contact__phone_no ) );
        assertEquals( "old", text( edit, R.id.code_edit__code_desc ) );
        assertEquals( "a", text( edit, R.id.code_edit__code_tags ) );
        type( edit, R.id.code_edit_contact__phone_no, "556" );
        edit.onBackPressed();
        assertFalse( edit.isFinishing() );
        type( edit, R.id.code_edit__code_desc, "new" );
        type( edit, R.id.code_edit__code_tags, "b, c" );
        shadowOf( edit ).clickMenuItem( R.id.edit_menu__save );

        assertEquals( 1, unwind( edit, pages ) );
        final Code stored = Code.findById( Code.class, 2L );
        assertEquals( "MECARD:N:Ann;TEL:556;;", stored.getText() );
        assertEquals( "new", stored.getDesc() );
        assertEquals( "b|c", stored.getTags() );
        assertEquals( 1, pager.getCurrentItem() );
    }
}
