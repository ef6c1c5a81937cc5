/*
 * Shows occurrence statistics for the special numbers of the app's configured lottery and lets the
 * user refresh them. A StatsLoader supplies the data, and onLoadFinished filters the first result
 * to SPECIAL numbers, sorts them and hands them to a StatsAdapter. A refresh from the swipe
 * gesture, the menu item or a stored force flag starts UpdateStatsService. The service's outcome
 * returns as sticky EventBus events that stop the spinner and, on success, make the loader reload.
 * The updating flag keeps a second service start from being issued while one is running, and the
 * view binding is valid only between onCreateView and onDestroyView.
 */
package app.stats;

import androidx.loader.content.Loader;

import androidx.loader.app.LoaderManager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.EuroNumbersStatsBinding;

import base.BaseActivity;
import base.BaseFragment;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.lotterylibrary.core.service.statistic.UpdateStatsService;

import app.country.CountryDetector;

import events.StatsUpdateErrorEvent;
import events.StatsUpdateSuccessEvent;

import format.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import androidx.loader.content.Loader;

import network.NetworkUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import draw.StatsLoader;
import draw.StatsQuery;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import stats.NumberStat;
import stats.LotteryStats;

import tutorial.ShowcaseTarget;

import model.NumberType;

public class EuroNumbersStatsFragment extends BaseFragment {

    /**
     * Created once in onCreate, so the adapter outlives view recreation and is reattached to each
     * new RecyclerView.
     */
    private StatsAdapter adapter;
    private ShowcaseView tutorial = null;
    private boolean viewReady = false;
    /**
     * True from the service start until a success or error event arrives. While it is set,
     * refreshStats does not start another service and stopRefreshing(false) leaves the spinner
     * running.
     */
    private boolean updating = false;
    private EuroNumbersStatsBinding binding = null;

    /**
     * Stats loader
     */
    private final LoaderManager.LoaderCallbacks<List<LotteryStats>> statsLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<List<LotteryStats>>() {

                @Override
                public Loader<List<LotteryStats>> onCreateLoader(int id, Bundle args) {
                    // The query asks for number statistics for the single lottery configured on
                    // the application object.
                    StatsQuery statsQuery = new StatsQuery.StatsRequestBuilder()
                            .addLottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                            .setWithNumberStats(true)
                            .build();
                    return new StatsLoader(requireContext(), statsQuery);
                }

                @Override
                public void onLoaderReset(Loader<List<LotteryStats>> loader) {
                }

                @Override
                public void onLoadFinished(Loader<List<LotteryStats>> loader, List<LotteryStats> statsResults) {
                    // Clearing viewReady first means the showContentView call below always hides
                    // the progress bar and re-enables swipe.
                    viewReady = false;
                    // With an empty result, the label and adapter keep their old contents, but the
                    // content view is still shown and the spinner is released.
                    if (statsResults.size() > 0) {
                        String lastUpdate = DateFormatter.formatDateShort(requireContext(), statsResults.get(0).getLastUpdateStats());
                        binding.lastUpdateText.setText(getString(R.string.lbl_stats_last_update, lastUpdate));
                        List<NumberStat> stats = new ArrayList<>();
                        // Only the first result is used; its draw count is passed to the adapter
                        // along with its numbers.
                        int drawCount = statsResults.get(0).getProcessedCount();
                        for (NumberStat n : statsResults.get(0).getNumberStats()) {
                            if (n.getNumberType() == NumberType.SPECIAL)
                                stats.add(n);
                        }
                        Collections.sort(stats, new Comparator<NumberStat>() {
                            @Override
                            public int compare(NumberStat o1, NumberStat o2) {
                                // Ascending by number: for example, special numbers 7, 2 and 11
                                // are listed as 2, 7, 11.
                                return o1.getNumber() - o2.getNumber();
                            }
                        });
                        adapter.showNumbers(stats, drawCount);
                    }
                    showContentView();
                    // Not forced, so a load that finishes while an update service is still running
                    // keeps the spinner on until the update event ends it.
                    stopRefreshing(false);
                }
            };

    public static EuroNumbersStatsFragment newInstance() {
        return new EuroNumbersStatsFragment();
    }

