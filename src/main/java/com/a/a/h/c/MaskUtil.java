/*
 * Scores a module matrix under four penalty rules and tells which modules a mask pattern flips.
 * Each rule reads the raw [y][x] array of a ByteMatrix, treats only cells equal to 1 as dark, and
 * returns its own penalty, so callers add the four totals themselves. Rules 1 and 3 scan rows and
 * columns separately. getDataMaskBit does not depend on the scoring and only answers for one
 * module at (x, y).
 */
package com.a.a.h.c;

/**
 * 二维码 mask 的评分规则以及判断某个模块是否被 mask 的帮助类.
 */
final class MaskUtil {
    /**
     * 得分规则#1: 行与列中连续5个及以上同色模块的得分之和.
     * 
     * @param symbol 二维矩阵
     * @return 得分数
     */
    static int applyMaskPenaltyRule1(final ByteMatrix symbol) {
        // Rule #1 is scored over rows and columns separately and the two totals are added.
        return applyMaskPenaltyRule1Internal(symbol, true) + applyMaskPenaltyRule1Internal(symbol, false);
    }

    /**
     * 得分规则#2: 每个2*2的同色方块得3分.
     * 
     * @param symbol 二维矩阵
     * @return 得分数
     */
    static int applyMaskPenaltyRule2(final ByteMatrix symbol) {
        final byte[][] arr = symbol.getArray();
        final int width = symbol.getWidth();
        final int height = symbol.getHeight();
        int penalty = 0;
        // Loops stop one short of each edge because every 2x2 block is addressed by its top-left
        // module. A matrix one module wide or high scores 0.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                final byte value = arr[y][x];
                // Blocks overlap and each is counted on its own. Example: a 3x3 all-white matrix
                // has four 2x2 blocks, all uniform, so it scores 4 * 3 = 12.
                if(value == arr[y][x + 1] && value == arr[y + 1][x] && value == arr[y + 1][x + 1])
                    penalty++;
            }
        }
        return penalty * 3;
    }

    /**
     * 得分规则#3: 行或列中出现 1:1:3:1:1 图案, 且其一侧有4个白模块时, 每处得40分.
     * 
     * @param symbol 二维矩阵
     * @return 得分数
     */
    static int applyMaskPenaltyRule3(final ByteMatrix symbol) {
        final byte[][] arr = symbol.getArray();
        final int width = symbol.getWidth();
        final int height = symbol.getHeight();
        int penalty = 0;
        // Because positions outside the row count as white, a pattern starting at x = 0 always
        // scores, since all four positions before it lie outside. A pattern with white on both
        // sides still scores only once per direction, because the two checks are joined by ||.
        for (int y = 0; y < height; y++) {
            final byte[] arrY = arr[y];
            for (int x = 0; x < width; x++) {
                // Matches dark-light-dark-dark-dark-light-dark starting at x. A match counts only
                // if the 4 modules before it or the 4 after it have no dark module.
                if(x + 6 < width &&
                        arrY[x] == 1 && arrY[x + 1] == 0 && arrY[x + 2] == 1 && arrY[x + 3] == 1 && arrY[x + 4] == 1
                        && arrY[x + 5] == 0 && arrY[x + 6] == 1

                        && (isWhiteHorizontal(arrY, x - 4, x) || isWhiteHorizontal(arrY, x + 7, x + 11)))
                    penalty++;

                // The same pattern read down column x, checking 4 modules above or below.
                if(y + 6 < height && arr[y][x] == 1 && arr[y + 1][x] == 0 && arr[y + 2][x] == 1 && arr[y + 3][x] == 1
                        && arr[y + 4][x] == 1 && arr[y + 5][x] == 0 && arr[y + 6][x] == 1
                        && (isWhiteVertical(arr, x, y - 4, y) || isWhiteVertical(arr, x, y + 7, y + 11)))
                    penalty++;
            }
        }
        return penalty * 40;
    }

    /**
     * 行中 [from, to) 范围内(超出数组的部分不算)是否没有黑模块.
     */
    private static boolean isWhiteHorizontal(final byte[] arrY, final int from, final int to) {
        // Checks the half-open range [from, to). Example: from = x + 7, to = x + 11 covers exactly
        // the four modules after the pattern.
        for (int i = from; i < to; i++) {
            // Positions outside the row count as white, so a pattern at the edge of the symbol can
            // still score.
            if(i >= 0 && i < arrY.length && arrY[i] == 1)
                return false;
        }
        return true;
    }

    /**
     * 列 indexX 中 [fromY, toY) 范围内(超出数组的部分不算)是否没有黑模块.
     */
    private static boolean isWhiteVertical(final byte[][] arr, final int indexX, final int fromY, final int toY) {
        for (int i = fromY; i < toY; i++) {
            // Only the row index is bounds-checked; callers pass an indexX that the loop already
            // keeps inside the width.
            if(i >= 0 && i < arr.length && arr[i][indexX] == 1)
                return false;
        }
        return true;
    }

    /**
     * 得分规则#4.
     * <p>
     * 黑模块比例与50%之差每满5%得10分.
     * </p>
     * 
     * @param symbol 二维矩阵
     * @return 得分数
     */
    static int applyMaskPenaltyRule4(final ByteMatrix symbol) {
        final byte[][] arr = symbol.getArray();
        final int width = symbol.getWidth();

        int darkCount = 0;
        final int height = symbol.getHeight();
        for (int y = 0; y < height; y++) {
            final byte[] bitsY = arr[y];
            for (int x = 0; x < width; x++) {
                // Values other than 1 are not counted as dark but still count toward total.
                if(bitsY[x] == 1)
                    darkCount++;
            }
        }
        final int total = symbol.getHeight() * symbol.getWidth();
        // Deviation is found in whole 5% steps by integer division. Example: total 100, dark 60
        // gives |120-100|*10/100 = 2 steps, so 20 points. A matrix with zero modules divides by
        // zero and throws ArithmeticException.
        return Math.abs(darkCount * 2 - total) * 10 / total * 10;
    }

    /**
     * 判断某个模块在给定的 mask 图案下是否被 mask.
     * 
     * @param maskPattern 编号 [0,8)
     * @param x 列号
     * @param y 行号
     * @return 如果应该被mask, 返回true; 否则返回false.
     */
    static boolean getDataMaskBit(final int maskPattern, final int x, final int y) {
        int intermediate;
        // Example: pattern 2 at x = 3 gives 3 % 3 = 0, so the module is masked; at x = 4 it gives
        // 1, not masked. In patterns 0 and 1, & 0x01 is a parity test.
        switch (maskPattern) {
            case 0 :
                intermediate = (y + x) & 0x01;
                break;
            case 1 :
                intermediate = y & 0x01;
                break;
            case 2 :
                intermediate = x % 3;
                break;
            case 3 :
                intermediate = (y + x) % 3;
                break;
            case 4 :
                intermediate = (y / 2 + x / 3) & 0x01;
                break;
            case 5 :
                // The sum is 0 only when the product is both even and a multiple of 3. Example: x
                // = 2, y = 3 gives 6, so masked; x = 1, y = 2 gives 0 + 2 = 2, not masked.
                final int temp = y * x;
                intermediate = (temp & 0x01) + temp % 3;
                break;
            case 6 :
                final int temp2 = y * x;
                // Here the sum is reduced to its parity. Example: a product of 2 gives (0 + 2) & 1
                // = 0, so masked; a product of 3 gives 1, not masked.
                intermediate = ((temp2 & 0x01) + temp2 % 3) & 0x01;
                break;
            case 7 :
                // Example: x = 1, y = 1 gives (0 + 1) & 1 = 1, not masked; x = 0, y = 0 gives 0,
                // masked.
                intermediate = ((((y + x) & 0x01) + (y * x) % 3) & 0x01);
                break;
            default :
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        // Every case maps to a value that is 0 exactly when the module is masked. Patterns outside
        // 0..7 throw.
        return intermediate == 0;
    }

    /**
     * 计算行(rows为true)或列中连续5个及以上同色模块的得分: 每段 3 + (长度 - 5).
     */
    private static int applyMaskPenaltyRule1Internal(final ByteMatrix mtx, final boolean rows) {
        int result = 0;
        // With rows true, the outer loop walks the height and the inner loop steps along x. With
        // rows false the roles swap, so the same loop reads columns.
        final int countCol = rows ? mtx.getHeight() : mtx.getWidth();
        final int countRow = rows ? mtx.getWidth() : mtx.getHeight();
        final byte[][] matrix = mtx.getArray();
        for (int col = 0; col < countCol; col++) {
            // Starts at -1, which never equals 0 or 1, so the first module always begins a new
            // run.
            byte lastRowIndent = -1;
            int count = 0;
            for (int row = 0; row < countRow; row++) {
                final byte matrixRowCol = rows ? matrix[col][row] : matrix[row][col];
                if(matrixRowCol == lastRowIndent) {
                    count++;
                } else {
                    // A run of length n >= 5 scores 3 + (n - 5). Example: a run of 7 scores 5.
                    if(count >= 5)
                        result += count - 5 + 3;
                    lastRowIndent = matrixRowCol;
                    count = 1;
                }
            }
            // A run that reaches the end of the line is scored here, because no colour change
            // closes it.
            if(count >= 5)
                result += count - 5 + 3;
        }
        return result;
    }
}
