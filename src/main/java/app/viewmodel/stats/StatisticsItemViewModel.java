/*
 * Turns one number's draw statistics into text for a list row, given its row position and the
 * total count of draws.
 */
package app.viewmodel.stats;

import android.content.Context;

import androidx.databinding.BaseObservable;

import stats.NumberStat;

import com.draretra.calvoro.R;

import format.DateFormatter;

public class StatisticsItemViewModel extends BaseObservable {
    private int index;
    private NumberStat stats;
    private int totalDraws;
    private Context context;

    public StatisticsItemViewModel(Context context, NumberStat stats, int totalDraws, int index) {
        this.context = context;
        this.stats = stats;
        this.index = index;
        this.totalDraws = totalDraws;
    }

    /**
     * index 1 gives 2 % 2 == 0, so counting rows from 0 the second, fourth and later alternate
     * rows are even.
     */
    public boolean isEvenIndex() {
        return (index + 1) % 2 == 0;
    }

    public String getDateLabel() {
        return DateFormatter.formatDateShort(context, stats.getLastSeen());
    }

    public String getHitCountText() {
        return String.valueOf(stats.getNumber());
    }

    public String getPrizeCountText() {
        return String.valueOf(stats.getSeenCount());
    }

    public String getPercentageText() {
        // Float division: 12 sightings in 48 draws gives 25.0. A totalDraws of 0 gives infinity or
        // NaN rather than an exception.
        float ratio = ((float) stats.getSeenCount() / (float) totalDraws) * 100f;
        return context.getString(R.string.pattern_pourcentage_stats, ratio);
    }
}
