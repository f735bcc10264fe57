/*
 * Turns barcode contents into Android bitmaps. create encodes the contents once into a ZXing
 * BitMatrix, using UTF-8 and no margin. getBitmap then draws that matrix at a requested size and
 * mode: it fills the background and paints one rectangle per set module, using the sizes and
 * offsets from SymbolSizer.calculate. Finished bitmaps can be kept in a per-renderer map. If
 * encoding fails, create returns a BlankBarcodeRenderer instead, which hands back an unpainted
 * bitmap of the requested size.
 */
package com.blogspot.evvatra.barcode.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.google.zxing.EncodeHintType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class BarcodeRenderer {

    private static final String logTag = BarcodeRenderer.class.getSimpleName();
    private final com.google.zxing.common.BitMatrix bitMatrix;
    private final BarcodeType type;
    /**
     * Keyed by BitmapKey, which holds the sizes and the mode but not the colors. A later call with
     * the same sizes and mode gets the cached bitmap, whatever colors it passes.
     */
    private Map bitmapCache = new HashMap();

    protected BarcodeRenderer(BarcodeType type, com.google.zxing.common.BitMatrix bitMatrix) {
        this.type = type;
        this.bitMatrix = bitMatrix;
    }

    public int getWidth() {
        return bitMatrix.getWidth();
    }

    public int getHeight() {
        return bitMatrix.getHeight();
    }

    public Bitmap getBitmap(int targetSize, int barCodeSize, RenderMode mode, int barColor, int backgroundColor, boolean cache) {
        Log.d(logTag, "getBitmap START " + type + " " + targetSize + " " + mode + " " + this);
        BitmapKey key = new BitmapKey(targetSize, barCodeSize, mode);
        Bitmap result = (Bitmap) bitmapCache.get(key);
        if (result == null) {
            result = generateBitmap(targetSize, barCodeSize, mode, barColor, backgroundColor);
            // When cache is false, the new bitmap is returned without being stored. A bitmap
            // cached by an earlier call for the same key is still returned by the lookup above.
            if (cache) {
                bitmapCache.put(key, result);
            }
        }
        Log.d(logTag, "getBitmap END");
        return result;
    }

    private Bitmap generateBitmap(int targetSize, int barCodeSize, RenderMode mode, int barColor, int backgroundColor) {
        Log.d(logTag, "generateBitmap START " + type + " " + targetSize + " " + mode + " " + this);
        Paint paint = createPaint(barColor);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // The layout supplies the output bitmap dimensions, the pixel size of one module and the
        // offset of the symbol inside the bitmap.
        SymbolLayout layout = SymbolSizer.calculate(type, targetSize, barCodeSize, mode, width, height);

        Bitmap bitmap = Bitmap.createBitmap(layout.width, layout.height,
                mode == RenderMode.EXPORT ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled first, so modules left unset in the matrix show backgroundColor
        // and only set modules are painted over it.
        canvas.drawColor(backgroundColor);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (bitMatrix.get(x, y)) {
                    // Module column x maps to a pixel band of width moduleWidth that starts at
                    // offsetX. For example, with moduleWidth 4 and offsetX 10, x = 3 covers pixels
                    // 22 to 26.
                    int x1 = layout.moduleWidth * (x) + layout.offsetX;
                    int x2 = x1 + layout.moduleWidth;
                    int y1 = layout.moduleHeight * (y) + layout.offsetY;
                    int y2 = y1 + layout.moduleHeight;
                    canvas.drawRect(x1, y1, x2, y2, paint);
                }
            }
        }
        Log.d(logTag, "generateBitmap END");
        return bitmap;
    }

    private Paint createPaint(int barColor) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(barColor);
        return paint;
    }


    /**
     * If writer.encode throws, the error is logged and a BlankBarcodeRenderer is returned instead of an
     * exception. Only failures before that call reach the outer catch and become an
     * IllegalStateException.
     */
    public static BarcodeRenderer create(BarcodeType type, String contents) {
        try {
            com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BarcodeRenderer renderer;
            Log.d(logTag, "BitMatrix START");
            try {
                // Passing width and height 0 asks the writer for the symbol at its minimal size;
                // scaling to the target happens later in generateBitmap.
                com.google.zxing.common.BitMatrix bitMatrix = writer.encode(contents, type.getFormat(), 0, 0, hints);
                Log.d(logTag, "BitMatrix END");
                renderer = new BarcodeRenderer(type, bitMatrix);
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
                renderer = new BlankBarcodeRenderer();
            }
            return renderer;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


}
