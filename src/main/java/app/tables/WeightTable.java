/*
 * Builds a BetEvaluation for one selection by turning a (row, col) cell of a fixed 6 by 3 grid
 * into a code from 1 to 12, then passing that evaluation a hard-coded set of (code, count) pairs
 * chosen by kind and variant. createState is the entry point: it stores the selection in shared
 * static fields, reads grid[row][col], and routes to one of the dispatchKind5 to dispatchKind11
 * methods. Those methods read the static variant field to pick a fillKindNVariantM table. The grid
 * is built once by initGrid from the static initializer, before any lookup. Because the selection
 * is static, each createState call overwrites the values the previous call stored.
 */
package app.tables;

import app.model.Draw;
import evaluation.BetEvaluation;

import java.lang.reflect.Array;
import java.util.Currency;

/**
 * Every field and method here is static, so all callers share one grid and one set of selection
 * fields; there is no per-instance state to construct.
 */
public class WeightTable {
    /**
     * Cell-code lookup indexed grid[row][col], with 6 rows and 3 columns. After initGrid it holds
     * each code 1 through 12 in exactly one cell and 0 in the other six, and createState reads a 0
     * as a cell with no weights.
     */
    private static short[][] grid;
    /**
     * Kind passed to the latest createState call; each call overwrites it, and the kind switch in
     * createState uses its argument rather than this field.
     */
    private static int kind;
    /**
     * Variant passed to the latest createState call. The dispatchKindN methods read this field
     * instead of taking a parameter, so createState must store it before dispatching, and they
     * always see whatever value was stored last.
     */
    private static int variant;
    /**
     * Row of the latest selection; it starts at 0 and is overwritten by each createState call.
     */
    private static int row = 0;
    /**
     * Column of the latest selection, written together with row.
     */
    private static int col = 0;

    static {
        // Fills grid once, when the class is initialized, so it is already built when createState
        // first indexes into it.
        initGrid();
    }

