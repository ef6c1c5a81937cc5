/*
 * Feeds a RecyclerView with one data-bound row per NumberStat, each backed by a
 * StatisticsItemViewModel built from the stat, the draw count and its list position.
 * setNumberStats stores the list and draw count. Every sort method then reorders that same list in
 * place, flips its column's direction flag and rebuilds all view models, so row positions follow
 * the current order.
 */
package stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.stats.StatisticsItemViewModel;

import com.draretra.calvoro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NumberStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Binds the inflated row root once when the holder is created; onBindViewHolder only swaps the
     * variable on this binding.
     */
    public static class StatHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public StatHolder(View rootView) {
            super(rootView);
            this.binding = DataBindingUtil.bind(rootView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    private enum SortOrder { ASC, DESC }

    // Data
    private List<NumberStat> items = new ArrayList<>();
    private final Context context;
    private int drawCount = 1;

    // Rows
    private final List<StatisticsItemViewModel> rows = new ArrayList<>();

    // Sort orders
    private SortOrder numberOrder = SortOrder.ASC;
    /**
     * Each column's flag is read by its comparator and flipped only after that column's sort; for
     * number, count and percent, ASC puts larger values first, so the first tap sorts descending
     * and the next ascending.
     */
    private SortOrder countOrder = SortOrder.ASC;
    private SortOrder percentOrder = SortOrder.ASC;
    private SortOrder labelOrder = SortOrder.ASC;

    public NumberStatsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Discards the old view models and creates one per item in current order, passing index i so
     * each row knows its position; notifyDataSetChanged then redraws every row.
     */
    private void rebuildRows() {
        rows.clear();
        for (int i = 0; i < items.size(); i++) {
            rows.add(new StatisticsItemViewModel(context, items.get(i), drawCount, i));
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object rather than a copy, so later sorts reorder that list too.
     */
    public void setNumberStats(List<NumberStat> numberStats, int drawCount) {
        this.items = numberStats;
        this.drawCount = drawCount;
        rebuildRows();
    }

    /**
     * Sorts by the natural order of getLastSeen: ascending while labelOrder is ASC, reversed
     * otherwise.
     */
    public void sortByLabel() {
        Collections.sort(items, new Comparator<NumberStat>() {
            @Override
            public int compare(NumberStat left, NumberStat right) {
                if (labelOrder == SortOrder.ASC) {
                    return left.getLastSeen().compareTo(right.getLastSeen());
                } else {
                    return right.getLastSeen().compareTo(left.getLastSeen());
                }
            }
        });
        changeLabelOrder();
        rebuildRows();
    }

    /**
     * Example with numbers 3, 12, 7 and numberOrder ASC: right minus left gives 12, 7, 3, then the
     * flag becomes DESC so the next tap gives 3, 7, 12.
     */
    public void sortByNumber() {
        Collections.sort(items, new Comparator<NumberStat>() {
            @Override
            public int compare(NumberStat left, NumberStat right) {
                if (numberOrder == SortOrder.ASC) {
                    return right.getNumber() - left.getNumber();
                } else {
                    return left.getNumber() - right.getNumber();
                }
            }
        });
        changeNumberOrder();
        rebuildRows();
    }

    public void sortByCount() {
        Collections.sort(items, new Comparator<NumberStat>() {
            @Override
            public int compare(NumberStat left, NumberStat right) {
                if (countOrder == SortOrder.ASC) {
                    return right.getSeenCount() - left.getSeenCount();
                } else {
                    return left.getSeenCount() - right.getSeenCount();
                }
            }
        });
        changeCountOrder();
        rebuildRows();
    }

    /**
     * Compares each stat's share of drawCount, scaled by 10000 and truncated, which keeps two
     * decimal places of the percentage: 37 seen in 120 draws gives 3083, and 38 gives 3166.
     */
    public void sortByPercent() {
        Collections.sort(items, new Comparator<NumberStat>() {
            @Override
            public int compare(NumberStat left, NumberStat right) {
                // With drawCount 0 the float division yields Infinity for a positive count, cast
                // to Integer.MAX_VALUE, or NaN for a zero count, cast to 0.
                int leftPercent = (int) (10000 * ((float) left.getSeenCount() / drawCount));
                int rightPercent = (int) (10000 * ((float) right.getSeenCount() / drawCount));
                if (percentOrder == SortOrder.ASC) {
                    return rightPercent - leftPercent;
                } else {
                    return leftPercent - rightPercent;
                }
            }
        });
        changePercentOrder();
        rebuildRows();
    }

    // Adapter

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatisticsItemViewModel item = rows.get(position);
        StatHolder h = (StatHolder) holder;
        // 33 is the binding variable id of the row item
        h.getBinding().setVariable(33, item);
        // Applies the new values now instead of on the next frame, so a recycled row never shows
        // the previous item's data.
        h.getBinding().executePendingBindings();
        holder.itemView.setTag(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_number_stat_number_item, parent, false);
        return new StatHolder(view);
    }

    // Sort flip helpers

    private void changeLabelOrder() {
        labelOrder = (labelOrder == SortOrder.ASC) ? SortOrder.DESC : SortOrder.ASC;
    }

    private void changeNumberOrder() {
        numberOrder = (numberOrder == SortOrder.ASC) ? SortOrder.DESC : SortOrder.ASC;
    }

    private void changeCountOrder() {
        countOrder = (countOrder == SortOrder.ASC) ? SortOrder.DESC : SortOrder.ASC;
    }

    private void changePercentOrder() {
        percentOrder = (percentOrder == SortOrder.ASC) ? SortOrder.DESC : SortOrder.ASC;
    }
}
