/*
 * Adapter with an optional header. When a latest Quote is set, position 0 is a jackpot row and
 * draws start at position 1; otherwise every position is a draw. Each bind builds a fresh view
 * model whose currency the country picks from that row's date. A tap on a draw row posts a
 * DrawListClickEvent carrying the draw id on the default EventBus.
 */
package app.drawlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draretra.calvoro.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Draw;
import app.results.JackpotViewModel;
import app.results.TicketItem;

import calvoro.currency.EuroCountry;

import org.greenrobot.eventbus.EventBus;

import pricing.Quote;

/**
 * The draw list: the latest jackpot as a header row, then one row per draw; a tap on a draw row
 * posts its id.
 */
public class DrawListAdapter extends RecyclerView.Adapter<DrawListAdapter.BindingHolder> {
    private static final int TYPE_JACKPOT = 0;
    private static final int TYPE_DRAW = 1;

    static class BindingHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        BindingHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches whichever binding belongs to the inflated layout, so
            // one holder class serves both row layouts.
            binding = DataBindingUtil.bind(itemView);
        }
    }

    private final Context context;
    private final EuroCountry country;
    private List<Draw> draws = new ArrayList<>();
    private Quote latestDraw;

    public DrawListAdapter(Context context, EuroCountry country) {
        this.context = context;
        this.country = country;
    }

    public void setDraws(List<Draw> draws) {
        // A null list is replaced by an empty one, so getItemCount and onBindViewHolder never
        // dereference null.
        this.draws = draws != null ? draws : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setLatestDraw(Quote latestDraw) {
        // Setting or clearing the quote changes the header count and shifts every draw position by
        // one, so the whole list is refreshed.
        this.latestDraw = latestDraw;
        notifyDataSetChanged();
    }

    /**
     * Either 0 or 1. It converts between adapter positions and indices into draws.
     */
    private int headerCount() {
        return latestDraw != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + draws.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the jackpot and position 3 is draws[2]. Without one,
        // position 0 is draws[0].
        return position < headerCount() ? TYPE_JACKPOT : TYPE_DRAW;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_JACKPOT ? R.layout.jackpot_item : R.layout.draw_item;
        return new BindingHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        if (getItemViewType(position) == TYPE_JACKPOT) {
            // 27 is the jackpot_item variable id
            holder.binding.setVariable(27, new JackpotViewModel(context, country.getCurrency(context, latestDraw.getDate()), latestDraw));
            holder.itemView.setOnClickListener(null);
        } else {
            final Draw draw = draws.get(position - headerCount());
            // 6 is the draw_item variable id
            holder.binding.setVariable(6, new TicketItem(context, country.getCurrency(context, draw.getDate()), draw));
            // The lambda captures the draw bound now. A later bind of this holder sets a new
            // listener, so a click always posts the id of the draw currently shown.
            holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new DrawListClickEvent(draw.getId())));
        }
        // Applies the new variable immediately, so the row shows its values before it is laid out
        // rather than on a later frame.
        holder.binding.executePendingBindings();
    }
}
