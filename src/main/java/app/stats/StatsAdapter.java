package app.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretra.calvoro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stats.NumberStat;

import ui.stats.StatRowViewModel;

/**
 * Star-number statistics rows, sorted like stats.NumberStatsAdapter: each column keeps its own
 * direction and flips it after every sort by that column.
 */
public class StatsAdapter extends RecyclerView.Adapter<StatsAdapter.RowHolder> {

    static class RowHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        RowHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private final Context context;
    private List<NumberStat> items = new ArrayList<>();
    /**
     * Divisor of the percent sort; showNumbers replaces it.
     */
    private int drawCount = 1;
    private final List<StatRowViewModel> rows = new ArrayList<>();

    // true while the next sort of that column puts the earliest date or the largest value first
    private boolean lastSeenAsc = true;
    private boolean numberAsc = true;
    private boolean countAsc = true;
    private boolean percentAsc = true;

    public StatsAdapter(Context context) {
        this.context = context;
    }

    private void rebuildRows() {
        rows.clear();
        for (int i = 0; i < items.size(); i++) {
            // Each row gets its index in the current order, so rows are rebuilt after every sort.
            rows.add(new StatRowViewModel(context, items.get(i), drawCount, i));
        }
        notifyDataSetChanged();
    }

    public void showNumbers(List<NumberStat> stats, int drawCount) {
        // The list is kept, not copied: sorting reorders the caller's list in place. A null list
        // throws in rebuildRows.
        this.items = stats;
        this.drawCount = drawCount;
        rebuildRows();
    }

    private void sort(Comparator<NumberStat> ascending, boolean asc) {
        // reverseOrder flips the comparator, so only the column's flag decides the direction.
        Collections.sort(items, asc ? ascending : Collections.reverseOrder(ascending));
        rebuildRows();
    }

    /** Sorts by last seen date; the first sort puts the earliest first. */
    public void sortByLastSeen() {
        // Every item needs a non-null last seen date, or the comparison throws.
        sort((l, r) -> l.getLastSeen().compareTo(r.getLastSeen()), lastSeenAsc);
        lastSeenAsc = !lastSeenAsc;
    }

    /** Sorts by number; the first sort puts the largest first. */
    public void sortByNumber() {
        // Subtracting l from r puts higher numbers first.
        sort((l, r) -> r.getNumber() - l.getNumber(), numberAsc);
        numberAsc = !numberAsc;
    }

    /** Sorts by how often the number was drawn; the first sort puts the largest first. */
    public void sortByCount() {
        sort((l, r) -> r.getSeenCount() - l.getSeenCount(), countAsc);
        countAsc = !countAsc;
    }

    /** Sorts by share of draws, in hundredths of a percent; the first sort puts the largest first. */
    public void sortByPercent() {
        // With 200 draws, counts 30 and 25 become 1500 and 1250 hundredths of a percent, so 30
        // comes first. The order matches sortByCount, except that shares closer than 0.01 percent
        // compare equal after truncation.
        sort((l, r) -> (int) (10000 * ((float) r.getSeenCount() / drawCount)) - (int) (10000 * ((float) l.getSeenCount() / drawCount)), percentAsc);
        percentAsc = !percentAsc;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_euronumber_stat_number_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // 11 is the row's variable id
        holder.binding.setVariable(11, rows.get(position));
        holder.binding.executePendingBindings();
        // The tag lets code holding only the view read its row model.
        holder.itemView.setTag(rows.get(position));
    }
}
