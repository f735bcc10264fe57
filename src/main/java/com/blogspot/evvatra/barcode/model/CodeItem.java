/*
 * Wraps a stored Code for display and editing, deriving a renderer, a tag set, parsed content and
 * display strings from it. Tags are kept in the record as one string joined with '|', and are
 * split back into an insertion-ordered set when an item is built. The parsed content and both
 * texts are computed on first request and cached. update writes and saves the new values, then
 * clears or rebuilds each derived value so later calls reflect the change.
 */
package com.blogspot.evvatra.barcode.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.blogspot.evvatra.barcode.R;
import com.blogspot.evvatra.barcode.model.content.DisplayItem;
import com.blogspot.evvatra.barcode.model.content.ParsedResult;
import com.blogspot.evvatra.barcode.model.content.ResultParser;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CodeItem {
    private final Code code;
    private ParsedResult content;
    private Set tags;
    private CharSequence contentText;
    private String tagsText;
    private BarcodeRenderer writer;

    private CodeItem( final Code code ) {
        this.code = code;
        this.writer = BarcodeRenderer.create( code.getCodeType(), code.getText() );
        this.tags = splitTags( code.getTags() );
    }

    public BarcodeRenderer getWriter() {
        return this.writer;
    }

    /**
     * Joins the text of the display items with newlines, caching the result until update clears
     * it. The separator depends on the builder already holding text, so an empty leading item adds
     * no blank line.
     */
    public CharSequence getDisplayText( final Context context ) {
        if( this.contentText == null ) {
            final StringBuilder sb = new StringBuilder();
            final List items = this.getContent().getItems( context );
            for( final Iterator it = items.iterator(); it.hasNext(); sb.append( ( (DisplayItem) it.next() ).text ) ) {
                if( sb.length() > 0 )
                    sb.append( '\n' );
            }
            this.contentText = sb.toString();
        }
        return this.contentText;
    }

    public ParsedResult getContent() {
        if( this.content == null )
            this.content = ResultParser.parse( this.code.getCodeType(), this.code.getText() );
        return this.content;
    }

    public String getDesc() {
        return this.code.getDesc();
    }

    public boolean isTwoDimensional() {
        switch( this.code.getCodeType().getFormat() ) {
            case DATA_MATRIX :
            case AZTEC :
            case QR_CODE :
                return true;

            default :
                return false;
        }
    }

    public BarcodeType getCodeType() {
        return this.code.getCodeType();
    }

    public Set getTags() {
        return this.tags;
    }

    public Bitmap renderBitmap( final int width, final int height ) {
        return writer.getBitmap( width, height, RenderMode.NORMAL, Color.BLACK, Color.TRANSPARENT, false );
    }
    
    public Bitmap renderBitmapSized( final int width, final int height) {
        return writer.getBitmap( width, height, RenderMode.NORMAL, Color.BLACK, Color.TRANSPARENT, false );
    }

    public Bitmap renderExportBitmap( final int width, final int height, final int foreground, final int background ) {
        return writer.getBitmap( width, height, RenderMode.EXPORT, foreground, background, false );
    }

    public Long getId() {
        return this.code.getId();
    }

    /**
     * Content, tagsText, contentText and the writer were all derived from the old text or tags, so
     * each is reset or rebuilt here; the tag set comes from the caller's collection rather than
     * being re-split from the saved string.
     */
    public void update( final String text, final String desc, final Collection tags ) {
        this.content = null;
        this.code.update( text, desc, joinTags( tags ) );
        this.code.save();
        this.tags = new LinkedHashSet( tags );
        this.tagsText = null;
        this.contentText = null;
        this.writer = BarcodeRenderer.create( this.code.getCodeType(), this.code.getText() );
    }

    private static String joinTags( final Collection tags ) {
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        // Puts '|' only between elements, so ["work", "home"] becomes "work|home" and an empty
        // collection gives an empty string.
        for( final Iterator it = tags.iterator(); it.hasNext(); sb.append( (String) it.next() ) ) {
            if( i != 0 )
                sb.append( "|" );
            i++;
        }

        return sb.toString();
    }

    /**
     * Null or empty text gives an empty set; otherwise the string is split on '|' into a
     * LinkedHashSet, so "a|b|a" yields {a, b} in first-seen order.
     */
    private Set splitTags( final String tags ) {
        final Set result = new LinkedHashSet();
        if( !TextUtils.isEmpty( tags ) )
            result.addAll( Arrays.asList( tags.split( "\\|" ) ) );
        return result;
    }

    /**
     * Formats the tags with comma separators, so {a, b} becomes "a, b".
     */
    public String getTagsText() {
        if( this.tagsText == null ) {
            final StringBuilder sb = new StringBuilder();
            int i = 0;
            for( final Iterator it = this.tags.iterator(); it.hasNext(); sb.append( (String) it.next() ) ) {
                if( i++ != 0 )
                    sb.append( ", " );
            }

            this.tagsText = sb.toString();
        }
        return this.tagsText;
    }

    public void delete() {
        this.code.delete();
    }

    /**
     * Sizes derive from the EXPORT layout for a 1×1 request, which SymbolSizer enlarges to the
     * symbol's natural size; the first three entries are 1, 2 and 4 times that size.
     */
    public ImageSize[] getExportSizes() {
        final ImageSize result[] = new ImageSize[6];
        final SymbolLayout layout = SymbolSizer.calculate( this.getCodeType(), 1, 1, RenderMode.EXPORT,
                this.writer.getWidth(), this.writer.getHeight() );
        result[0] = new ImageSize( layout.width, layout.height, R.string.export_dialog__size_x1 );
        result[1] = new ImageSize( layout.width * 2, layout.height * 2, R.string.export_dialog__size_x2 );
        result[2] = new ImageSize( layout.width * 4, layout.height * 4, R.string.export_dialog__size_x4 );
        // quad is the natural width divided by 400, rounded up, with a minimum of 1: a width of
        // 900 passes the test at i = 1 and 2 and stops at 3, so the square presets become 1200,
        // 2400 and 4800.
        int quad = 1;
        for( int i = 1; layout.width > i * 400; i++ )
            quad++;

        if( this.isTwoDimensional() ) {
            result[3] = new ImageSize( quad * 400, quad * 400, R.string.export_dialog__size_small );
            result[4] = new ImageSize( quad * 800, quad * 800, R.string.export_dialog__size_normal );
            result[5] = new ImageSize( quad * 1600, quad * 1600, R.string.export_dialog__size_large );
        } else {
            result[3] = new ImageSize( quad * 400, quad * 400, R.string.export_dialog__size_small );
            result[4] = new ImageSize( quad * 800, quad * 800, R.string.export_dialog__size_normal );
            result[5] = new ImageSize( quad * 1600, quad * 1600, R.string.export_dialog__size_large );
        }
        return result;
    }

    public static CodeItem wrap( final Code code ) {
        return new CodeItem( code );
    }

    /**
     * The record is saved before wrapping, so the returned item already has an id.
     */
    public static CodeItem create( final BarcodeType codeType, final String text, final String desc, final List tags ) {
        final Code code = new Code( codeType, text, desc, joinTags( tags ) );
        code.save();
        return new CodeItem( code );
    }
}
