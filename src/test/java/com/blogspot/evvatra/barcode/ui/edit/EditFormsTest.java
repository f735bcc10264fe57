/*
 * Drives the code editor activity under Robolectric to check each content form: a test builds an
 * editor for a barcode type and content type, or for a stored code's id, types into fields by view
 * id, then clicks the save menu item. The save helper tells the two outcomes apart by whether the
 * activity finishes: if it stays open it returns the field's error, otherwise the text of the last
 * stored Code. Typing also starts a silent check that only dims or lights the save icon, so those
 * asserts poll with a time limit. Fixtures.reset runs before every test, and the ranking test
 * calls it again to stand for a restart.
 */
package com.blogspot.evvatra.barcode.ui.edit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Spinner;

import com.blogspot.evvatra.barcode.Fixtures;
import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.BarcodeType;
import com.blogspot.evvatra.barcode.model.Code;
import com.blogspot.evvatra.barcode.model.ContentType;
import com.blogspot.evvatra.barcode.model.SharedCodeList;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each edit form's fields, checks and the content it stores, the save icon's silent check
 * and the ranking of barcode types.
 */
@RunWith( RobolectricTestRunner.class )
public class EditFormsTest {

    /**
     * Field ids in the order the type helper fills them: a phone form uses only the first, SMS the
     * first two (number, message), e-mail three (address, subject, body) and geo all four
     * (latitude, longitude, altitude, query).
     */
    private static final int[] SIMPLE = { R.id.code_edit_simple__text1, R.id.code_edit_simple__text2,
            R.id.code_edit_simple__text3, R.id.code_edit_simple__text4 };

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    /**
     * The main looper is idled after setup so work the form posts while opening has run before a
     * test reads its views.
     */
    private static CodeEditActivity_ editor( final Intent intent ) {
        final CodeEditActivity_ editor = Robolectric.buildActivity( CodeEditActivity_.class, intent ).setup().get();
        shadowOf( Looper.getMainLooper() ).idle();
        return editor;
    }

    private static CodeEditActivity_ editor( final BarcodeType type, final ContentType meta ) {
        return editor( CodeEditActivity_.intentBuilder( RuntimeEnvironment.getApplication() ).setCodeType( type )
                .setMetaType( meta ).get() );
    }

    /** Types the texts into the fields in order; a null text leaves its field alone. */
    private static void type( final CodeEditActivity_ editor, final int[] ids, final String... texts ) {
        // The loop runs over the texts, so trailing ids are left alone, and there may never be
        // more texts than ids.
        for( int i = 0; i < texts.length; i++ ) {
            // Skipping null keeps what an earlier call typed: in the geo test the call null,
            // "180", "-1" keeps the -90 typed before it as latitude.
            if( texts[ i ] != null ) {
                ( (EditText) editor.findViewById( ids[ i ] ) ).setText( texts[ i ] );
            }
        }
    }

    /** Saves; returns the stored text, or the error shown on the field when the editor stays open. */
    private static String save( final CodeEditActivity_ editor, final int errorField ) {
        // A refused save leaves the activity open; if the field has no error the result reads
        // "error: null".
        shadowOf( editor ).clickMenuItem( R.id.edit_menu__save );
        if( !editor.isFinishing() ) {
            return "error: " + ( (EditText) editor.findViewById( errorField ) ).getError();
        }
        // The last element of the list is taken as the code this save just stored.
        final List<Code> codes = Code.listAll( Code.class );
        return codes.get( codes.size() - 1 ).getText();
    }

    /** Waits (bounded) for the silent check that follows typing, then returns the save icon's alpha. */
    private static int saveIconAlpha( final CodeEditActivity_ editor, final int expected ) throws Exception {
        // Polls at most 60 times at 50 ms apart, about three seconds; sleeping lets the check
        // progress and idling delivers its result to the icon. The alpha is returned even on
        // timeout, so the caller's assert reports the wrong value.
        for( int i = 0; i < 60 && editor.saveMenuItem.getIcon().getAlpha() != expected; i++ ) {
            Thread.sleep( 50 );
            shadowOf( Looper.getMainLooper() ).idle();
        }
        return editor.saveMenuItem.getIcon().getAlpha();
    }

