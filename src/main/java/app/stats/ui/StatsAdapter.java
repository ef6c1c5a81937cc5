/*
 * Lists jackpot stats as data-bound rows. setItems turns each JackpotStat into a
 * JackpotItemViewModel carrying the detected country's currency for that stat's date and its list
 * index, then redraws the whole list. onBindViewHolder hands the view model at a position to that
 * row's binding.
 */
package app.stats.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draretra.calvoro.R;

import app.country.CountryDetector;
import app.country.CountryProvider;
import stats.JackpotStat;
import app.viewmodel.jackpot.JackpotItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class StatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by setItems; row positions index straight into this list.
     */
    private final List<JackpotItemViewModel> items;
    private final Context context;

    public static class StatsViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        public StatsViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public StatsAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<JackpotStat> items) {
        // Old rows are dropped first, so an empty input leaves the adapter empty.
        this.items.clear();

        // One detector serves the whole loop, but the currency is looked up per item because it
        // depends on each stat's date.
        CountryProvider countryDetector = new CountryDetector(context);

        for (int i = 0; i < items.size(); i++) {
            this.items.add(new JackpotItemViewModel(context,
                    countryDetector.getCountry()
                            .getCurrency(
                                    context,
                                    items.get(i).getDate()),
                    items.get(i),
                    i));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JackpotItemViewModel vm = items.get(position);
        ((StatsViewHolder)holder).getBinding().setVariable(28, vm);
        ((StatsViewHolder)holder).getBinding().executePendingBindings();
        holder.itemView.setTag(vm);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jackpot_stat_item, parent, false);
        return new StatsViewHolder(v);
    }
}
