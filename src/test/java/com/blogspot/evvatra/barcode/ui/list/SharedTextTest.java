/*
 * Checks that text shared with ACTION_SEND to the launcher activity is stored as a new QR code and
 * opened in CodePagesActivity_, and that empty or over-long text is refused with a toast. The
 * share helper builds the list activity from the send intent and returns whatever it started for a
 * result. The first test then builds the pages activity from that intent to see which code is
 * shown.
 */
package com.blogspot.evvatra.barcode.ui.list;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.CodeItem;
import com.blogspot.evvatra.barcode.model.SharedCodeList;
import com.blogspot.evvatra.barcode.ui.details.CodePagesActivity_;
import com.blogspot.evvatra.barcode.ui.details.OpenMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Text shared to the launcher activity becomes a QR code opened on its page.
 */
@RunWith( RobolectricTestRunner.class )
public class SharedTextTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    /** Sends the text as Android delivers ACTION_SEND to the activity's intent filter; returns the page it opened. */
    private static Intent share( final String text ) {
        final Intent send = new Intent( Intent.ACTION_SEND ).setType( "text/plain" ).putExtra( Intent.EXTRA_TEXT, text );
        // Resolving the intent first proves the manifest routes plain-text sends to
        // CodeListActivity_, not only that the activity copes when built with such an intent.
        assertEquals( CodeListActivity_.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity( send, 0 ).activityInfo.name );
        final CodeListActivity_ list = Robolectric.buildActivity( CodeListActivity_.class, send ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        final ShadowActivity.IntentForResult started = shadowOf( list ).getNextStartedActivityForResult();
        // Null means the text was refused and no page was opened.
        return started == null ? null : started.intent;
    }

    private static String text( final Code code ) {
        return code.getCodeType() + " " + code.getText();
    }

    @Test
    public void sharedTextBecomesQrCodeOpenedOnItsPage() {
        // An existing code shows that the shared one is appended as the second row rather than
        // replacing the list.
        SharedCodeList.getInstance( RuntimeEnvironment.getApplication() ).addCode( BarcodeType.EAN_8, "12345670", "", new ArrayList() );
        final Intent page = share( "Hello shared" );
        final List<String> rows = new ArrayList<>();
        for( final Code code : Code.listAll( Code.class ) ) {
            rows.add( text( code ) );
        }
        assertEquals( Arrays.asList( "EAN_8 12345670", "QR_Code Hello shared" ), rows );

        assertEquals( CodePagesActivity_.class.getName(), page.getComponent().getClassName() );
        assertEquals( OpenMode.OPEN_FOR_DETAILS, page.getSerializableExtra( "action" ) );
        final CodePagesActivity_ pages = Robolectric.buildActivity( CodePagesActivity_.class, page ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        // The pager's current item indexes the shared code list, so the page shown must hold the
        // new QR code.
        final int shown = ( (ViewPager) pages.findViewById( R.id.code_pages__pager ) ).getCurrentItem();
        final CodeItem code = (CodeItem) SharedCodeList.getInstance( pages ).getCodes().get( shown );
        assertEquals( BarcodeType.QR_Code, code.getCodeType() );
        assertEquals( "Hello shared", code.getDisplayText( pages ).toString() );
    }

    @Test
    public void emptyOrTooLongTextIsRefused() {
        // 513 characters is one over the limit; the 512-character copy below is accepted, so the
        // bound is inclusive.
        final char[] text = new char[513];
        Arrays.fill( text, 'x' );
        assertNull( share( "" ) );
        assertEquals( "Required", ShadowToast.getTextOfLatestToast() );
        assertNull( share( new String( text ) ) );
        assertEquals( "The text is too long (at most 512 characters)", ShadowToast.getTextOfLatestToast() );
        // Neither refusal stored a row.
        assertEquals( 0, Code.listAll( Code.class ).size() );
        assertNotNull( share( new String( text, 0, 512 ) ) );
        assertEquals( 1, Code.listAll( Code.class ).size() );
    }
}
