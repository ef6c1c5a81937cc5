/*
 * Shows the stored tickets of the app's configured lottery in a RecyclerView. In onCreate a loader
 * is started with an ItemQuery for that lottery. Its results go to the adapter, which builds one
 * TicketSummary row per ticket, priced in the currency of the detected country at that ticket's
 * start date. The adapter is a field, so it outlives the view, and the binding is nulled in
 * onDestroyView. While the fragment is resumed it listens on EventBus. A sticky ticket reload or
 * draw refresh marks the loader's content as changed so the list loads again.
 */
package ticket.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.country.CountryDetector;
import app.lottery.Draw;
import app.ticket.TicketSummary;
import app.ui.binding.FragmentTicketTabBinding;

import base.BaseFragment;

import calvoro.currency.EuroCountry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshDrawsEvent;
import refresh.TicketsReloadEvent;

import storage.items.ItemQuery;
import storage.items.ItemsLoader;

/**
 * The ticket list tab: one ticket_item row per stored ticket; a tap opens the ticket and the button
 * starts a new one.
 */
public class TicketListFragment extends BaseFragment {
    /**
     * The loader id used both to init the loader and to look it up again in onTicketsReload.
     */
    private static final int TICKETS_LOADER = 40;

    private FragmentTicketTabBinding binding = null;
    private final TicketAdapter adapter = new TicketAdapter();

    /**
     * The query reads the lottery from the App, so the list follows whichever lottery config is
     * current when the loader is created.
     */
    private final LoaderManager.LoaderCallbacks<List<Draw>> ticketsLoader = new LoaderManager.LoaderCallbacks<List<Draw>>() {
        @Override
        public Loader<List<Draw>> onCreateLoader(int id, Bundle args) {
            ItemQuery query = new ItemQuery.Builder()
                    .addLottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                    .build();
            return new ItemsLoader(requireContext(), query);
        }

        @Override
        public void onLoadFinished(Loader<List<Draw>> loader, List<Draw> tickets) {
            // May run while no view exists, so the adapter is updated unconditionally and only the
            // progress view is guarded by the binding null check.
            adapter.setTickets(requireContext(), tickets);
            if (binding != null) {
                binding.loadingProgress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Draw>> loader) {
        }
    };

    public static TicketListFragment newInstance() {
        return new TicketListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started in onCreate rather than onCreateView, so the loader belongs to the fragment and
        // is not recreated with each new view.
        LoaderManager.getInstance(this).initLoader(TICKETS_LOADER, null, ticketsLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same adapter instance is attached to each new RecyclerView, so rows already loaded
        // show at once after the view is recreated.
        binding = FragmentTicketTabBinding.inflate(inflater, container, false);
        binding.ticketList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.ticketList.setAdapter(adapter);
        binding.newTicketButton.setOnClickListener(v -> ((MainActivity) requireActivity()).showDefaultTicketTab());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding here is what the null check in onLoadFinished relies on.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume delivers any pending sticky reload or refresh event right away,
        // so changes made while this tab was paused are picked up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in onPause, paired with the register in onResume, so no event reaches this
        // fragment while it is paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted sticky when a ticket was saved or deleted; it is left on the bus for MainActivity.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTicketsReload(TicketsReloadEvent event) {
        // getLoader returns null when no loader with this id exists, and then nothing is done.
        Loader<List<Draw>> loader = LoaderManager.getInstance(this).getLoader(TICKETS_LOADER);
        if (loader != null) {
            // onContentChanged makes a started loader load again. The new list then arrives
            // through onLoadFinished.
            loader.onContentChanged();
        }
    }

    /**
     * Posted sticky when new draws were stored, which scores the tickets again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDrawsRefreshed(RefreshDrawsEvent event) {
        // Removed before reloading, so later registrations of this or other subscribers do not
        // receive the same refresh again.
        EventBus.getDefault().removeStickyEvent(RefreshDrawsEvent.class);
        // The event argument is not read by onTicketsReload, so null is passed.
        onTicketsReload(null);
    }

    private static class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketHolder> {
        static class TicketHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;

            TicketHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        /**
         * Parallel to rows: index i of both lists describes the same ticket. setTickets keeps them
         * the same length, and onBindViewHolder relies on this to find the id.
         */
        private final List<Draw> tickets = new ArrayList<>();
        private final List<TicketSummary> rows = new ArrayList<>();

        void setTickets(Context context, List<Draw> tickets) {
            // Detected once per call and used for every ticket in the list.
            EuroCountry country = new CountryDetector(context).getCountry();
            this.tickets.clear();
            this.rows.clear();
            for (Draw ticket : tickets) {
                this.tickets.add(ticket);
                // The currency depends on each ticket's start date, so tickets in one list can be
                // priced in different currencies.
                rows.add(new TicketSummary(context, country.getCurrency(context, ticket.getStartDate()), ticket));
            }
            // Both lists are fully replaced, so the whole data set is reported as changed.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TicketHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TicketHolder holder, int position) {
            // 58 is the ticket_item variable id
            holder.binding.setVariable(58, rows.get(position));
            holder.binding.executePendingBindings();
            // Copied into a final local so the click listener keeps this row's id even after the
            // lists are replaced.
            final long ticketId = tickets.get(position).getId();
            holder.itemView.setOnClickListener(v -> ((MainActivity) v.getContext()).showTicketTab(ticketId));
        }
    }
}