    /**
     * Weights for kind 6, variant 9, keyed by the cell code. Each add pairs a code in 1..12 with
     * a count, and the entry for the code itself is always among them. A code outside 1..12 adds nothing.
     */
    private static void fillKind6Variant9(BetEvaluation betEvaluation, short code) {
        // Keys run from the code's own grid row into the row below it (index one less), at the
        // code's column or a lower one. Example: code 4 at grid[4][2] adds 4, 5 and 7 from row 4
        // and 6, 9 and 10 from row 3, while code 11 at grid[1][2] adds only 11 because row 0 holds
        // no codes.
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 14);
                betEvaluation.add(3, 21);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 70);
                betEvaluation.add(7, 105);
                return;
            case 2:
                betEvaluation.add(2, 8);
                betEvaluation.add(3, 28);
                betEvaluation.add(5, 40);
                betEvaluation.add(7, 140);
                return;
            case 3:
                betEvaluation.add(3, 36);
                betEvaluation.add(7, 180);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 28);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 42);
                betEvaluation.add(9, 56);
                betEvaluation.add(10, 84);
                return;
            case 5:
                betEvaluation.add(5, 16);
                betEvaluation.add(7, 56);
                betEvaluation.add(9, 32);
                betEvaluation.add(10, 112);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 42);
                betEvaluation.add(10, 63);
                betEvaluation.add(12, 42);
                return;
            case 7:
                betEvaluation.add(7, 72);
                betEvaluation.add(10, 144);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 56);
                return;
            case 9:
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 84);
                betEvaluation.add(12, 24);
                return;
            case 10:
                betEvaluation.add(10, 108);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 32);
                return;
            default:
                return;
        }
    }

    /**
     * Picks the kind-6 table from the static variant field, so it depends on createState having
     * stored the variant first. Variants 2 through 12 each have a table. Example: variant 9 with
     * code 8 calls fillKind6Variant9, which adds 8→4, 11→2 and 12→56.
     */
    private static void dispatchKind6(BetEvaluation betEvaluation, short code) {
        switch (variant) {
            case 2:
                fillKind6Variant2(betEvaluation, code);
                return;
            case 3:
                fillKind6Variant3(betEvaluation, code);
                return;
            case 4:
                fillKind6Variant4(betEvaluation, code);
                return;
            case 5:
                fillKind6Variant5(betEvaluation, code);
                return;
            case 6:
                fillKind6Variant6(betEvaluation, code);
                return;
            case 7:
                fillKind6Variant7(betEvaluation, code);
                return;
            case 8:
                fillKind6Variant8(betEvaluation, code);
                return;
            case 9:
                fillKind6Variant9(betEvaluation, code);
                return;
            case 10:
                fillKind6Variant10(betEvaluation, code);
                return;
            case 11:
                fillKind6Variant11(betEvaluation, code);
                return;
            case 12:
                fillKind6Variant12(betEvaluation, code);
                return;
            // Variants below 2 or above 12 return here without any add call, leaving the
            // evaluation as constructed.
            default:
                return;
        }
    }

    /**
     * Each code adds keys only in its own grid column, from its row down through the next two
     * lower rows. Example: code 4 at grid[4][2] adds 4→3, 6→12 and 8→6 from rows 4, 3 and 2. Code
     * 7 at grid[4][0] stops at 10 because grid[2][0] is 0, and code 11 has only itself because row
     * 0 holds only zeros.
     */
    private static void fillKind7Variant2(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(4, 10);
                betEvaluation.add(6, 10);
                return;
            case 2:
                betEvaluation.add(2, 1);
                betEvaluation.add(5, 10);
                betEvaluation.add(9, 10);
                return;
            case 3:
                betEvaluation.add(3, 1);
                betEvaluation.add(7, 10);
                betEvaluation.add(10, 10);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(6, 12);
                betEvaluation.add(8, 6);
                return;
            case 5:
                betEvaluation.add(5, 3);
                betEvaluation.add(9, 12);
                betEvaluation.add(12, 6);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(11, 3);
                return;
            case 7:
                betEvaluation.add(7, 3);
                betEvaluation.add(10, 12);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                return;
            case 9:
                betEvaluation.add(9, 6);
                betEvaluation.add(12, 12);
                return;
            case 10:
                betEvaluation.add(10, 6);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 10);
                return;
            default:
                return;
        }
    }

    /**
     * Widens the variant-2 reach to two columns, the code's own column and the one below it, over
     * the same three rows. Example: code 1 at grid[5][2] adds 1 and 2 from row 5, 4 and 5 from row
     * 4, and 6 and 9 from row 3. Code 3 sits in column 0, so it keeps the single-column set 3, 7,
     * 10 with counts 3, 30, 30.
     */
    private static void fillKind7Variant3(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 2);
                betEvaluation.add(4, 10);
                betEvaluation.add(5, 20);
                betEvaluation.add(6, 10);
                betEvaluation.add(9, 20);
                return;
            case 2:
                betEvaluation.add(2, 2);
                betEvaluation.add(3, 1);
                betEvaluation.add(5, 20);
                betEvaluation.add(7, 10);
                betEvaluation.add(9, 20);
                betEvaluation.add(10, 10);
                return;
            case 3:
                betEvaluation.add(3, 3);
                betEvaluation.add(7, 30);
                betEvaluation.add(10, 30);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(5, 6);
                betEvaluation.add(6, 12);
                betEvaluation.add(8, 6);
                betEvaluation.add(9, 24);
                betEvaluation.add(12, 12);
                return;
            case 5:
                betEvaluation.add(5, 6);
                betEvaluation.add(7, 3);
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 12);
                betEvaluation.add(12, 12);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(9, 12);
                betEvaluation.add(11, 3);
                betEvaluation.add(12, 24);
                return;
            case 7:
                betEvaluation.add(7, 9);
                betEvaluation.add(10, 36);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                betEvaluation.add(12, 20);
                return;
            case 9:
                betEvaluation.add(9, 12);
                betEvaluation.add(10, 6);
                betEvaluation.add(12, 24);
                return;
            case 10:
                betEvaluation.add(10, 18);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 20);
                return;
            default:
                return;
        }
    }

    /**
     * Reaches every column up to the code's own, over the code's row and the two rows below it.
     * Example: code 4 at grid[4][2] adds eight keys: 4, 5 and 7 from row 4, 6, 9 and 10 from row
     * 3, and 8 and 12 from row 2, where grid[2][0] is 0 and adds nothing.
     */
    private static void fillKind7Variant4(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 1);
                betEvaluation.add(4, 10);
                betEvaluation.add(5, 40);
                betEvaluation.add(6, 10);
                betEvaluation.add(7, 10);
                betEvaluation.add(9, 40);
                betEvaluation.add(10, 10);
                return;
            case 2:
                betEvaluation.add(2, 3);
                betEvaluation.add(3, 3);
                betEvaluation.add(5, 30);
                betEvaluation.add(7, 30);
                betEvaluation.add(9, 30);
                betEvaluation.add(10, 30);
                return;
            case 3:
                betEvaluation.add(3, 6);
                betEvaluation.add(7, 60);
                betEvaluation.add(10, 60);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(5, 12);
                betEvaluation.add(6, 12);
                betEvaluation.add(7, 3);
                betEvaluation.add(8, 6);
                betEvaluation.add(9, 48);
                betEvaluation.add(10, 12);
                betEvaluation.add(12, 24);
                return;
            case 5:
                betEvaluation.add(5, 9);
                betEvaluation.add(7, 9);
                betEvaluation.add(9, 36);
                betEvaluation.add(10, 36);
                betEvaluation.add(12, 18);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 6);
                betEvaluation.add(11, 3);
                betEvaluation.add(12, 48);
                return;
            case 7:
                betEvaluation.add(7, 18);
                betEvaluation.add(10, 72);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                betEvaluation.add(12, 40);
                return;
            case 9:
                betEvaluation.add(9, 18);
                betEvaluation.add(10, 18);
                betEvaluation.add(12, 36);
                return;
            case 10:
                betEvaluation.add(10, 36);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 30);
                return;
            default:
                return;
        }
    }

    /**
     * Uses the same key set per code as fillKind7Variant4, with larger counts. Example: code 7
     * gives 7→30 and 10→120 here, against 7→18 and 10→72 in variant 4, while code 11 stays at
     * 11→15.
     */
    private static void fillKind7Variant5(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 3);
                betEvaluation.add(4, 10);
                betEvaluation.add(5, 60);
                betEvaluation.add(6, 10);
                betEvaluation.add(7, 30);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 30);
                return;
            case 2:
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 6);
                betEvaluation.add(5, 40);
                betEvaluation.add(7, 60);
                betEvaluation.add(9, 40);
                betEvaluation.add(10, 60);
                return;
            case 3:
                betEvaluation.add(3, 10);
                betEvaluation.add(7, 100);
                betEvaluation.add(10, 100);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(5, 18);
                betEvaluation.add(6, 12);
                betEvaluation.add(7, 9);
                betEvaluation.add(8, 6);
                betEvaluation.add(9, 72);
                betEvaluation.add(10, 36);
                betEvaluation.add(12, 36);
                return;
            case 5:
                betEvaluation.add(5, 12);
                betEvaluation.add(7, 18);
                betEvaluation.add(9, 48);
                betEvaluation.add(10, 72);
                betEvaluation.add(12, 24);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(9, 36);
                betEvaluation.add(10, 18);
                betEvaluation.add(11, 3);
                betEvaluation.add(12, 72);
                return;
            case 7:
                betEvaluation.add(7, 30);
                betEvaluation.add(10, 120);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                betEvaluation.add(12, 60);
                return;
            case 9:
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 36);
                betEvaluation.add(12, 48);
                return;
            case 10:
                betEvaluation.add(10, 60);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 40);
                return;
            default:
                return;
        }
    }

    /**
     * Same keys per code as variants 4 and 5, with counts grown again. Example: code 9 gives 9→30,
     * 10→60 and 12→60, against 9→24, 10→36 and 12→48 in variant 5. Column-2 keys reached from code
     * 6 keep the variant-2 counts 6→6, 8→12 and 11→3.
     */
    private static void fillKind7Variant6(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 8);
                betEvaluation.add(3, 6);
                betEvaluation.add(4, 10);
                betEvaluation.add(5, 80);
                betEvaluation.add(6, 10);
                betEvaluation.add(7, 60);
                betEvaluation.add(9, 80);
                betEvaluation.add(10, 60);
                return;
            case 2:
                betEvaluation.add(2, 5);
                betEvaluation.add(3, 10);
                betEvaluation.add(5, 50);
                betEvaluation.add(7, 100);
                betEvaluation.add(9, 50);
                betEvaluation.add(10, 100);
                return;
            case 3:
                betEvaluation.add(3, 15);
                betEvaluation.add(7, 150);
                betEvaluation.add(10, 150);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(5, 24);
                betEvaluation.add(6, 12);
                betEvaluation.add(7, 18);
                betEvaluation.add(8, 6);
                betEvaluation.add(9, 96);
                betEvaluation.add(10, 72);
                betEvaluation.add(12, 48);
                return;
            case 5:
                betEvaluation.add(5, 15);
                betEvaluation.add(7, 30);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 120);
                betEvaluation.add(12, 30);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(9, 48);
                betEvaluation.add(10, 36);
                betEvaluation.add(11, 3);
                betEvaluation.add(12, 96);
                return;
            case 7:
                betEvaluation.add(7, 45);
                betEvaluation.add(10, 180);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                betEvaluation.add(12, 80);
                return;
            case 9:
                betEvaluation.add(9, 30);
                betEvaluation.add(10, 60);
                betEvaluation.add(12, 60);
                return;
            case 10:
                betEvaluation.add(10, 90);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 50);
                return;
            default:
                return;
        }
    }

    /**
     * Same key layout as variant 6. Example: code 3 at grid[5][0] adds 3→21, 7→210 and 10→210.
     * Code 1 adds nine keys, every cell of rows 5, 4 and 3: 1→1, then 10 for 2, 3, 4 and 6, and
     * 100 for 5, 7, 9 and 10.
     */
    private static void fillKind7Variant7(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 10);
                betEvaluation.add(3, 10);
                betEvaluation.add(4, 10);
                betEvaluation.add(5, 100);
                betEvaluation.add(6, 10);
                betEvaluation.add(7, 100);
                betEvaluation.add(9, 100);
                betEvaluation.add(10, 100);
                return;
            case 2:
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 15);
                betEvaluation.add(5, 60);
                betEvaluation.add(7, 150);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 150);
                return;
            case 3:
                betEvaluation.add(3, 21);
                betEvaluation.add(7, 210);
                betEvaluation.add(10, 210);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(5, 30);
                betEvaluation.add(6, 12);
                betEvaluation.add(7, 30);
                betEvaluation.add(8, 6);
                betEvaluation.add(9, 120);
                betEvaluation.add(10, 120);
                betEvaluation.add(12, 60);
                return;
            case 5:
                betEvaluation.add(5, 18);
                betEvaluation.add(7, 45);
                betEvaluation.add(9, 72);
                betEvaluation.add(10, 180);
                betEvaluation.add(12, 36);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 60);
                betEvaluation.add(11, 3);
                betEvaluation.add(12, 120);
                return;
            case 7:
                betEvaluation.add(7, 63);
                betEvaluation.add(10, 252);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                betEvaluation.add(12, 100);
                return;
            case 9:
                betEvaluation.add(9, 36);
                betEvaluation.add(10, 90);
                betEvaluation.add(12, 72);
                return;
            case 10:
                betEvaluation.add(10, 126);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 60);
                return;
            default:
                return;
        }
    }

    /**
     * Largest kind-7 counts; the layout still matches variant 4. Example: code 10 adds only
     * 10→168, a count that runs 6, 18, 36, 60, 90, 126, 168 across variants 2 to 8. Code 7 adds
     * 7→84 and 10→336.
     */
    private static void fillKind7Variant8(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 12);
                betEvaluation.add(3, 15);
                betEvaluation.add(4, 10);
                betEvaluation.add(5, 120);
                betEvaluation.add(6, 10);
                betEvaluation.add(7, 150);
                betEvaluation.add(9, 120);
                betEvaluation.add(10, 150);
                return;
            case 2:
                betEvaluation.add(2, 7);
                betEvaluation.add(3, 21);
                betEvaluation.add(5, 70);
                betEvaluation.add(7, 210);
                betEvaluation.add(9, 70);
                betEvaluation.add(10, 210);
                return;
            case 3:
                betEvaluation.add(3, 28);
                betEvaluation.add(7, 280);
                betEvaluation.add(10, 280);
                return;
            case 4:
                betEvaluation.add(4, 3);
                betEvaluation.add(5, 36);
                betEvaluation.add(6, 12);
                betEvaluation.add(7, 45);
                betEvaluation.add(8, 6);
                betEvaluation.add(9, 144);
                betEvaluation.add(10, 180);
                betEvaluation.add(12, 72);
                return;
            case 5:
                betEvaluation.add(5, 21);
                betEvaluation.add(7, 63);
                betEvaluation.add(9, 84);
                betEvaluation.add(10, 252);
                betEvaluation.add(12, 42);
                return;
            case 6:
                betEvaluation.add(6, 6);
                betEvaluation.add(8, 12);
                betEvaluation.add(9, 72);
                betEvaluation.add(10, 90);
                betEvaluation.add(11, 3);
                betEvaluation.add(12, 144);
                return;
            case 7:
                betEvaluation.add(7, 84);
                betEvaluation.add(10, 336);
                return;
            case 8:
                betEvaluation.add(8, 10);
                betEvaluation.add(11, 10);
                betEvaluation.add(12, 120);
                return;
            case 9:
                betEvaluation.add(9, 42);
                betEvaluation.add(10, 126);
                betEvaluation.add(12, 84);
                return;
            case 10:
                betEvaluation.add(10, 168);
                return;
            case 11:
                betEvaluation.add(11, 15);
                return;
            case 12:
                betEvaluation.add(12, 70);
                return;
            default:
                return;
        }
    }

    /**
     * Routes kind 7 by the static variant. Only variants 2 through 8 have tables, so a kind-7 call
     * with variant 9 to 12, which kind 6 would accept, adds nothing. Across all seven tables, code
     * 11 maps to 11→15, and code 8 includes 8→10 and 11→10.
     */
    private static void dispatchKind7(BetEvaluation betEvaluation, short code) {
        switch (variant) {
            case 2:
                fillKind7Variant2(betEvaluation, code);
                return;
            case 3:
                fillKind7Variant3(betEvaluation, code);
                return;
            case 4:
                fillKind7Variant4(betEvaluation, code);
                return;
            case 5:
                fillKind7Variant5(betEvaluation, code);
                return;
            case 6:
                fillKind7Variant6(betEvaluation, code);
                return;
            case 7:
                fillKind7Variant7(betEvaluation, code);
                return;
            case 8:
                fillKind7Variant8(betEvaluation, code);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 8 reaches the code's row and three rows below it, and variant 2 stays in the code's
     * column. Example: code 2 at grid[5][1] adds 2→1, 5→15, 9→30 and 12→10, going down column 1
     * from row 5 to row 2. Code 4 at grid[4][2] reaches grid[1][2] and adds 11→4.
     */
    private static void fillKind8Variant2(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(4, 15);
                betEvaluation.add(6, 30);
                betEvaluation.add(8, 10);
                return;
            case 2:
                betEvaluation.add(2, 1);
                betEvaluation.add(5, 15);
                betEvaluation.add(9, 30);
                betEvaluation.add(12, 10);
                return;
            case 3:
                betEvaluation.add(3, 1);
                betEvaluation.add(7, 15);
                betEvaluation.add(10, 30);
                return;
            case 4:
                betEvaluation.add(4, 4);
                betEvaluation.add(6, 24);
                betEvaluation.add(8, 24);
                betEvaluation.add(11, 4);
                return;
            case 5:
                betEvaluation.add(5, 4);
                betEvaluation.add(9, 24);
                betEvaluation.add(12, 24);
                return;
            case 6:
                betEvaluation.add(6, 10);
                betEvaluation.add(8, 30);
                betEvaluation.add(11, 15);
                return;
            case 7:
                betEvaluation.add(7, 4);
                betEvaluation.add(10, 24);
                return;
            case 8:
                betEvaluation.add(8, 20);
                betEvaluation.add(11, 30);
                return;
            case 9:
                betEvaluation.add(9, 10);
                betEvaluation.add(12, 30);
                return;
            case 10:
                betEvaluation.add(10, 10);
                return;
            case 11:
                betEvaluation.add(11, 35);
                return;
            case 12:
                betEvaluation.add(12, 20);
                return;
            default:
                return;
        }
    }

    /**
     * Two-column version of the kind-8 reach. Example: code 1 at grid[5][2] adds eight keys, row
     * by row from 5 to 2: 1→1 and 2→2; 4→15 and 5→30; 6→30 and 9→60; 8→10 and 12→20. Column-0
     * codes such as 7 keep to their own column with 7→12 and 10→72.
     */
    private static void fillKind8Variant3(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 2);
                betEvaluation.add(4, 15);
                betEvaluation.add(5, 30);
                betEvaluation.add(6, 30);
                betEvaluation.add(8, 10);
                betEvaluation.add(9, 60);
                betEvaluation.add(12, 20);
                return;
            case 2:
                betEvaluation.add(2, 2);
                betEvaluation.add(3, 1);
                betEvaluation.add(5, 30);
                betEvaluation.add(7, 15);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 30);
                betEvaluation.add(12, 20);
                return;
            case 3:
                betEvaluation.add(3, 3);
                betEvaluation.add(7, 45);
                betEvaluation.add(10, 90);
                return;
            case 4:
                betEvaluation.add(4, 4);
                betEvaluation.add(5, 8);
                betEvaluation.add(6, 24);
                betEvaluation.add(8, 24);
                betEvaluation.add(9, 48);
                betEvaluation.add(11, 4);
                betEvaluation.add(12, 48);
                return;
            case 5:
                betEvaluation.add(5, 8);
                betEvaluation.add(7, 4);
                betEvaluation.add(9, 48);
                betEvaluation.add(10, 24);
                betEvaluation.add(12, 48);
                return;
            case 6:
                betEvaluation.add(6, 10);
                betEvaluation.add(8, 30);
                betEvaluation.add(9, 20);
                betEvaluation.add(11, 15);
                betEvaluation.add(12, 60);
                return;
            case 7:
                betEvaluation.add(7, 12);
                betEvaluation.add(10, 72);
                return;
            case 8:
                betEvaluation.add(8, 20);
                betEvaluation.add(11, 30);
                betEvaluation.add(12, 40);
                return;
            case 9:
                betEvaluation.add(9, 20);
                betEvaluation.add(10, 10);
                betEvaluation.add(12, 60);
                return;
            case 10:
                betEvaluation.add(10, 30);
                return;
            case 11:
                betEvaluation.add(11, 35);
                return;
            case 12:
                betEvaluation.add(12, 40);
                return;
            default:
                return;
        }
    }

    /**
     * Reaches all columns up to the code's own, over four rows. Example: code 1 adds eleven keys,
     * every code except 11, because 11 sits at grid[1][2], below the reach that ends at row 2.
     * Code 4, one row lower, does reach it and adds nine keys, including 11→4.
     */
    private static void fillKind8Variant4(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 1);
                betEvaluation.add(4, 15);
                betEvaluation.add(5, 60);
                betEvaluation.add(6, 30);
                betEvaluation.add(7, 15);
                betEvaluation.add(8, 10);
                betEvaluation.add(9, 120);
                betEvaluation.add(10, 30);
                betEvaluation.add(12, 40);
                return;
            case 2:
                betEvaluation.add(2, 3);
                betEvaluation.add(3, 3);
                betEvaluation.add(5, 45);
                betEvaluation.add(7, 45);
                betEvaluation.add(9, 90);
                betEvaluation.add(10, 90);
                betEvaluation.add(12, 30);
                return;
            case 3:
                betEvaluation.add(3, 6);
                betEvaluation.add(7, 90);
                betEvaluation.add(10, 180);
                return;
            case 4:
                betEvaluation.add(4, 4);
                betEvaluation.add(5, 16);
                betEvaluation.add(6, 24);
                betEvaluation.add(7, 4);
                betEvaluation.add(8, 24);
                betEvaluation.add(9, 96);
                betEvaluation.add(10, 24);
                betEvaluation.add(11, 4);
                betEvaluation.add(12, 96);
                return;
            case 5:
                betEvaluation.add(5, 12);
                betEvaluation.add(7, 12);
                betEvaluation.add(9, 72);
                betEvaluation.add(10, 72);
                betEvaluation.add(12, 72);
                return;
            case 6:
                betEvaluation.add(6, 10);
                betEvaluation.add(8, 30);
                betEvaluation.add(9, 40);
                betEvaluation.add(10, 10);
                betEvaluation.add(11, 15);
                betEvaluation.add(12, 120);
                return;
            case 7:
                betEvaluation.add(7, 24);
                betEvaluation.add(10, 144);
                return;
            case 8:
                betEvaluation.add(8, 20);
                betEvaluation.add(11, 30);
                betEvaluation.add(12, 80);
                return;
            case 9:
                betEvaluation.add(9, 30);
                betEvaluation.add(10, 30);
                betEvaluation.add(12, 90);
                return;
            case 10:
                betEvaluation.add(10, 60);
                return;
            case 11:
                betEvaluation.add(11, 35);
                return;
            case 12:
                betEvaluation.add(12, 60);
                return;
            default:
                return;
        }
    }

    /**
     * Same key sets as fillKind8Variant4, with larger counts. Example: code 3 gives 3→10, 7→150
     * and 10→300 here, against 3→6, 7→90 and 10→180 in variant 4, while code 11 stays at 11→35 in
     * every kind-8 table.
     */
    private static void fillKind8Variant5(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 3);
                betEvaluation.add(4, 15);
                betEvaluation.add(5, 90);
                betEvaluation.add(6, 30);
                betEvaluation.add(7, 45);
                betEvaluation.add(8, 10);
                betEvaluation.add(9, 180);
                betEvaluation.add(10, 90);
                betEvaluation.add(12, 60);
                return;
            case 2:
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 6);
                betEvaluation.add(5, 60);
                betEvaluation.add(7, 90);
                betEvaluation.add(9, 120);
                betEvaluation.add(10, 180);
                betEvaluation.add(12, 40);
                return;
            case 3:
                betEvaluation.add(3, 10);
                betEvaluation.add(7, 150);
                betEvaluation.add(10, 300);
                return;
            case 4:
                betEvaluation.add(4, 4);
                betEvaluation.add(5, 24);
                betEvaluation.add(6, 24);
                betEvaluation.add(7, 12);
                betEvaluation.add(8, 24);
                betEvaluation.add(9, 144);
                betEvaluation.add(10, 72);
                betEvaluation.add(11, 4);
                betEvaluation.add(12, 144);
                return;
            case 5:
                betEvaluation.add(5, 16);
                betEvaluation.add(7, 24);
                betEvaluation.add(9, 96);
                betEvaluation.add(10, 144);
                betEvaluation.add(12, 96);
                return;
            case 6:
                betEvaluation.add(6, 10);
                betEvaluation.add(8, 30);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 30);
                betEvaluation.add(11, 15);
                betEvaluation.add(12, 180);
                return;
            case 7:
                betEvaluation.add(7, 40);
                betEvaluation.add(10, 240);
                return;
            case 8:
                betEvaluation.add(8, 20);
                betEvaluation.add(11, 30);
                betEvaluation.add(12, 120);
                return;
            case 9:
                betEvaluation.add(9, 40);
                betEvaluation.add(10, 60);
                betEvaluation.add(12, 120);
                return;
            case 10:
                betEvaluation.add(10, 100);
                return;
            case 11:
                betEvaluation.add(11, 35);
                return;
            case 12:
                betEvaluation.add(12, 80);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 8 has tables only for variants 2 through 5; any other variant, including the 6 to 12
     * that kind 6 accepts, adds nothing.
     */
    private static void dispatchKind8(BetEvaluation betEvaluation, short code) {
        switch (variant) {
            case 2:
                fillKind8Variant2(betEvaluation, code);
                return;
            case 3:
                fillKind8Variant3(betEvaluation, code);
                return;
            case 4:
                fillKind8Variant4(betEvaluation, code);
                return;
            case 5:
                fillKind8Variant5(betEvaluation, code);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 9 reaches the code's row and four rows below it, which covers all of column 2 from code
     * 1; variant 2 stays in the code's column. Example: code 1 adds 1→1, 4→20, 6→60, 8→40 and
     * 11→5. Code 2 adds 2, 5, 9 and 12 with counts 1, 20, 60 and 40, stopping because grid[1][1]
     * is 0.
     */
    private static void fillKind9Variant2(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(4, 20);
                betEvaluation.add(6, 60);
                betEvaluation.add(8, 40);
                betEvaluation.add(11, 5);
                return;
            case 2:
                betEvaluation.add(2, 1);
                betEvaluation.add(5, 20);
                betEvaluation.add(9, 60);
                betEvaluation.add(12, 40);
                return;
            case 3:
                betEvaluation.add(3, 1);
                betEvaluation.add(7, 20);
                betEvaluation.add(10, 60);
                return;
            case 4:
                betEvaluation.add(4, 5);
                betEvaluation.add(6, 40);
                betEvaluation.add(8, 60);
                betEvaluation.add(11, 20);
                return;
            case 5:
                betEvaluation.add(5, 5);
                betEvaluation.add(9, 40);
                betEvaluation.add(12, 60);
                return;
            case 6:
                betEvaluation.add(6, 15);
                betEvaluation.add(8, 60);
                betEvaluation.add(11, 45);
                return;
            case 7:
                betEvaluation.add(7, 5);
                betEvaluation.add(10, 40);
                return;
            case 8:
                betEvaluation.add(8, 35);
                betEvaluation.add(11, 70);
                return;
            case 9:
                betEvaluation.add(9, 15);
                betEvaluation.add(12, 60);
                return;
            case 10:
                betEvaluation.add(10, 15);
                return;
            case 11:
                betEvaluation.add(11, 70);
                return;
            case 12:
                betEvaluation.add(12, 35);
                return;
            default:
                return;
        }
    }

    /**
     * Two-column kind-9 table. Example: code 1 adds nine keys, covering columns 2 and 1 of rows 5
     * to 1, from 1→1 up to 12→80. Codes in column 0 (3, 7 and 10) add only column-0 keys; for
     * example, code 3 gives 3→3, 7→60 and 10→180.
     */
    private static void fillKind9Variant3(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 2);
                betEvaluation.add(4, 20);
                betEvaluation.add(5, 40);
                betEvaluation.add(6, 60);
                betEvaluation.add(8, 40);
                betEvaluation.add(9, 120);
                betEvaluation.add(11, 5);
                betEvaluation.add(12, 80);
                return;
            case 2:
                betEvaluation.add(2, 2);
                betEvaluation.add(3, 1);
                betEvaluation.add(5, 40);
                betEvaluation.add(7, 20);
                betEvaluation.add(9, 120);
                betEvaluation.add(10, 60);
                betEvaluation.add(12, 80);
                return;
            case 3:
                betEvaluation.add(3, 3);
                betEvaluation.add(7, 60);
                betEvaluation.add(10, 180);
                return;
            case 4:
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 10);
                betEvaluation.add(6, 40);
                betEvaluation.add(8, 60);
                betEvaluation.add(9, 80);
                betEvaluation.add(11, 20);
                betEvaluation.add(12, 120);
                return;
            case 5:
                betEvaluation.add(5, 10);
                betEvaluation.add(7, 5);
                betEvaluation.add(9, 80);
                betEvaluation.add(10, 40);
                betEvaluation.add(12, 120);
                return;
            case 6:
                betEvaluation.add(6, 15);
                betEvaluation.add(8, 60);
                betEvaluation.add(9, 30);
                betEvaluation.add(11, 45);
                betEvaluation.add(12, 120);
                return;
            case 7:
                betEvaluation.add(7, 15);
                betEvaluation.add(10, 120);
                return;
            case 8:
                betEvaluation.add(8, 35);
                betEvaluation.add(11, 70);
                betEvaluation.add(12, 70);
                return;
            case 9:
                betEvaluation.add(9, 30);
                betEvaluation.add(10, 15);
                betEvaluation.add(12, 120);
                return;
            case 10:
                betEvaluation.add(10, 45);
                return;
            case 11:
                betEvaluation.add(11, 70);
                return;
            case 12:
                betEvaluation.add(12, 70);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 9 has tables for variants 2 and 3 only; other variants add nothing.
     */
    private static void dispatchKind9(BetEvaluation betEvaluation, short code) {
        switch (variant) {
            case 2:
                fillKind9Variant2(betEvaluation, code);
                return;
            case 3:
                fillKind9Variant3(betEvaluation, code);
                return;
            default:
                return;
        }
    }

    // Stores the selection in the static state, looks up the grid cell and fills the weights for kind and variant.
    protected static BetEvaluation createState(int row, int kind, int col, int variant, Draw draw, Currency currency) {
        // Built first so every path returns a new evaluation constructed from this draw's bet
        // lines and the currency, including an empty cell or a kind or variant with no table, in
        // which case no add call is made.
        BetEvaluation betEvaluation = new BetEvaluation(draw.getBetLines(), currency);
        // The selection is stored before dispatch because the dispatchers read variant from the
        // static field; storing it afterwards would route by the previous call's variant.
        WeightTable.row = row;
        WeightTable.kind = kind;
        WeightTable.col = col;
        WeightTable.variant = variant;
        // Rows must be 0 to 5 and columns 0 to 2, or the array access throws
        // ArrayIndexOutOfBoundsException. Example: row 5, col 2 gives code 1; row 3, col 0 gives
        // code 10; row 0, col 1 gives 0.
        short code = grid[row][col];
        // The six zero cells skip every add call, so the evaluation is returned as constructed.
        if (code > 0) {
            // Kind 5 with variant 2 adds only the selected code with count 1; for example, row 4,
            // col 1 gives add(5, 1). dispatchKind5 has no variant-2 case, so this branch is the
            // only path that adds anything for that pair.
            if (kind == 5 && variant == 2) {
                betEvaluation.add(code, 1);
            } else {
                // Kinds other than 5 to 11 match no case and add nothing. A matching kind can
                // still add nothing when its dispatcher has no table for the stored variant, as
                // with kind 10 and variant 3.
                switch (kind) {
                    case 5:
                        dispatchKind5(betEvaluation, code);
                        break;
                    case 6:
                        dispatchKind6(betEvaluation, code);
                        break;
                    case 7:
                        dispatchKind7(betEvaluation, code);
                        break;
                    case 8:
                        dispatchKind8(betEvaluation, code);
                        break;
                    case 9:
                        dispatchKind9(betEvaluation, code);
                        break;
                    case 10:
                        dispatchKind10(betEvaluation, code);
                        break;
                    case 11:
                        dispatchKind11(betEvaluation, code);
                        break;
                }
            }
        }
        return betEvaluation;
    }

    /**
     * Lays out codes 1 to 12 in the grid. Each nonzero cell is written exactly once, so the
     * interleaved order of the assignments does not change the result. The rows, from index 0 to
     * 5, with columns 0 to 2, are [0 0 0], [0 0 11], [0 12 8], [10 9 6], [7 5 4], [3 2 1].
     */
    private static void initGrid() {
        // Reflective equivalent of new short[6][3]; the cast is needed because Array.newInstance
        // returns Object.
        grid = (short[][]) Array.newInstance(Short.TYPE, 6, 3);
        // Writes 0 to every cell, so the six cells that get no code below read as 0, the value
        // createState treats as empty.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 3; j++) {
                grid[i][j] = 0;
            }
        }
        // Column 2 runs 1, 4, 6, 8, 11 from row 5 down to row 1. Column 1 runs 2, 5, 9, 12 from
        // row 5 to row 2. Column 0 runs 3, 7, 10 from row 5 to row 3. The row and column reach of
        // the fill tables follows this layout.
        short[] row5 = grid[5];
        row5[2] = 1;
        row5[1] = 2;
        row5[0] = 3;
        short[] row4 = grid[4];
        row4[2] = 4;
        row4[1] = 5;
        short[] row3 = grid[3];
        row3[2] = 6;
        row4[0] = 7;
        short[] row2 = grid[2];
        row2[2] = 8;
        row3[1] = 9;
        row3[0] = 10;
        grid[1][2] = 11;
        row2[1] = 12;
    }

    /**
     * Adds the same keys per code as fillKind9Variant2; only the counts differ. Example: code 1
     * gives 1→1, 4→25, 6→100, 8→100 and 11→25 here, against 1→1, 4→20, 6→60, 8→40 and 11→5 for
     * kind 9.
     */
    private static void fillKind10Variant2(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(4, 25);
                betEvaluation.add(6, 100);
                betEvaluation.add(8, 100);
                betEvaluation.add(11, 25);
                return;
            case 2:
                betEvaluation.add(2, 1);
                betEvaluation.add(5, 25);
                betEvaluation.add(9, 100);
                betEvaluation.add(12, 100);
                return;
            case 3:
                betEvaluation.add(3, 1);
                betEvaluation.add(7, 25);
                betEvaluation.add(10, 100);
                return;
            case 4:
                betEvaluation.add(4, 6);
                betEvaluation.add(6, 60);
                betEvaluation.add(8, 120);
                betEvaluation.add(11, 60);
                return;
            case 5:
                betEvaluation.add(5, 6);
                betEvaluation.add(9, 60);
                betEvaluation.add(12, 120);
                return;
            case 6:
                betEvaluation.add(6, 21);
                betEvaluation.add(8, 105);
                betEvaluation.add(11, 105);
                return;
            case 7:
                betEvaluation.add(7, 6);
                betEvaluation.add(10, 60);
                return;
            case 8:
                betEvaluation.add(8, 56);
                betEvaluation.add(11, 140);
                return;
            case 9:
                betEvaluation.add(9, 21);
                betEvaluation.add(12, 105);
                return;
            case 10:
                betEvaluation.add(10, 21);
                return;
            case 11:
                betEvaluation.add(11, 126);
                return;
            case 12:
                betEvaluation.add(12, 56);
                return;
            default:
                return;
        }
    }

    private static void dispatchKind10(BetEvaluation betEvaluation, short code) {
        // Only variant 2 has a kind-10 table; this early return leaves the evaluation untouched
        // for every other variant.
        if (variant != 2) {
            return;
        }
        fillKind10Variant2(betEvaluation, code);
    }

    /**
     * Same key sets as fillKind10Variant2, with larger counts. Example: code 8 adds 8→84 and
     * 11→252 here, against 8→56 and 11→140 for kind 10 and 8→35 and 11→70 for kind 9.
     */
    private static void fillKind11Variant2(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(4, 30);
                betEvaluation.add(6, 150);
                betEvaluation.add(8, 200);
                betEvaluation.add(11, 75);
                return;
            case 2:
                betEvaluation.add(2, 1);
                betEvaluation.add(5, 30);
                betEvaluation.add(9, 150);
                betEvaluation.add(12, 200);
                return;
            case 3:
                betEvaluation.add(3, 1);
                betEvaluation.add(7, 30);
                betEvaluation.add(10, 150);
                return;
            case 4:
                betEvaluation.add(4, 7);
                betEvaluation.add(6, 84);
                betEvaluation.add(8, 210);
                betEvaluation.add(11, 140);
                return;
            case 5:
                betEvaluation.add(5, 7);
                betEvaluation.add(9, 84);
                betEvaluation.add(12, 210);
                return;
            case 6:
                betEvaluation.add(6, 28);
                betEvaluation.add(8, 168);
                betEvaluation.add(11, 210);
                return;
            case 7:
                betEvaluation.add(7, 7);
                betEvaluation.add(10, 84);
                return;
            case 8:
                betEvaluation.add(8, 84);
                betEvaluation.add(11, 252);
                return;
            case 9:
                betEvaluation.add(9, 28);
                betEvaluation.add(12, 168);
                return;
            case 10:
                betEvaluation.add(10, 28);
                return;
            case 11:
                betEvaluation.add(11, 210);
                return;
            case 12:
                betEvaluation.add(12, 84);
                return;
            default:
                return;
        }
    }

    private static void dispatchKind11(BetEvaluation betEvaluation, short code) {
        // Like dispatchKind10, kind 11 has a table for variant 2 only, and any other variant
        // returns here.
        if (variant != 2) {
            return;
        }
        fillKind11Variant2(betEvaluation, code);
    }

    /**
     * Kind 5 stays in the code's own grid row and reaches every column up to the code's own.
     * Counts depend only on the column, not the row. Each column-2 code gets itself→1, then 16,
     * then 28 (code 6: 6→1, 9→16, 10→28). Each column-1 code gets itself→9, then 36. Each column-0
     * code gets itself→45. Code 8 stops at 12 because grid[2][0] is 0.
     */
    private static void fillKind5Variant10(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 16);
                betEvaluation.add(3, 28);
                return;
            case 2:
                betEvaluation.add(2, 9);
                betEvaluation.add(3, 36);
                return;
            case 3:
                betEvaluation.add(3, 45);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 16);
                betEvaluation.add(7, 28);
                return;
            case 5:
                betEvaluation.add(5, 9);
                betEvaluation.add(7, 36);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 16);
                betEvaluation.add(10, 28);
                return;
            case 7:
                betEvaluation.add(7, 45);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 16);
                return;
            case 9:
                betEvaluation.add(9, 9);
                betEvaluation.add(10, 36);
                return;
            case 10:
                betEvaluation.add(10, 45);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 9);
                return;
            default:
                return;
        }
    }

    /**
     * Follows the variant-10 shape with counts 1, 18, 36 for column-2 codes and 10, 45 for
     * column-1 codes; for example, code 9 adds 9→10 and 10→45, and code 4 adds 4→1, 5→18 and 7→36.
     */
    private static void fillKind5Variant11(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 18);
                betEvaluation.add(3, 36);
                return;
            case 2:
                betEvaluation.add(2, 10);
                betEvaluation.add(3, 45);
                return;
            // Code 3 falls through to the shared default return; a default placed mid-switch does
            // not stop the later cases from matching by value.
            case 3:
            default:
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 18);
                betEvaluation.add(7, 36);
                return;
            case 5:
                betEvaluation.add(5, 10);
                betEvaluation.add(7, 45);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 18);
                betEvaluation.add(10, 36);
                return;
            // Code 7 and code 10 below also return at once, so no column-0 code adds anything in
            // this table.
            case 7:
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 18);
                return;
            case 9:
                betEvaluation.add(9, 10);
                betEvaluation.add(10, 45);
                return;
            case 10:
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 10);
                return;
        }
    }

    /**
     * Each of rows 5, 4 and 3 gets itself→1, then 20, then 45; for example, code 6 adds 6→1, 9→20
     * and 10→45. Code 8 adds 8→1 and 12→20, and code 11 adds 11→1.
     */
    private static void fillKind5Variant12(BetEvaluation betEvaluation, short code) {
        // Only the column-2 codes 1, 4, 6, 8 and 11 add anything. The if chain tests them in that
        // order, and every other code returns without an add call.
        if (code != 1) {
            if (code == 4) {
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 20);
                betEvaluation.add(7, 45);
                return;
            } else if (code != 6) {
                if (code != 8) {
                    if (code == 11) {
                        betEvaluation.add(11, 1);
                        return;
                    }
                    return;
                }
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 20);
                return;
            } else {
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 20);
                betEvaluation.add(10, 45);
                return;
            }
        }
        // This block runs only when code == 1.
        betEvaluation.add(1, 1);
        betEvaluation.add(2, 20);
        betEvaluation.add(3, 45);
    }

    /**
     * Two-column kind-5 table. A column-2 code adds itself→1 and the cell one column lower→2, so
     * code 1 adds 1→1 and 2→2 but not 3. A column-1 code adds itself→2 and its column-0
     * neighbour→1 (code 5: 5→2, 7→1). A column-0 code adds itself→3. Code 12 adds only 12→2, since
     * grid[2][0] is 0.
     */
    private static void fillKind5Variant3(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 2);
                return;
            case 2:
                betEvaluation.add(2, 2);
                betEvaluation.add(3, 1);
                return;
            case 3:
                betEvaluation.add(3, 3);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 2);
                return;
            case 5:
                betEvaluation.add(5, 2);
                betEvaluation.add(7, 1);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 2);
                return;
            case 7:
                betEvaluation.add(7, 3);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 2);
                return;
            case 9:
                betEvaluation.add(9, 2);
                betEvaluation.add(10, 1);
                return;
            case 10:
                betEvaluation.add(10, 3);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 2);
                return;
            default:
                return;
        }
    }

    /**
     * Reaches all columns of the code's row. Column-2 codes add themselves→1, then 4, then 1 (code
     * 4: 4→1, 5→4, 7→1). Column-1 codes add themselves→3, then 3 (code 9: 9→3, 10→3). Column-0
     * codes add themselves→6. Code 12 has no column-0 partner in row 2 and adds only 12→3.
     */
    private static void fillKind5Variant4(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 1);
                return;
            case 2:
                betEvaluation.add(2, 3);
                betEvaluation.add(3, 3);
                return;
            case 3:
                betEvaluation.add(3, 6);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 4);
                betEvaluation.add(7, 1);
                return;
            case 5:
                betEvaluation.add(5, 3);
                betEvaluation.add(7, 3);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 4);
                betEvaluation.add(10, 1);
                return;
            case 7:
                betEvaluation.add(7, 6);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 4);
                return;
            case 9:
                betEvaluation.add(9, 3);
                betEvaluation.add(10, 3);
                return;
            case 10:
                betEvaluation.add(10, 6);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 3);
                return;
            default:
                return;
        }
    }

    /**
     * Same layout as variant 4. Column-2 codes use 1, 6, 3 (code 1: 1→1, 2→6, 3→3), column-1 codes
     * use 4, 6 (code 5: 5→4, 7→6), and column-0 codes use 10. Code 8 gets 8→1 and 12→6, and code
     * 12 gets 12→4.
     */
    private static void fillKind5Variant5(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 3);
                return;
            case 2:
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 6);
                return;
            case 3:
                betEvaluation.add(3, 10);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 6);
                betEvaluation.add(7, 3);
                return;
            case 5:
                betEvaluation.add(5, 4);
                betEvaluation.add(7, 6);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 6);
                betEvaluation.add(10, 3);
                return;
            case 7:
                betEvaluation.add(7, 10);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 6);
                return;
            case 9:
                betEvaluation.add(9, 4);
                betEvaluation.add(10, 6);
                return;
            case 10:
                betEvaluation.add(10, 10);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 4);
                return;
            default:
                return;
        }
    }

    /**
     * Column-2 codes use 1, 8, 6 (code 6: 6→1, 9→8, 10→6), column-1 codes use 5, 10, and column-0
     * codes use 15. Code 8 adds 8→1 and 12→8, and code 11 adds only 11→1.
     */
    private static void fillKind5Variant6(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 8);
                betEvaluation.add(3, 6);
                return;
            case 2:
                betEvaluation.add(2, 5);
                betEvaluation.add(3, 10);
                return;
            case 3:
                betEvaluation.add(3, 15);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 8);
                betEvaluation.add(7, 6);
                return;
            case 5:
                betEvaluation.add(5, 5);
                betEvaluation.add(7, 10);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 8);
                betEvaluation.add(10, 6);
                return;
            case 7:
                betEvaluation.add(7, 15);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 8);
                return;
            case 9:
                betEvaluation.add(9, 5);
                betEvaluation.add(10, 10);
                return;
            case 10:
                betEvaluation.add(10, 15);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 5);
                return;
            default:
                return;
        }
    }

    /**
     * Column-2 codes use 1, 10, 10 (code 4: 4→1, 5→10, 7→10), column-1 codes use 6, 15 (code 2:
     * 2→6, 3→15), and column-0 codes use 21.
     */
    private static void fillKind5Variant7(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 10);
                betEvaluation.add(3, 10);
                return;
            case 2:
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 15);
                return;
            case 3:
                betEvaluation.add(3, 21);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 10);
                betEvaluation.add(7, 10);
                return;
            case 5:
                betEvaluation.add(5, 6);
                betEvaluation.add(7, 15);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 10);
                betEvaluation.add(10, 10);
                return;
            case 7:
                betEvaluation.add(7, 21);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 10);
                return;
            case 9:
                betEvaluation.add(9, 6);
                betEvaluation.add(10, 15);
                return;
            case 10:
                betEvaluation.add(10, 21);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 6);
                return;
            default:
                return;
        }
    }

    /**
     * Column-2 codes use 1, 12, 15, column-1 codes use 7, 21 (code 9: 9→7, 10→21), and column-0
     * codes use 28. Code 12 adds only 12→7.
     */
    private static void fillKind5Variant8(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 12);
                betEvaluation.add(3, 15);
                return;
            case 2:
                betEvaluation.add(2, 7);
                betEvaluation.add(3, 21);
                return;
            case 3:
                betEvaluation.add(3, 28);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 12);
                betEvaluation.add(7, 15);
                return;
            case 5:
                betEvaluation.add(5, 7);
                betEvaluation.add(7, 21);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 12);
                betEvaluation.add(10, 15);
                return;
            case 7:
                betEvaluation.add(7, 28);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 12);
                return;
            case 9:
                betEvaluation.add(9, 7);
                betEvaluation.add(10, 21);
                return;
            case 10:
                betEvaluation.add(10, 28);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 7);
                return;
            default:
                return;
        }
    }

    /**
     * Column-2 codes use 1, 14, 21 (code 1: 1→1, 2→14, 3→21), column-1 codes use 8, 28, and
     * column-0 codes use 36. Code 8 adds 8→1 and 12→14.
     */
    private static void fillKind5Variant9(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 14);
                betEvaluation.add(3, 21);
                return;
            case 2:
                betEvaluation.add(2, 8);
                betEvaluation.add(3, 28);
                return;
            case 3:
                betEvaluation.add(3, 36);
                return;
            case 4:
                betEvaluation.add(4, 1);
                betEvaluation.add(5, 14);
                betEvaluation.add(7, 21);
                return;
            case 5:
                betEvaluation.add(5, 8);
                betEvaluation.add(7, 28);
                return;
            case 6:
                betEvaluation.add(6, 1);
                betEvaluation.add(9, 14);
                betEvaluation.add(10, 21);
                return;
            case 7:
                betEvaluation.add(7, 36);
                return;
            case 8:
                betEvaluation.add(8, 1);
                betEvaluation.add(12, 14);
                return;
            case 9:
                betEvaluation.add(9, 8);
                betEvaluation.add(10, 28);
                return;
            case 10:
                betEvaluation.add(10, 36);
                return;
            case 11:
                betEvaluation.add(11, 1);
                return;
            case 12:
                betEvaluation.add(12, 8);
                return;
            default:
                return;
        }
    }

    /**
     * Handles variants 3 through 12. Variant 2 has no case here, which is why createState handles
     * kind 5 with variant 2 itself. In every kind-5 table, a column-2 code maps to itself with
     * count 1; for example, code 11 adds 11→1 under each variant.
     */
    private static void dispatchKind5(BetEvaluation betEvaluation, short code) {
        switch (variant) {
            case 3:
                fillKind5Variant3(betEvaluation, code);
                return;
            case 4:
                fillKind5Variant4(betEvaluation, code);
                return;
            case 5:
                fillKind5Variant5(betEvaluation, code);
                return;
            case 6:
                fillKind5Variant6(betEvaluation, code);
                return;
            case 7:
                fillKind5Variant7(betEvaluation, code);
                return;
            case 8:
                fillKind5Variant8(betEvaluation, code);
                return;
            case 9:
                fillKind5Variant9(betEvaluation, code);
                return;
            case 10:
                fillKind5Variant10(betEvaluation, code);
                return;
            case 11:
                fillKind5Variant11(betEvaluation, code);
                return;
            case 12:
                fillKind5Variant12(betEvaluation, code);
                return;
            default:
                return;
        }
    }

    /**
     * Same key layout as fillKind6Variant9, with larger counts. Example: code 3 adds 3→45 and
     * 7→225 here, against 3→36 and 7→180 in variant 9. Code 8 keeps 8→4 and 11→2 while 12 grows to
     * 64.
     */
    private static void fillKind6Variant10(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 16);
                betEvaluation.add(3, 28);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 80);
                betEvaluation.add(7, 140);
                return;
            case 2:
                betEvaluation.add(2, 9);
                betEvaluation.add(3, 36);
                betEvaluation.add(5, 45);
                betEvaluation.add(7, 180);
                return;
            case 3:
                betEvaluation.add(3, 45);
                betEvaluation.add(7, 225);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 32);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 56);
                betEvaluation.add(9, 64);
                betEvaluation.add(10, 112);
                return;
            case 5:
                betEvaluation.add(5, 18);
                betEvaluation.add(7, 72);
                betEvaluation.add(9, 36);
                betEvaluation.add(10, 144);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 48);
                betEvaluation.add(10, 84);
                betEvaluation.add(12, 48);
                return;
            case 7:
                betEvaluation.add(7, 90);
                betEvaluation.add(10, 180);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 64);
                return;
            case 9:
                betEvaluation.add(9, 27);
                betEvaluation.add(10, 108);
                betEvaluation.add(12, 27);
                return;
            case 10:
                betEvaluation.add(10, 135);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 36);
                return;
            default:
                return;
        }
    }

    /**
     * Codes 3, 7 and 10 add nothing, as in fillKind5Variant11, yet other codes still add those
     * keys. Code 2 adds 2→10, 3→45, 5→50 and 7→225, and code 4 adds 7→72 and 10→144 among its six
     * keys.
     */
    private static void fillKind6Variant11(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 18);
                betEvaluation.add(3, 36);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 90);
                betEvaluation.add(7, 180);
                return;
            case 2:
                betEvaluation.add(2, 10);
                betEvaluation.add(3, 45);
                betEvaluation.add(5, 50);
                betEvaluation.add(7, 225);
                return;
            // Code 3 shares the default return; the cases after it still match by value.
            case 3:
            default:
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 36);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 72);
                betEvaluation.add(9, 72);
                betEvaluation.add(10, 144);
                return;
            case 5:
                betEvaluation.add(5, 20);
                betEvaluation.add(7, 90);
                betEvaluation.add(9, 40);
                betEvaluation.add(10, 180);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 54);
                betEvaluation.add(10, 108);
                betEvaluation.add(12, 54);
                return;
            // Code 7 returns at once, as does code 10 below.
            case 7:
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 72);
                return;
            case 9:
                betEvaluation.add(9, 30);
                betEvaluation.add(10, 135);
                betEvaluation.add(12, 30);
                return;
            case 10:
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 40);
                return;
        }
    }

    /**
     * Only codes 1, 4, 6, 8 and 11 add anything, as in fillKind5Variant12, but each still reaches
     * into the row below. Code 4 at grid[4][2] adds 4→2, 5→40, 6→4, 7→90, 9→80 and 10→180, and
     * code 8 adds 8→4, 11→2 and 12→80.
     */
    private static void fillKind6Variant12(BetEvaluation betEvaluation, short code) {
        // The chain tests 1, 4, 6, 8 and 11 in that order, and every other code returns without an
        // add call.
        if (code != 1) {
            if (code != 4) {
                if (code != 6) {
                    if (code != 8) {
                        if (code == 11) {
                            betEvaluation.add(11, 5);
                            return;
                        }
                        return;
                    }
                    betEvaluation.add(8, 4);
                    betEvaluation.add(11, 2);
                    betEvaluation.add(12, 80);
                    return;
                }
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 60);
                betEvaluation.add(10, 135);
                betEvaluation.add(12, 60);
                return;
            }
            betEvaluation.add(4, 2);
            betEvaluation.add(5, 40);
            betEvaluation.add(6, 4);
            betEvaluation.add(7, 90);
            betEvaluation.add(9, 80);
            betEvaluation.add(10, 180);
            return;
        }
        // This block runs only when code == 1.
        betEvaluation.add(1, 1);
        betEvaluation.add(2, 20);
        betEvaluation.add(3, 45);
        betEvaluation.add(4, 5);
        betEvaluation.add(5, 100);
        betEvaluation.add(7, 225);
    }

    /**
     * Narrowest kind-6 table: each code adds itself and the cell in the same column one row lower.
     * Example: code 5 at grid[4][1] adds 5→2 and 9→4. Codes 10 and 12 have nothing below them,
     * since grid[2][0] and grid[1][1] are 0, so each adds only itself.
     */
    private static void fillKind6Variant2(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(4, 5);
                return;
            case 2:
                betEvaluation.add(2, 1);
                betEvaluation.add(5, 5);
                return;
            case 3:
                betEvaluation.add(3, 1);
                betEvaluation.add(7, 5);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(6, 4);
                return;
            case 5:
                betEvaluation.add(5, 2);
                betEvaluation.add(9, 4);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                return;
            case 7:
                betEvaluation.add(7, 2);
                betEvaluation.add(10, 4);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                return;
            case 9:
                betEvaluation.add(9, 3);
                betEvaluation.add(12, 3);
                return;
            case 10:
                betEvaluation.add(10, 3);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 4);
                return;
            default:
                return;
        }
    }

    /**
     * Two-column kind-6 table over the code's row and the row below it. Example: code 1 adds 1→1
     * and 2→2 from row 5 and 4→5 and 5→10 from row 4. Code 3 in column 0 keeps to its column with
     * 3→3 and 7→15.
     */
    private static void fillKind6Variant3(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 2);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 10);
                return;
            case 2:
                betEvaluation.add(2, 2);
                betEvaluation.add(3, 1);
                betEvaluation.add(5, 10);
                betEvaluation.add(7, 5);
                return;
            case 3:
                betEvaluation.add(3, 3);
                betEvaluation.add(7, 15);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 4);
                betEvaluation.add(6, 4);
                betEvaluation.add(9, 8);
                return;
            case 5:
                betEvaluation.add(5, 4);
                betEvaluation.add(7, 2);
                betEvaluation.add(9, 8);
                betEvaluation.add(10, 4);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 6);
                betEvaluation.add(12, 6);
                return;
            case 7:
                betEvaluation.add(7, 6);
                betEvaluation.add(10, 12);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 8);
                return;
            case 9:
                betEvaluation.add(9, 6);
                betEvaluation.add(10, 3);
                betEvaluation.add(12, 6);
                return;
            case 10:
                betEvaluation.add(10, 9);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 8);
                return;
            default:
                return;
        }
    }

    /**
     * Reaches every column up to the code's own over two rows. Example: code 1 adds six keys, 1, 2
     * and 3 from row 5 and 4, 5 and 7 from row 4, with counts 1, 4, 1, 5, 20 and 5. Code 9 adds
     * 9→9, 10→9 and 12→9.
     */
    private static void fillKind6Variant4(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 1);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 20);
                betEvaluation.add(7, 5);
                return;
            case 2:
                betEvaluation.add(2, 3);
                betEvaluation.add(3, 3);
                betEvaluation.add(5, 15);
                betEvaluation.add(7, 15);
                return;
            case 3:
                betEvaluation.add(3, 6);
                betEvaluation.add(7, 30);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 8);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 2);
                betEvaluation.add(9, 16);
                betEvaluation.add(10, 4);
                return;
            case 5:
                betEvaluation.add(5, 6);
                betEvaluation.add(7, 6);
                betEvaluation.add(9, 12);
                betEvaluation.add(10, 12);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 12);
                betEvaluation.add(10, 3);
                betEvaluation.add(12, 12);
                return;
            case 7:
                betEvaluation.add(7, 12);
                betEvaluation.add(10, 24);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 16);
                return;
            case 9:
                betEvaluation.add(9, 9);
                betEvaluation.add(10, 9);
                betEvaluation.add(12, 9);
                return;
            case 10:
                betEvaluation.add(10, 18);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 12);
                return;
            default:
                return;
        }
    }

    /**
     * Same layout as variant 4, with larger counts. Example: code 5 adds 5→8, 7→12, 9→16 and 10→24
     * here, against 5→6, 7→6, 9→12 and 10→12 in variant 4.
     */
    private static void fillKind6Variant5(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 3);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 30);
                betEvaluation.add(7, 15);
                return;
            case 2:
                betEvaluation.add(2, 4);
                betEvaluation.add(3, 6);
                betEvaluation.add(5, 20);
                betEvaluation.add(7, 30);
                return;
            case 3:
                betEvaluation.add(3, 10);
                betEvaluation.add(7, 50);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 12);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 6);
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 12);
                return;
            case 5:
                betEvaluation.add(5, 8);
                betEvaluation.add(7, 12);
                betEvaluation.add(9, 16);
                betEvaluation.add(10, 24);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 18);
                betEvaluation.add(10, 9);
                betEvaluation.add(12, 18);
                return;
            case 7:
                betEvaluation.add(7, 20);
                betEvaluation.add(10, 40);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 24);
                return;
            case 9:
                betEvaluation.add(9, 12);
                betEvaluation.add(10, 18);
                betEvaluation.add(12, 12);
                return;
            case 10:
                betEvaluation.add(10, 30);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 16);
                return;
            default:
                return;
        }
    }

    /**
     * Example: code 7 adds 7→30 and 10→60. Across kind-6 variants 2 to 12, code 11 maps to 11→5,
     * and code 6 starts with 6→3 and 8→3 in every table.
     */
    private static void fillKind6Variant6(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 8);
                betEvaluation.add(3, 6);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 40);
                betEvaluation.add(7, 30);
                return;
            case 2:
                betEvaluation.add(2, 5);
                betEvaluation.add(3, 10);
                betEvaluation.add(5, 25);
                betEvaluation.add(7, 50);
                return;
            case 3:
                betEvaluation.add(3, 15);
                betEvaluation.add(7, 75);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 16);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 12);
                betEvaluation.add(9, 32);
                betEvaluation.add(10, 24);
                return;
            case 5:
                betEvaluation.add(5, 10);
                betEvaluation.add(7, 20);
                betEvaluation.add(9, 20);
                betEvaluation.add(10, 40);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 18);
                betEvaluation.add(12, 24);
                return;
            case 7:
                betEvaluation.add(7, 30);
                betEvaluation.add(10, 60);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 32);
                return;
            case 9:
                betEvaluation.add(9, 15);
                betEvaluation.add(10, 30);
                betEvaluation.add(12, 15);
                return;
            case 10:
                betEvaluation.add(10, 45);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 20);
                return;
            default:
                return;
        }
    }

    /**
     * Example: code 4 at grid[4][2] adds 4→2, 5→20, 6→4, 7→20, 9→40 and 10→40. Code 10 adds only
     * 10→63, because the cell below it, grid[2][0], is 0.
     */
    private static void fillKind6Variant7(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 10);
                betEvaluation.add(3, 10);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 50);
                betEvaluation.add(7, 50);
                return;
            case 2:
                betEvaluation.add(2, 6);
                betEvaluation.add(3, 15);
                betEvaluation.add(5, 30);
                betEvaluation.add(7, 75);
                return;
            case 3:
                betEvaluation.add(3, 21);
                betEvaluation.add(7, 105);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 20);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 20);
                betEvaluation.add(9, 40);
                betEvaluation.add(10, 40);
                return;
            case 5:
                betEvaluation.add(5, 12);
                betEvaluation.add(7, 30);
                betEvaluation.add(9, 24);
                betEvaluation.add(10, 60);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 30);
                betEvaluation.add(10, 30);
                betEvaluation.add(12, 30);
                return;
            case 7:
                betEvaluation.add(7, 42);
                betEvaluation.add(10, 84);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 40);
                return;
            case 9:
                betEvaluation.add(9, 18);
                betEvaluation.add(10, 45);
                betEvaluation.add(12, 18);
                return;
            case 10:
                betEvaluation.add(10, 63);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 24);
                return;
            default:
                return;
        }
    }

    /**
     * Example: code 2 adds 2→7, 3→21, 5→35 and 7→105. Code 12 adds only 12→28, since row 1 has no
     * code in column 0 or 1.
     */
    private static void fillKind6Variant8(BetEvaluation betEvaluation, short code) {
        switch (code) {
            case 1:
                betEvaluation.add(1, 1);
                betEvaluation.add(2, 12);
                betEvaluation.add(3, 15);
                betEvaluation.add(4, 5);
                betEvaluation.add(5, 60);
                betEvaluation.add(7, 75);
                return;
            case 2:
                betEvaluation.add(2, 7);
                betEvaluation.add(3, 21);
                betEvaluation.add(5, 35);
                betEvaluation.add(7, 105);
                return;
            case 3:
                betEvaluation.add(3, 28);
                betEvaluation.add(7, 140);
                return;
            case 4:
                betEvaluation.add(4, 2);
                betEvaluation.add(5, 24);
                betEvaluation.add(6, 4);
                betEvaluation.add(7, 30);
                betEvaluation.add(9, 48);
                betEvaluation.add(10, 60);
                return;
            case 5:
                betEvaluation.add(5, 14);
                betEvaluation.add(7, 42);
                betEvaluation.add(9, 28);
                betEvaluation.add(10, 84);
                return;
            case 6:
                betEvaluation.add(6, 3);
                betEvaluation.add(8, 3);
                betEvaluation.add(9, 36);
                betEvaluation.add(10, 45);
                betEvaluation.add(12, 36);
                return;
            case 7:
                betEvaluation.add(7, 56);
                betEvaluation.add(10, 112);
                return;
            case 8:
                betEvaluation.add(8, 4);
                betEvaluation.add(11, 2);
                betEvaluation.add(12, 48);
                return;
            case 9:
                betEvaluation.add(9, 21);
                betEvaluation.add(10, 63);
                betEvaluation.add(12, 21);
                return;
            case 10:
                betEvaluation.add(10, 84);
                return;
            case 11:
                betEvaluation.add(11, 5);
                return;
            case 12:
                betEvaluation.add(12, 28);
                return;
            default:
                return;
        }
    }
}
