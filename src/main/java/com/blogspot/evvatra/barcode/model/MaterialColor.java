/*
 * A fixed palette of colors, each paired with a text color for drawing on it. Both are packed ARGB
 * ints, with alpha in the top byte. indexOfColor maps a stored color value back to its position in
 * values(), which is the order listed here.
 */
package com.blogspot.evvatra.barcode.model;

public enum MaterialColor {
    Black        (0xFF000000, 0xFFFFFFFF),
    White        (0xFFFFFFFF, 0xFF000000),
    /**
     * Alpha is 0 here, so this entry is fully transparent even though its RGB bits are white. Like
     * White, it pairs with black text.
     */
    Transparent  (0x00FFFFFF, 0xFF000000),
    Red          (0xFFF44336, 0xFFFFFFFF),
    Pink         (0xFFE91E63, 0xFFFFFFFF),
    Purple       (0xFF9C27B0, 0xFFFFFFFF),
    DeepPurple   (0xFF673AB7, 0xFFFFFFFF),
    Indigo       (0xFF3F51B5, 0xFFFFFFFF),
    Blue         (0xFF2196F3, 0xFFFFFFFF),
    LightBlue    (0xFF03A9F4, 0xFFFFFFFF),
    Cyan         (0xFF00BCD4, 0xFFFFFFFF),
    Teal         (0xFF009688, 0xFFFFFFFF),
    Green        (0xFF4CAF50, 0xFFFFFFFF),
    LightGreen   (0xFF8BC34A, 0xFFFFFFFF),
    Lime         (0xFFCDDC39, 0xFFFFFFFF),
    Yellow       (0xFFFFEB3B, 0xFFFFFFFF),
    Amber        (0xFFFFC107, 0xFFFFFFFF),
    Orange       (0xFFFF9800, 0xFFFFFFFF),
    DeepOrange   (0xFFFF5722, 0xFFFFFFFF),
    Brown        (0xFF795548, 0xFFFFFFFF),
    Grey         (0xFF9E9E9E, 0xFFFFFFFF),
    BlueGrey     (0xFF607D8B, 0xFFFFFFFF)
    ;

    public final int colorValue;
    public final int textColor;

    MaterialColor(int colorValue, int textColor) {
        this.colorValue = colorValue;
        this.textColor = textColor;
    }

    /**
     * Matches the full ARGB value exactly. A value not in the palette returns 0, which is Black's
     * position, rather than failing; for example, 0xFFF44336 returns 3.
     */
    public static int indexOfColor(int colorValue) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].colorValue==colorValue)
                return i;
        }
        return 0;
    }
}
