/*
 * Checks ByteMatrix storage and MaskUtil's penalty rules and mask bits against scores worked out
 * by hand on tiny matrices. matrix() takes the width from the first row and the height from the
 * number of rows, so all rows are written the same length. Each test covers one rule, including
 * runs at line ends, edges that count as light, and input that must be rejected.
 */
package com.a.a.h.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The QR byte matrix and the mask penalty rules, scored on small matrices made by hand
 * ('1' dark, '0' light, one string per row).
 */
public class MaskPenaltyTest {

    private static ByteMatrix matrix(final String... rows) {
        // ByteMatrix takes width then height, as the 3x2 case below shows with three cells per
        // printed row and two rows.
        final ByteMatrix m = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                // set(x, y, boolean) stores 1 for dark and 0 for light.
                m.set(x, y, rows[y].charAt(x) == '1');
            }
        }
        return m;
    }

    @Test
    public void byteMatrixFillsSetsAndPrints() {
        final ByteMatrix m = new ByteMatrix(3, 2);
        // -1 marks a cell that is never set; toString prints such a cell as two spaces.
        m.clear((byte) -1);
        m.set(0, 0, 257); // narrowed to 1
        m.set(1, 0, true);
        m.set(2, 1, false);
        // Each cell prints as a space and its digit, an unset cell as two spaces, and every row
        // ends with a newline.
        assertEquals(" 1 1  \n     0\n", m.toString());
        m.getArray()[1][0] = 1; // the array handed out is the matrix itself
        // get takes (x, y) while the array is indexed [y][x], so [1][0] is column 0, row 1.
        assertEquals(1, m.get(0, 1));
    }

    @Test
    public void rule1ScoresRunsOfFiveOrMoreInRowsAndColumns() {
        // A run of n >= 5 scores 3 + (n - 5); runs at the line end count too.
        assertEquals(5, MaskUtil.applyMaskPenaltyRule1(matrix("1111111")));
        // A dark run of five then a light run of five, 3 each.
        assertEquals(3 + 3, MaskUtil.applyMaskPenaltyRule1(matrix("1111100000")));
        // Runs of four broken by the other colour score nothing.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule1(matrix("1111011110")));
        // 5x5 all light: five rows and five columns of 5 -> 10 * 3.
        assertEquals(30, MaskUtil.applyMaskPenaltyRule1(matrix("00000", "00000", "00000", "00000", "00000")));
    }

    @Test
    public void rule2ScoresEachSameColour2x2Block() {
        // A 3x3 all-dark square holds four overlapping 2x2 blocks, 3 points each.
        assertEquals(4 * 3, MaskUtil.applyMaskPenaltyRule2(matrix("111", "111", "111")));
        // Only the top-left 2x2 is one colour; the other three blocks are mixed.
        assertEquals(3, MaskUtil.applyMaskPenaltyRule2(matrix("110", "110", "001")));
        // A checkerboard has no single-coloured 2x2 block.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule2(matrix("101", "010", "101")));
        // One row has no 2x2 blocks at all, however long its run.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule2(matrix("1111111")));
    }

    @Test
    public void rule3Scores1011101WithFourLightModulesOnOneSide() {
        // Each match of the pattern with four light modules beside it scores 40.
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("00001011101")));
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("10111010000")));
        // Dark modules within four on both sides: no score.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule3(matrix("100101110101")));
        // Outside the matrix counts as light: at the left edge the pattern scores.
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("10111011")));
        // The same down a column.
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("1", "0", "1", "1", "1", "0", "1", "1")));
        // 1011001 is not the pattern, so nothing scores despite the light edges.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule3(matrix("1011001")));
    }

    @Test
    public void rule4ScoresTenPerFivePercentFromHalfDark() {
        // Exactly half dark (4 of 8) is zero steps.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule4(matrix("1100", "1100")));
        // 6 of 10 dark: |12 - 10| * 10 / 10 = 2 steps.
        assertEquals(20, MaskUtil.applyMaskPenaltyRule4(matrix("11111", "10000")));
        // All light: 0 of 8 dark is 50% from half, ten 5% steps, 10 points each.
        assertEquals(100, MaskUtil.applyMaskPenaltyRule4(matrix("0000", "0000")));
        // 3 of 8 dark: 12.5% off half, only whole steps count.
        assertEquals(20, MaskUtil.applyMaskPenaltyRule4(matrix("1110", "0000")));
        // An empty matrix has zero modules; the expected ArithmeticException is Java's integer
        // division by zero.
        try {
            MaskUtil.applyMaskPenaltyRule4(new ByteMatrix(0, 0));
            fail();
        } catch (ArithmeticException expected) {
        }
    }

    @Test
    public void maskPatternsFollowTheSpecConditions() {
        // Masked modules (1) of each pattern on the 6x6 top-left corner, rows i = y, columns j = x.
        final String[][] masks = {
            {"101010", "010101", "101010", "010101", "101010", "010101"}, // (i + j) mod 2 = 0
            {"111111", "000000", "111111", "000000", "111111", "000000"}, // i mod 2 = 0
            {"100100", "100100", "100100", "100100", "100100", "100100"}, // j mod 3 = 0
            {"100100", "001001", "010010", "100100", "001001", "010010"}, // (i + j) mod 3 = 0
            {"111000", "111000", "000111", "000111", "111000", "111000"}, // (i/2 + j/3) mod 2 = 0
            {"111111", "100000", "100100", "101010", "100100", "100000"}, // ij mod 2 + ij mod 3 = 0
            {"111111", "111000", "110110", "101010", "101101", "100011"}, // (ij mod 2 + ij mod 3) mod 2 = 0
            {"101010", "000111", "100011", "010101", "111000", "011100"}, // ((i+j) mod 2 + ij mod 3) mod 2 = 0
        };
        // Compares all 36 corner bits of each of the eight patterns, naming the pattern and row on
        // failure.
        for (int p = 0; p < masks.length; p++) {
            for (int y = 0; y < 6; y++) {
                final StringBuilder row = new StringBuilder();
                for (int x = 0; x < 6; x++) {
                    // getDataMaskBit takes the pattern, then x (column j), then y (row i).
                    row.append(MaskUtil.getDataMaskBit(p, x, y) ? '1' : '0');
                }
                assertEquals("mask " + p + " row " + y, masks[p][y], row.toString());
            }
        }
        // Only patterns 0 to 7 exist, so 8 must raise IllegalArgumentException.
        try {
            MaskUtil.getDataMaskBit(8, 0, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