    private void showSwipeRefresh() {
        binding.tutorialTitle.setVisibility(View.GONE);
        binding.tutorialContent.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        binding.tutorialTitle.setVisibility(View.VISIBLE);
        binding.tutorialContent.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Swipe refresh + update service
     */

    private synchronized void stopRefreshing(boolean forced) {
        // A forced call stops the spinner even while updating is still true. Either way, swipe is
        // re-enabled so the user can try again.
        if (!updating || forced) {
            binding.refreshLayout.setEnabled(true);
            binding.refreshLayout.setRefreshing(false);
        }
    }

    private void startStatsUpdateService() {
        // The flag is set before the service starts, so a second refresh that arrives in the
        // meantime does not launch another service.
        updating = true;
        final Intent intent = new Intent(requireContext(), UpdateStatsService.class);
        intent.putExtra(
                "lottery_key",
                ((App) requireContext().getApplicationContext()).getLotteryConfig()
        );
        // The currency code comes from the country detected for the device, evaluated at today's
        // date.
        intent.putExtra(
                "intent_currency_key",
                new CountryDetector(requireContext()).getCountry()
                        .getCurrency(requireContext(), new LocalDate())
                        .getCurrencyCode()
        );
        requireContext().startService(intent);
    }

    private void refreshStats() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // A refresh dismisses any tutorial still on screen and records the tutorial as done,
            // so it is not offered again.
            if (null != tutorial && tutorial.isShowing()) {
                tutorial.hide();
            }
            showSwipeRefresh();
            markTutorialDone();
            // If an update is already running, only the layout is switched; the existing service's
            // events will end the spinner.
            if (!updating) {
                binding.refreshLayout.setEnabled(false);
                binding.refreshLayout.setRefreshing(true);
                startStatsUpdateService();
            }
        } else {
            // Offline, the spinner the swipe gesture started is released unless an update is
            // already in progress.
            stopRefreshing(false);
            Toast.makeText(requireContext(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void showTutorial() {
        // The tutorial appears only while the preference flag is unset, and only when the activity
        // exposes a toolbar to anchor it on.
        if (!PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean(
                getString(R.string.param_tutorial_stats_done),
                false
        )) {
            final Toolbar toolbar = ((BaseActivity) requireActivity()).getToolbar();
            if (null != toolbar) {
                try {
                    tutorial = new ShowcaseView.Builder(requireActivity())
                            .withMaterialShowcase()
                            .setStyle(R.style.CustomShowcaseTheme)
                            .setTarget(new ShowcaseTarget(toolbar, R.id.menu_refresh_euronumbers_stats))
                            .setContentTitle(getString(R.string.tutorial_refresh_stats_title))
                            .setContentText(getString(R.string.tutorial_refresh_stats_content))
                            .hideOnTouchOutside()
                            .build();
                    tutorial.hideButton();
                    tutorial.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                    tutorial.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
                } catch (final Exception ex) {
                    if (null != tutorial && tutorial.isShowing()) {
                        tutorial.hide();
                    }
                    showEmptyState();
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Can't show tutorial (item is null) -> fallback"));
                }
            }
        }
    }

    private void markTutorialDone() {
        final SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
        prefEdit.putBoolean(
                getString(R.string.param_tutorial_stats_done),
                true
        );
        // apply writes the preference asynchronously, so the call does not block the UI thread.
        prefEdit.apply();
    }

    private void initRecyclerView() {
        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initLoader() {
        // The same id is used in onUpdateStatsSuccess to look up this loader, so the two values
        // must stay equal.
        LoaderManager.getInstance(this).initLoader(5482, null, statsLoaderCallbacks);
    }

    private void initSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        binding.refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshStats();
                    }
                }
        );
        // Enabled here, and disabled again by refreshStats for the length of an update.
        binding.refreshLayout.setEnabled(true);
    }

    private void createAdapter() {
        adapter = new StatsAdapter(requireActivity());
    }

    private void refreshIfForced() {
        SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The flag is cleared only after a successful update, so a failed or skipped update
        // retries on the next resume while the network is available.
        boolean refresh = defaultPref.getBoolean(getString(R.string.param_force_stats_refresh), false);
        if (refresh && NetworkUtils.isNetworkAvailable(requireContext())) {
            refreshStats();
        }
    }

