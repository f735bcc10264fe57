/*
 * Holds a rectangular grid of module values stored row by row, so every accessor takes x then y
 * but indexes [y][x]. The mask scoring code reads the raw rows through getArray, while writers go
 * through set or clear. toString and the scorers treat only 0 as white and 1 as dark; other values
 * are stored but print as blank.
 */
package com.a.a.h.c;

import java.lang.reflect.Array;

/**
 * <p>
 * 用二维数组保存每个模块的值, 下标为[y][x].
 * </p>
 * <p>
 * 1代表黑, 0代表白.
 * </p>
 */
public final class ByteMatrix {

    /**
     * Module values indexed [y][x]. getArray() hands out this array itself, so writes through it change
     * the matrix.
     */
    private final byte[][] bytes;
    // 宽度
    private final int width;
    // 高度
    private final int height;

    public ByteMatrix(final int width, final int height) {
        // Builds byte[height][width], zero-filled, so every module starts as 0 (white).
        bytes = (byte[][]) Array.newInstance(byte.class, new int[] {height, width});
        this.width = width;
        this.height = height;
    }

    /**
     * @return 高度
     */
    public int getHeight() {
        return height;
    }

    /**
     * @return 宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * Arguments are (x, y) but the array is indexed [y][x]; an x at or past width, or a y at or
     * past height, throws ArrayIndexOutOfBoundsException.
     */
    public byte get(final int x, final int y) {
        return bytes[y][x];
    }

    public byte[][] getArray() {
        return bytes;
    }

    public void set(final int x, final int y, final int value) {
        // The int is narrowed to byte, so only its low 8 bits are kept.
        bytes[y][x] = (byte) value;
    }

    public void set(final int x, final int y, final boolean bit) {
        bytes[y][x] = (byte) (bit ? 1 : 0);
    }

    /**
     * 用同一个值填满整个矩阵.
     */
    public void clear(final byte value) {
        for (int y = 0; y < height; y++) {
            final byte[] row = bytes[y];
            for (int x = 0; x < width; x++) {
                row[x] = value;
            }
        }
    }

    @Override
    public String toString() {
        // Sized for two characters per cell plus two; the newline after each row can push past
        // that, and the builder then grows.
        final StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            final byte[] bitsY = bytes[y];
            for (int x = 0; x < width; x++) {
                // Any value other than 0 or 1 prints as two spaces, so every cell still takes two
                // characters.
                switch (bitsY[x]) {
                    case 0 :
                        result.append(" 0");
                        break;
                    case 1 :
                        result.append(" 1");
                        break;
                    default :
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
