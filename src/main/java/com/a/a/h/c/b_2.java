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
public final class b_2 {

    /**
     * Module values indexed [y][x]. c() hands out this array itself, so writes through it change
     * the matrix.
     */
    private final byte[][] a;
    // 宽度
    private final int b;
    // 高度
    private final int c;

    public b_2(final int width, final int height) {
        // Builds byte[height][width], zero-filled, so every module starts as 0 (white).
        a = (byte[][]) Array.newInstance(byte.class, new int[] {height, width});
        b = width;
        c = height;
    }

    /**
     * @return 高度
     */
    public int a() {
        return c;
    }

    /**
     * @return 宽度
     */
    public int b() {
        return b;
    }

    public byte a(final int x, final int y) {
        return a[y][x];
    }

    public byte[][] c() {
        return a;
    }

    public void a(final int x, final int y, final int value) {
        // The int is narrowed to byte, so only its low 8 bits are kept.
        a[y][x] = (byte) value;
    }

    public void a(final int x, final int y, final boolean bit) {
        a[y][x] = (byte) (bit ? 1 : 0);
    }

    /**
     * 用同一个值填满整个矩阵.
     */
    public void a(final byte value) {
        for (int y = 0; y < c; y++) {
            final byte[] row = a[y];
            for (int x = 0; x < b; x++) {
                row[x] = value;
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder(2 * b * c + 2);
        for (int y = 0; y < c; y++) {
            final byte[] bitsY = a[y];
            for (int x = 0; x < b; x++) {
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