    private void clearForceRefreshFlag() {
        // Failures are swallowed, for example requireContext throwing once the fragment is
        // detached; the flag then stays set.
        try {
            final SharedPreferences.Editor prefEdit = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
            prefEdit.putBoolean(getString(R.string.param_force_stats_refresh), false);
            prefEdit.apply();
        } catch (Exception ex) {
            /* Ignore */
        }
    }

    private synchronized void showContentView() {
        if (!viewReady) {
            binding.progressBar.setVisibility(View.GONE);
            binding.refreshLayout.setEnabled(true);
        }
        // Brings the list back if showEmptyState had hidden it.
        if (binding.refreshLayout.getVisibility() == View.GONE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onLastSeenSortClick(View view) {
        adapter.sortByLastSeen();
    }

    private void onNumberSortClick(View view) {
        adapter.sortByNumber();
    }

    private void onCountSortClick(View view) {
        adapter.sortByCount();
    }

    private void onPercentSortClick(View view) {
        adapter.sortByPercent();
    }

    private void bindLastSeenSortClick() {
        binding.lastSeenHeader.setOnClickListener(v -> EuroNumbersStatsFragment.this.onLastSeenSortClick(v));
    }

    private void bindNumberSortClick() {
        binding.numberHeader.setOnClickListener(v -> EuroNumbersStatsFragment.this.onNumberSortClick(v));
    }

    private void bindCountSortClick() {
        binding.seenCountHeader.setOnClickListener(v -> EuroNumbersStatsFragment.this.onCountSortClick(v));
    }

    private void bindPercentSortClick() {
        binding.seenPercentHeader.setOnClickListener(v -> EuroNumbersStatsFragment.this.onPercentSortClick(v));
    }

    /**
     * Each column header selects one adapter sort; the binding order has no effect.
     */
    private void setupClickListeners() {
        bindNumberSortClick();
        bindCountSortClick();
        bindPercentSortClick();
        bindLastSeenSortClick();
    }

    /**
     * Base overrides
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the refresh item in onCreateOptionsMenu to be shown.
        setHasOptionsMenu(true);
        createAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_refresh_euronumbers_stats, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EuroNumbersStatsBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();

        // The adapter is set before the layout manager in initRecyclerView; the list only lays out
        // once both are present.
        binding.recyclerView.setAdapter(adapter);
        setupClickListeners();
        // Marks the view as freshly built; the next onLoadFinished clears the flag again.
        viewReady = true;

        initRecyclerView();
        showSwipeRefresh();
        initSwipeRefresh();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != binding) {
            // Drops the binding so the destroyed view hierarchy is not kept; the adapter and
            // loader stay with the fragment.
            binding = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh_euronumbers_stats) {
            refreshStats();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means update events sent in the meantime wait as sticky
        // events until the next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering delivers any pending sticky update event right away, before refreshIfForced
        // checks the stored flag.
        EventBus.getDefault().register(this);
        refreshIfForced();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLoader runs once the view exists because onLoadFinished writes to the binding. An
        // existing loader is reused and its last data delivered again.
        initLoader();
        showTutorial();
    }

    /**
     * On update stats success -> reload in loader
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStatsSuccess(final StatsUpdateSuccessEvent event) {
        // updating is cleared before stopRefreshing so that the non-forced call really stops the
        // spinner.
        updating = false;
        stopRefreshing(false);
        clearForceRefreshFlag();
        // The sticky event is removed so it is not delivered again on the next onResume.
        EventBus.getDefault().removeStickyEvent(
                StatsUpdateSuccessEvent.class
        );
        final Loader loader = LoaderManager.getInstance(this)
                .getLoader(
                        5482
                );
        if (null != loader) {
            // Marks the loader's content as changed, so it reloads the freshly updated statistics
            // and calls onLoadFinished again.
            loader.onContentChanged();
        }
    }

    /**
     * On update stats error -> show error + log
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStatsError(final StatsUpdateErrorEvent event) {
        updating = false;
        // Removed at once so the same error is not shown again on the next register.
        EventBus.getDefault().removeStickyEvent(StatsUpdateErrorEvent.class);
        Log.e(event.getError().getClass().getName(), "EuroNumbersStatsFragment", event.getError());
        // Forced so the spinner always stops on failure. The force-refresh flag is left set, so
        // the next resume tries again.
        stopRefreshing(true);
        Toast.makeText(requireContext(), getString(R.string.error_update_result), Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance().recordException(event.getError());
    }
}
