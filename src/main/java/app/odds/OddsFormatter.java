/*
 * Turns fixed one-in-N odds for prize ranks 1 to 12 into display strings. Each getter picks a
 * rank, and the count is formatted with locale grouping and placed into a string resource pattern.
 */
package app.odds;

import android.content.Context;

import com.draretra.calvoro.R;

import app.viewmodel.BaseViewModel;

import java.text.NumberFormat;
import java.util.HashMap;

public class OddsFormatter extends BaseViewModel {

    /**
     * One-in-N odds keyed by rank, e.g. rank 6 (3+2) has 9,900 winning lines of 139,838,160.
     */
    private static HashMap<Integer, Integer> PROBABILITIES =
            new HashMap<Integer, Integer>() {{
                put(1, 139838160);
                put(2, 6991908);
                put(3, 3107515);
                put(4, 621503);
                put(5, 31075);
                // Rank 6 rounds 139,838,160 / 9,900 = 14,125.07 down to 14,125.
                put(6, 14125);
                put(7, 13811);
                put(8, 985);
                put(9, 706);
                put(10, 314);
                put(11, 188);
                put(12, 49);
            }};

    private Context context;

    private NumberFormat formatter;

    public OddsFormatter(Context context) {
        this.context = context;
        // getInstance() reads the default locale once, here. So 139838160 prints as 139,838,160
        // under US English, and a later change of locale does not reach this instance.
        formatter = NumberFormat.getInstance();
    }

    /**
     * Only keys 1 to 12 exist. Any other rank gives null, which NumberFormat.format(Object)
     * rejects with an IllegalArgumentException instead of returning text.
     */
    private String formatPattern(int rank) {
        return context.getString(R.string.lbl_probabilites_pattern, formatter.format(PROBABILITIES.get(rank)));
    }

    public String getOddsForRank1() {
        return formatPattern(1);
    }

    public String getOddsForRank2() {
        return formatPattern(2);
    }

    public String getOddsForRank3() {
        return formatPattern(3);
    }

    public String getOddsForRank4() {
        return formatPattern(4);
    }

    public String getOddsForRank5() {
        return formatPattern(5);
    }

    public String getOddsForRank6() {
        return formatPattern(6);
    }

    public String getOddsForRank7() {
        return formatPattern(7);
    }

    public String getOddsForRank8() {
        return formatPattern(8);
    }

    public String getOddsForRank9() {
        return formatPattern(9);
    }

    public String getOddsForRank10() {
        return formatPattern(10);
    }

    public String getOddsForRank11() {
        return formatPattern(11);
    }

    public String getOddsForRank12() {
        return formatPattern(12);
    }
}
