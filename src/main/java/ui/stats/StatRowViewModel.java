/*
 * Exposes one number's statistics as display strings for a data-bound table row, using the row
 * position for alternating styling and the total count for a percentage.
 */
package ui.stats;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.draretra.calvoro.R;

import format.DateFormatter;

import stats.NumberStat;

public class StatRowViewModel extends BaseObservable {

    private Context context;
    private NumberStat stat;
    /**
     * The denominator for the percentage; a total of 0 makes the float division give an infinite
     * or NaN result.
     */
    private int total;
    private int position;

    public StatRowViewModel(Context context, NumberStat stat, int total, int position) {
        this.context = context;
        this.stat = stat;
        this.position = position;
        this.total = total;
    }

    public boolean isOddPosition() {
        // True for zero-based positions 1, 3, 5 and so on; for example, position 1 gives (1+1)%2
        // == 0.
        return (position+1)%2 == 0;
    }

    public String getLastSeenText() {
        return DateFormatter.formatDateShort(context, stat.getLastSeen());
    }


    public String getNumberText() {
        return String.valueOf(stat.getNumber());
    }

    public String getSeenCountText() {
        return String.valueOf(stat.getSeenCount());
    }


    public String getPercentageText() {
        // Casting both operands to float avoids integer division. For example, 3 sightings out of
        // 12 gives 0.25, which becomes 25.0 after scaling and is then formatted by the pattern
        // resource.
        float p = (float)stat.getSeenCount()/(float)total;
        p = p*100;
        return context.getString(R.string.pattern_pourcentage_stats, p);
    }
}
