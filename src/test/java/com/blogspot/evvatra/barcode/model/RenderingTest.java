package com.blogspot.evvatra.barcode.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.blogspot.evvatra.barcode.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Every barcode type drawn at the list icon, page, zoom and export sizes, read back with
 * ZXing's reader; SymbolSizer's layout, the cache, the blank renderer and the validator.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderingTest {

    // Real content per type, in BarcodeType order.
    private static final String[] CONTENTS = {"http://example.com/?q=1", "Data Matrix 123", "Aztec Code",
            "A40156B", "CODE-39", "Code 128!", "96385074", "5901234123457", "036000291452", "1234567890", "PDF 417 text"};

    /** Decodes a bitmap (transparent read as white); null when nothing is found. */
    private static String decode(Bitmap bitmap, BarcodeType type) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            if (Color.alpha(pixels[i]) < 128) pixels[i] = Color.WHITE;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(type.getFormat()));
        hints.put(DecodeHintType.RETURN_CODABAR_START_END, true);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints);
            return result.getBarcodeFormat() == type.getFormat() ? result.getText() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static String layout(BarcodeType type, int width, int height, RenderMode mode, int modules, int rows) {
        SymbolLayout l = SymbolSizer.calculate(type, width, height, mode, modules, rows);
        return l.width + "x" + l.height + " " + l.moduleWidth + "x" + l.moduleHeight + " +" + l.offsetX + "+" + l.offsetY;
    }

    @Test
    public void everyTypeRendersSampleAndContentAtEverySize() {
        for (BarcodeType type : BarcodeType.values()) {
            String content = CONTENTS[type.ordinal()];
            for (String text : new String[]{type.getSample(), content}) {
                CodeItem item = CodeItem.wrap(new Code(type, text, null, null));
                BarcodeRenderer renderer = item.getWriter();
                assertTrue(type + " " + text, !(renderer instanceof BlankBarcodeRenderer));
                Bitmap icon = renderer.getBitmap(48, 48, RenderMode.ICON, Color.BLACK, Color.WHITE, false);
                assertTrue(type + " icon " + size(icon), icon.getWidth() >= 48 && icon.getHeight() >= 48);
                Bitmap page = item.renderBitmap(300, 300);
                Bitmap zoom = item.renderBitmapSized(480, 800);
                ImageSize small = item.getExportSizes()[3];
                Bitmap export = item.renderExportBitmap(small.width, small.height, Color.BLUE, Color.YELLOW);
                assertEquals("300x300 480x800 400x400", size(page) + " " + size(zoom) + " " + size(export));
                assertEquals(Color.YELLOW, export.getPixel(0, 0));
                assertEquals(Color.TRANSPARENT, page.getPixel(0, 0));
                if (text == content) {
                    assertEquals(type + " page", content, decode(page, type));
                    assertEquals(type + " zoom", content, decode(zoom, type));
                    assertEquals(type + " export", content, decode(export, type));
                }
            }
        }
    }

    @Test
    public void symbolSizerLaysOut2dAndLinearCodes() {
        // 2D: quiet zone of 1, 2 or 4 modules by symbol width, square modules, centred.
        assertEquals("300x300 12x12 +24+24", layout(BarcodeType.QR_Code, 300, 300, RenderMode.NORMAL, 21, 21));
        assertEquals("21x21 1x1 +1+1", layout(BarcodeType.QR_Code, 0, 0, RenderMode.EXPORT, 19, 19));
        assertEquals("24x24 1x1 +2+2", layout(BarcodeType.AZTEC, 0, 0, RenderMode.EXPORT, 20, 20));
        assertEquals("48x48 1x1 +4+4", layout(BarcodeType.DATA_MATRIX, 0, 0, RenderMode.EXPORT, 40, 40));
        // Linear: a quiet zone of one module per 15, bars half as high as the symbol is wide.
        assertEquals("107x48 1x48 +6+0", layout(BarcodeType.EAN_13, 0, 0, RenderMode.EXPORT, 95, 1));
        assertEquals("300x300 2x95 +55+102", layout(BarcodeType.EAN_13, 300, 300, RenderMode.NORMAL, 95, 1));
        // PDF417 may be twice as wide as high.
        assertEquals("400x150 2x10 +100+25", layout(BarcodeType.PDF_417, 400, 150, RenderMode.NORMAL, 100, 10));
        // ICON: no quiet zone, module size rounded up, linear bars as high as the symbol is wide.
        assertEquals("63x63 3x3 +0+0", layout(BarcodeType.QR_Code, 48, 48, RenderMode.ICON, 21, 21));
        assertEquals("95x95 1x95 +0+0", layout(BarcodeType.EAN_13, 48, 48, RenderMode.ICON, 95, 1));
        // A request smaller than the symbol grows to it, keeping the request's ratio.
        assertEquals("107x53 1x48 +6+2", layout(BarcodeType.EAN_13, 50, 25, RenderMode.EXPORT, 95, 1));
    }

    @Test
    public void cacheKeepsBitmapsBySizeAndMode() {
        BarcodeRenderer renderer = BarcodeRenderer.create(BarcodeType.QR_Code, "A");
        Bitmap cached = renderer.getBitmap(100, 100, RenderMode.NORMAL, Color.BLACK, Color.WHITE, true);
        // Read back whatever the flag and the colours.
        assertSame(cached, renderer.getBitmap(100, 100, RenderMode.NORMAL, Color.RED, Color.BLUE, false));
        assertNotSame(cached, renderer.getBitmap(100, 100, RenderMode.EXPORT, Color.BLACK, Color.WHITE, true));
        Bitmap uncached = renderer.getBitmap(120, 100, RenderMode.NORMAL, Color.BLACK, Color.WHITE, false);
        assertNotSame(uncached, renderer.getBitmap(120, 100, RenderMode.NORMAL, Color.BLACK, Color.WHITE, false));
    }

    @Test
    public void refusedContentGivesBlankImageAndValidatorShowsWhy() {
        // EAN-13 with a wrong check digit matches the pattern but the writer refuses it.
        CodeItem refused = CodeItem.wrap(new Code(BarcodeType.EAN_13, "5901234123458", null, null));
        assertTrue(refused.getWriter() instanceof BlankBarcodeRenderer);
        Bitmap blank = refused.renderBitmap(120, 80);
        assertEquals("120x80", size(blank));
        assertEquals(Color.TRANSPARENT, blank.getPixel(60, 40));

        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        int pattern = R.string.code_EAN13__desc, writer = R.string.validator__code_generation_error;
        assertTrue(!BarcodeValidator.isValid(BarcodeType.EAN_13, "12ab", edit, false, pattern, writer));
        assertEquals("13 digits", edit.getError().toString());
        assertTrue(!BarcodeValidator.isValid(BarcodeType.EAN_13, "5901234123458", edit, false, pattern, writer));
        assertEquals("This content cannot be put in this code", edit.getError().toString());
        assertTrue(!BarcodeValidator.isValid(BarcodeType.EAN_13, "12ab", edit, true, pattern, writer));
        assertNull(edit.getError());
        // Past the pattern, the validator accepts exactly what the renderer can draw.
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 1024; i++) big.append('\u20ac');
        Object[][] cases = {{BarcodeType.EAN_13, "5901234123457"}, {BarcodeType.UPC_A, "03600029145"},
                {BarcodeType.CODABAR, "A12"}, {BarcodeType.QR_Code, big.toString()}, {BarcodeType.Code_39, "AB-1"}};
        for (Object[] c : cases) {
            BarcodeType type = (BarcodeType) c[0];
            boolean drawn = !(BarcodeRenderer.create(type, (String) c[1]) instanceof BlankBarcodeRenderer);
            assertEquals(type + " " + c[1], drawn, BarcodeValidator.isValid(type, (String) c[1], edit, false, pattern, writer));
        }
    }
}
