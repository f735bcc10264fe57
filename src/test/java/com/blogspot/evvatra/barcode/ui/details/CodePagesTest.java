package com.blogspot.evvatra.barcode.ui.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.CodeList;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.edit.CodeEditActivity_;
import com.blogspot.evvatra.barcode.ui.list.CodeListActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages, zoom and delete, from the code list as the user taps them.
 */
@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class CodePagesTest {

    private static final String VCARD = "BEGIN:VCARD\nVERSION:3.0\nN:John Doe\nORG:Acme\nTITLE:Boss\nTEL:+123456\n"
            + "URL:http://acme.com\nEMAIL:john@acme.com\nADR:Main St 1\nNOTE:Hi\nEND:VCARD";

    private CodeList codes;
    private CodeListActivity_ list;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        codes = SharedCodeList.getInstance( RuntimeEnvironment.getApplication() );
        codes.addCode( BarcodeType.QR_Code, "http://example.com/page", null, new ArrayList( Arrays.asList( "web" ) ) );
        codes.addCode( BarcodeType.QR_Code, VCARD, "met at the fair", new ArrayList( Arrays.asList( "work", "people" ) ) );
        codes.addCode( BarcodeType.EAN_13, "5901234123457", null, new ArrayList( Arrays.asList( "work" ) ) );
        list = Robolectric.buildActivity( CodeListActivity_.class ).setup().get();
        idle();
    }

    @Test
    public void rowOpensItsPage() {
        // Drawer tags: all, people, web, work. With "work" the list shows the contact and the EAN-13.
        ViewGroup tags = (ViewGroup) list.findViewById( R.id.drawer_menu__tags_area );
        tags.getChildAt( 3 ).findViewById( R.id.drawer_menu_item ).performClick();
        idle();
        CodePagesActivity_ pages = tapRow( 1 );
        ViewPager pager = pages.findViewById( R.id.code_pages__pager );
        assertEquals( 2, pager.getCurrentItem() );
        View page = currentPage( pager );
        assertEquals( "EAN-13", text( page, R.id.code_page__type ) );
        assertEquals( "5901234123457", row( page, 1 ).getText().toString() );
        assertNull( row( page, 2 ) );
        assertNull( row( page, 9 ) );
        assertEquals( "work", text( page, R.id.code_page__tags ) );
        Bitmap barcode = ( (BitmapDrawable) ( (ImageView) page.findViewById( R.id.code_page__icon ) ).getDrawable() ).getBitmap();
        assertEquals( pager.getWidth(), barcode.getWidth() );
        assertEquals( pager.getWidth(), barcode.getHeight() );

        // The underline sits under the third of three pages, then follows the pager to the first.
        View indicator = pages.findViewById( R.id.code_pages__page_indicator );
        assertEquals( indicator.getWidth() * 2 / 3, underlineLeft( indicator ), 1 );
        pager.setCurrentItem( 0, false );
        idle();
        assertEquals( 0, underlineLeft( indicator ) );
        assertEquals( "Web address", text( currentPage( pager ), R.id.code_page__type ) );

        shadowOf( pages ).clickMenuItem( R.id.page_menu__edit );
        Intent edit = shadowOf( pages ).getNextStartedActivityForResult().intent;
        assertEquals( CodeEditActivity_.class.getName(), edit.getComponent().getClassName() );
        assertEquals( codes.getCodes().get( 0 ), codes.getCode( (Long) edit.getSerializableExtra( "codeId" ) ) );

        for( View button : pages.findViewById( R.id.toolbar ).getTouchables() ) {
            if( button instanceof ImageButton ) {
                button.performClick(); // the up arrow
            }
        }
        assertTrue( pages.isFinishing() );
    }

    @Test
    public void contactPageShowsItsRows() {
        ViewPager pager = tapRow( 1 ).findViewById( R.id.code_pages__pager );
        View page = currentPage( pager );
        assertEquals( "Contact", text( page, R.id.code_page__type ) );
        List<String> rows = new ArrayList<>();
        for( int i = 1; i <= 9; i++ ) {
            rows.add( row( page, i ).getText().toString() );
        }
        assertEquals( Arrays.asList( "John Doe", "Boss", "Acme", "+1-234-56", "http://acme.com", "john@acme.com", "Main St 1",
                "Hi", "met at the fair" ), rows );
        assertEquals( row( page, 2 ).getTextSize(), row( page, 8 ).getTextSize(), 0 );
        assertTrue( row( page, 1 ).getTextSize() > row( page, 2 ).getTextSize() );
        assertEquals( "work, people", text( page, R.id.code_page__tags ) );
    }

    @Test
    public void barcodeZoomsToFullScreen() {
        ViewPager pager = tapRow( 2 ).findViewById( R.id.code_pages__pager );
        currentPage( pager ).findViewById( R.id.code_page__icon ).performClick();
        Intent intent = shadowOf( RuntimeEnvironment.getApplication() ).getNextStartedActivity();
        CodeZoomActivity_ zoom = Robolectric.buildActivity( CodeZoomActivity_.class, intent ).setup().get();
        idle();
        ImageView image = zoom.findViewById( R.id.code_zoom__image );
        Bitmap bitmap = ( (BitmapDrawable) image.getDrawable() ).getBitmap();
        assertTrue( ( zoom.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN ) != 0 );
        assertEquals( zoom.getWindow().getDecorView().getWidth(), image.getWidth() );
        assertEquals( image.getWidth() + "x" + image.getHeight(), bitmap.getWidth() + "x" + bitmap.getHeight() );
        int[] middle = new int[bitmap.getWidth()];
        bitmap.getPixels( middle, 0, middle.length, 0, bitmap.getHeight() / 2, middle.length, 1 );
        assertTrue( Arrays.stream( middle ).filter( pixel -> pixel == 0xFF000000 ).count() > 50 );
    }

    @Test
    public void deleteAsksAndMovesToThePreviousPage() {
        List all = codes.getCodes();
        CodePagesActivity_ pages = tapRow( 1 );
        ViewPager pager = pages.findViewById( R.id.code_pages__pager );
        assertEquals( "Delete this code?", delete( pages, DialogInterface.BUTTON_NEGATIVE ) );
        assertEquals( 3, codes.getCodes().size() );

        // The middle code: back to the previous page. The first code: page 0 stays.
        delete( pages, DialogInterface.BUTTON_POSITIVE );
        assertEquals( Arrays.asList( all.get( 0 ), all.get( 2 ) ), codes.getCodes() );
        assertEquals( 0, pager.getCurrentItem() );
        assertEquals( 2, pager.getAdapter().getCount() );
        delete( pages, DialogInterface.BUTTON_POSITIVE );
        assertEquals( Arrays.asList( all.get( 2 ) ), codes.getCodes() );
        assertEquals( 0, pager.getCurrentItem() );
        assertEquals( "EAN-13", text( currentPage( pager ), R.id.code_page__type ) );
        assertFalse( pages.isFinishing() );
        // The last code closes the pages; the list refreshes on return.
        delete( pages, DialogInterface.BUTTON_POSITIVE );
        assertTrue( codes.getCodes().isEmpty() );
        assertTrue( pages.isFinishing() );
        assertTrue( Code.listAll( Code.class ).isEmpty() );

        ListView rows = (ListView) list.findViewById( R.id.code_list__list );
        assertEquals( 3, rows.getAdapter().getCount() );
        shadowOf( list ).receiveResult( shadowOf( list ).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null );
        assertEquals( View.VISIBLE, list.findViewById( R.id.code_list__tip ).getVisibility() );
        assertEquals( 0, rows.getAdapter().getCount() );
    }

    /** Taps the list's row and starts the pages screen with the intent the tap sent. */
    private CodePagesActivity_ tapRow( int row ) {
        ListView rows = (ListView) list.findViewById( R.id.code_list__list );
        rows.performItemClick( rows.getChildAt( row ), row, row );
        Intent intent = shadowOf( list ).peekNextStartedActivityForResult().intent;
        CodePagesActivity_ pages = Robolectric.buildActivity( CodePagesActivity_.class, intent ).setup().get();
        idle();
        return pages;
    }

    /** Picks menu delete, answers the question with the given button and returns its text. */
    private static String delete( CodePagesActivity_ pages, int button ) {
        shadowOf( pages ).clickMenuItem( R.id.page_menu__delete );
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ( (TextView) dialog.findViewById( android.R.id.message ) ).getText().toString();
        dialog.getButton( button ).performClick();
        idle();
        return message;
    }

    private static View currentPage( ViewPager pager ) {
        for( int i = 0; i < pager.getChildCount(); i++ ) {
            View page = pager.getChildAt( i );
            if( page.getLeft() == pager.getScrollX() ) {
                return page;
            }
        }
        throw new AssertionError( "no page at " + pager.getScrollX() );
    }

    private static TextView row( View page, int n ) {
        int[] ids = { 0, R.id.code_page_header_row1, R.id.code_page_header_row2, R.id.code_page_header_row3,
                R.id.code_page_header_row4, R.id.code_page_header_row5, R.id.code_page_header_row6,
                R.id.code_page_header_row7, R.id.code_page_header_row8, R.id.code_page_header_row9 };
        View row = page.findViewById( ids[n] );
        return row.findViewById( R.id.code_page_header_row__container ).getVisibility() == View.VISIBLE
                ? (TextView) row.findViewById( R.id.code_page_header_row__text ) : null;
    }

    private static String text( View page, int id ) {
        return ( (TextView) page.findViewById( id ) ).getText().toString();
    }

    /** The first drawn column of the page indicator. */
    private static int underlineLeft( View indicator ) {
        Bitmap bitmap = Bitmap.createBitmap( indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888 );
        indicator.draw( new Canvas( bitmap ) );
        for( int x = 0; x < bitmap.getWidth(); x++ ) {
            if( bitmap.getPixel( x, bitmap.getHeight() / 2 ) != 0 ) {
                return x;
            }
        }
        return -1;
    }

    private static void idle() {
        shadowOf( Looper.getMainLooper() ).idle();
    }
}