    /**
     * A date takes three values, year, zero-based month and day, and a time takes two, hour and
     * minute: 2024, 4, 17 later shows as DTSTART 20240517. Both dialog kinds are AlertDialogs, so
     * one cast reaches the OK button.
     */
    private static void pick( final CodeEditActivity_ editor, final int field, final int... value ) {
        editor.findViewById( field ).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if( dialog instanceof DatePickerDialog ) {
            ( (DatePickerDialog) dialog ).updateDate( value[ 0 ], value[ 1 ], value[ 2 ] );
        } else {
            ( (TimePickerDialog) dialog ).updateTime( value[ 0 ], value[ 1 ] );
        }
        ( (android.app.AlertDialog) dialog ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        // Idling lets the dialog's listener write the picked value into the form before the next
        // step.
        shadowOf( Looper.getMainLooper() ).idle();
    }

    @Test
    public void textFormChecksPatternAndEncodeDimsSaveIconAndSplitsTags() throws Exception {
        final CodeEditActivity_ editor = editor( BarcodeType.EAN_13, ContentType.TEXT );
        final EditText input = editor.findViewById( R.id.code_edit_simple__text1 );
        assertEquals( "EAN-13", input.getHint().toString() );
        assertEquals( InputType.TYPE_CLASS_NUMBER, input.getInputType() );
        assertEquals( 13, ( (InputFilter.LengthFilter) input.getFilters()[ 0 ] ).getMax() );
        // With an empty field the icon starts dimmed at 128 and turns to 255 only once the silent
        // check passes.
        assertEquals( 128, editor.saveMenuItem.getIcon().getAlpha() );
        assertEquals( "error: Required", save( editor, SIMPLE[ 0 ] ) );
        type( editor, SIMPLE, "0123456789012" );
        assertEquals( 255, saveIconAlpha( editor, 255 ) );
        type( editor, SIMPLE, "12345" );
        assertEquals( 128, saveIconAlpha( editor, 128 ) );
        // The silent check dims the icon without setting an error; the "13 digits" message appears
        // only when save is clicked.
        assertNull( input.getError() );
        assertEquals( "error: 13 digits", save( editor, SIMPLE[ 0 ] ) );
        type( editor, SIMPLE, "0123456789013" );
        // Thirteen digits pass the form's check but fail encoding. With EAN-13 weights 1,3,1,3… on
        // 012345678901 the sum is 20 + 3×26 = 98, so the check digit must be 2, not 3.
        assertEquals( "error: This content cannot be put in this code", save( editor, SIMPLE[ 0 ] ) );
        // None of the refused saves stored a code.
        assertEquals( 0, Code.listAll( Code.class ).size() );
        type( editor, SIMPLE, "0123456789012" );
        // Per the asserted result, spaces and commas split tags, dots and pipes inside a tag are
        // dropped, and the repeated tag a is kept: "  a, b.c|d  e a" gives a|bcd|e|a.
        type( editor, new int[]{ R.id.code_edit__code_tags }, "  a, b.c|d  e a" );
        assertEquals( "0123456789012", save( editor, SIMPLE[ 0 ] ) );
        assertEquals( "a|bcd|e|a", Code.listAll( Code.class ).get( 0 ).getTags() );
    }

    @Test
    public void phoneUrlAndSmsForms() {
        CodeEditActivity_ editor = editor( BarcodeType.QR_Code, ContentType.TEL );
        assertEquals( "error: Required", save( editor, SIMPLE[ 0 ] ) );
        type( editor, SIMPLE, "+123456" );
        assertEquals( "tel:+123456", save( editor, SIMPLE[ 0 ] ) );
        editor = editor( BarcodeType.QR_Code, ContentType.URL );
        type( editor, SIMPLE, "example.org/a" );
        assertEquals( "http://example.org/a", save( editor, SIMPLE[ 0 ] ) );
        editor = editor( BarcodeType.QR_Code, ContentType.SMS );
        type( editor, SIMPLE, "555", "hi" );
        assertEquals( "smsto:555:hi", save( editor, SIMPLE[ 0 ] ) );
    }

    @Test
    public void emailFormRequiresAddressWithAt() {
        final CodeEditActivity_ editor = editor( BarcodeType.QR_Code, ContentType.EMAIL );
        assertEquals( "error: Required", save( editor, SIMPLE[ 0 ] ) );
        type( editor, SIMPLE, "ann" );
        // An address without @ is refused; subject and body are form-encoded, with a space as +.
        assertEquals( "error: Not a valid e-mail address", save( editor, SIMPLE[ 0 ] ) );
        type( editor, SIMPLE, "ann@example.org", "Hi there", "See you" );
        assertEquals( "mailto:ann@example.org?subject=Hi+there&body=See+you", save( editor, SIMPLE[ 0 ] ) );
    }

    @Test
    public void geoFormChecksRanges() {
        final CodeEditActivity_ editor = editor( BarcodeType.QR_Code, ContentType.GEO );
        type( editor, SIMPLE, "-90.5", "10" );
        // The ranges are inclusive: -90.5 is refused on the latitude field and -90 accepted, and
        // 180.5 is refused on longitude while 180 passes. A negative altitude is refused, and the
        // stored numbers are written as doubles, e.g. -90.0.
        assertEquals( "error: Must be between -90.0 and 90.0", save( editor, SIMPLE[ 0 ] ) );
        type( editor, SIMPLE, "-90", "180.5" );
        assertEquals( "error: Must be between -180.0 and 180.0", save( editor, SIMPLE[ 1 ] ) );
        type( editor, SIMPLE, null, "180", "-1" );
        assertEquals( "error: Must be at least 0.0", save( editor, SIMPLE[ 2 ] ) );
        type( editor, SIMPLE, null, null, "1000", "Main St" );
        assertEquals( "geo:-90.0,180.0,1000.0?q=Main+St", save( editor, SIMPLE[ 0 ] ) );
    }

    @Test
    public void contactFormWritesVcardOrKeepsMecard() {
        final int[] fields = { R.id.code_edit_contact__name, R.id.code_edit_contact__org, R.id.code_edit_contact__title,
                R.id.code_edit_contact__phone_no, R.id.code_edit_contact__email };
        CodeEditActivity_ editor = editor( BarcodeType.QR_Code, ContentType.VCARD );
        // A new contact is written as vCard 3.0 with one line per filled field, in the asserted
        // order N, ORG, TITLE, TEL, EMAIL.
        assertEquals( "error: Required", save( editor, fields[ 0 ] ) );
        type( editor, fields, "Ann", "ACME", "CEO", "555", "ann" );
        assertEquals( "error: Not a valid e-mail address", save( editor, fields[ 4 ] ) );
        type( editor, fields, null, null, null, null, "ann@acme.com" );
        assertEquals( "BEGIN:VCARD\nVERSION:3.0\nN:Ann\nORG:ACME\nTITLE:CEO\nTEL:555\nEMAIL:ann@acme.com\nEND:VCARD",
                save( editor, fields[ 0 ] ) );
        // The vCard just saved was the first code since the reset, so this MECARD code is opened
        // below by id 2.
        SharedCodeList.getInstance( editor ).addCode( BarcodeType.QR_Code, "MECARD:N:Bob;;", null, Arrays.asList() );
        // An intent with a code id opens that stored code; the edit keeps its MECARD form and puts
        // ORG before the closing ";;".
        editor = editor( CodeEditActivity_.intentBuilder( editor ).setCodeId( 2L ).get() );
        type( editor, fields, null, "Co" );
        assertEquals( "MECARD:N:Bob;ORG:Co;;", save( editor, fields[ 0 ] ) );
    }

    @Test
    public void eventFormPickersRequiredAndCoordinatePair() throws Exception {
        final int[] fields = { R.id.code_edit_event__summary, R.id.code_edit_event__start, R.id.code_edit_event__latitude,
                R.id.code_edit_event__longitude };
        final CodeEditActivity_ editor = editor( BarcodeType.QR_Code, ContentType.EVENT );
        // An empty event flags every required field at once: the start date and, checked next, the
        // summary.
        assertEquals( "error: Required", save( editor, fields[ 1 ] ) );
        assertEquals( "Required", ( (EditText) editor.findViewById( fields[ 0 ] ) ).getError() );
        pick( editor, R.id.code_edit_event__start, 2024, 4, 17 );
        // Back after a change leaves the editor open.
        editor.onBackPressed();
        assertFalse( editor.isFinishing() );
        type( editor, fields, "Party" );
        pick( editor, R.id.code_edit_event__start_time, 18, 30 );
        pick( editor, R.id.code_edit_event__end, 2024, 4, 18 );
        pick( editor, R.id.code_edit_event__end_time, 1, 5 );
        type( editor, fields, null, null, "10" );
        // Latitude and longitude are required together: either one alone marks the other as
        // Required, and "" clears latitude again.
        assertEquals( "error: Required", save( editor, fields[ 3 ] ) );
        type( editor, fields, null, null, "", "20" );
        assertEquals( "error: Required", save( editor, fields[ 2 ] ) );
        type( editor, fields, null, null, "10", "200" );
        assertEquals( "error: Must be between -180.0 and 180.0", save( editor, fields[ 3 ] ) );
        type( editor, fields, null, null, null, "20" );
        assertEquals( 255, saveIconAlpha( editor, 255 ) );
        // "-" alone dims the icon, and on save it is reported with the latitude range message.
        type( editor, fields, null, null, "-" );
        assertEquals( 128, saveIconAlpha( editor, 128 ) );
        assertEquals( "error: Must be between -90.0 and 90.0", save( editor, fields[ 2 ] ) );
        type( editor, fields, null, null, "10" );
        // Zero-based month 4 is written as 05, and 1:05 as 010500.
        assertEquals( "BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20240517T183000\nDTEND:20240518T010500\nGEO:10.0;20.0\nEND:VEVENT",
                save( editor, fields[ 0 ] ) );
    }

    @Test
    public void wifiFormRequiresNetworkNameAndBuildsNetworkConfig() {
        final CodeEditActivity_ editor = editor( BarcodeType.QR_Code, ContentType.WIFI );
        type( editor, new int[]{ R.id.code_edit_wifi__password }, "pw1234" );
        // A password alone does not make a network: the network name is required.
        assertEquals( "error: Required", save( editor, R.id.code_edit_wifi__ssid ) );
        type( editor, new int[]{ R.id.code_edit_wifi__ssid, R.id.code_edit_wifi__password }, "Cafe;1", "pw" );
        ( (Spinner) editor.findViewById( R.id.code_edit_wifi__network_type ) ).setSelection( 1 );
        editor.findViewById( R.id.code_edit_wifi__hidden ).performClick();
        // The semicolon in the name is escaped as \;, spinner position 1 gives T:WEP, and one
        // click on the hidden box gives H:true.
        assertEquals( "WIFI:S:Cafe\\;1;P:pw;T:WEP;H:true;;", save( editor, R.id.code_edit_wifi__ssid ) );
    }

    @Test
    public void codeTypesRankLatestUseFirstAcrossRestarts() throws Exception {
        final CodeTypeProvider provider = CodeTypeRankerSingleton.getInstance( RuntimeEnvironment.getApplication() );
        // With no recorded use, the types come in enum order.
        assertEquals( Arrays.asList( BarcodeType.values() ), Arrays.asList( provider.sortedCodeTypes() ) );
        provider.recordUse( BarcodeType.ITF );
        provider.recordUse( BarcodeType.ITF );
        provider.recordUse( BarcodeType.EAN_8 );
        // Latest use ranks first: EAN_8, used once and last, goes ahead of ITF, which was used
        // twice.
        assertEquals( Arrays.asList( BarcodeType.EAN_8, BarcodeType.ITF, BarcodeType.QR_Code ),
                Arrays.asList( provider.sortedCodeTypes() ).subList( 0, 3 ) );
        Fixtures.reset();
        // The provider fetched after the reset still has EAN_8 first, so the ranking is kept
        // across restarts.
        final CodeTypeProvider restarted = CodeTypeRankerSingleton.getInstance( RuntimeEnvironment.getApplication() );
        assertEquals( BarcodeType.EAN_8, restarted.sortedCodeTypes()[ 0 ] );
        restarted.recordUse( BarcodeType.PDF_417 );
        assertEquals( Arrays.asList( BarcodeType.PDF_417, BarcodeType.EAN_8, BarcodeType.ITF ),
                Arrays.asList( restarted.sortedCodeTypes() ).subList( 0, 3 ) );
    }
}
