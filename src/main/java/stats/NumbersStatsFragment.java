/*
 * Shows per-number statistics for the lottery configured in App. A loader with id 5686 runs a
 * StatsQuery, keeps only NORMAL numbers, sorts them by number and hands them to NumberStatsAdapter
 * with the processed draw count. A swipe, the refresh menu item or a forced-refresh preference
 * starts UpdateStatsService, whose result returns as sticky EventBus events received only between
 * onResume and onPause; on success the loader reloads. The loading and updating flags decide when
 * the progress bar, swipe spinner and swipe gesture are released, and a showcase tutorial points
 * at the refresh item until a refresh is requested once.
 */
package stats;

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
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.NumbersStatsBinding;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.lotterylibrary.core.service.statistic.UpdateStatsService;

import tutorial.ShowcaseTarget;

import format.DateFormatter;

import app.country.CountryDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import draw.StatsLoader;
import draw.StatsQuery;

import events.StatsUpdateErrorEvent;
import events.StatsUpdateSuccessEvent;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

import base.BaseActivity;
import base.BaseFragment;

import model.NumberType;

public class NumbersStatsFragment extends BaseFragment {

    /**
     * Created in onCreate rather than onCreateView, so it and its sort state survive view
     * recreation; onCreateView attaches it to the list.
     */
    private NumberStatsAdapter adapter;
    /**
     * Stays null until showTutorial builds the showcase; requestUpdate hides it if it is still
     * showing.
     */
    private ShowcaseView tutorial = null;
    /**
     * True from onCreateView until onLoadFinished; while it is set, showContent leaves the
     * progress bar up and the swipe gesture unchanged.
     */
    private boolean loading = false;
    /**
     * True from startUpdateService until a success or error event; it blocks a second service
     * start and keeps finishRefresh(false) from ending the spinner.
     */
    private boolean updating = false;
    /**
     * Non-null only between onCreateView and onDestroyView; every method that touches views relies
     * on running inside that window.
     */
    private NumbersStatsBinding binding = null;

    private final LoaderManager.LoaderCallbacks<List<LotteryStats>> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<List<LotteryStats>>() {
                @Override
                public Loader<List<LotteryStats>> onCreateLoader(int id, Bundle args) {
                    StatsQuery.StatsRequestBuilder queryBuilder = new StatsQuery.StatsRequestBuilder();
                    StatsQuery query =
                            queryBuilder
                                    .addLottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                                    .setWithNumberStats(true)
                                    .build();
                    return new StatsLoader(requireContext(), query);
                }

                @Override
                public void onLoadFinished(Loader<List<LotteryStats>> loader, List<LotteryStats> stats) {
                    loading = false;

                    // An empty result leaves the adapter as it was but still reveals the content;
                    // otherwise only the first entry is read.
                    if (stats.size() > 0) {
                        LotteryStats lotteryStats = stats.get(0);
                        String lastUpdate = DateFormatter.formatDateShort(requireContext(), lotteryStats.getLastUpdateStats());
                        binding.lastUpdate.setText(getString(R.string.lbl_stats_last_update, lastUpdate));

                        List<NumberStat> allNumbers = new ArrayList<>();
                        // The processed draw count becomes the adapter's divisor for percentages.
                        int drawCount = lotteryStats.getProcessedCount();
                        // Drops every number whose type is not NORMAL.
                        for (NumberStat number : lotteryStats.getNumberStats()) {
                            if (number.getNumberType() == NumberType.NORMAL) {
                                allNumbers.add(number);
                            }
                        }

                        // Sets the initial order ascending by number, e.g. 12, 3, 7 becomes 3, 7,
                        // 12.
                        Collections.sort(allNumbers, new Comparator<NumberStat>() {
                            @Override
                            public int compare(NumberStat left, NumberStat right) {
                                return left.getNumber() - right.getNumber();
                            }
                        });
                        adapter.setNumberStats(allNumbers, drawCount);
                    }
                    showContent();
                    // Ends the swipe spinner only when no update is in flight, so a reload during
                    // an update leaves it running.
                    finishRefresh(false);
                }

                @Override
                public void onLoaderReset(Loader<List<LotteryStats>> loader) {
                    // ignore
                }
            };

    /**
     * Runs on every resume, and this fragment clears the preference only in onUpdateStatsSuccess,
     * so until then each resume with network starts a refresh. Without network it does nothing,
     * not even the toast requestUpdate would show.
     */
    private void refreshIfForced() {
        boolean forced =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .getBoolean(getString(R.string.param_force_stats_refresh), false);
        if (!forced) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            requestUpdate();
        }
    }

    /**
     * Making the swipe container visible here reverses the hiding of the list by showErrorState
     * once data arrives.
     */
    private synchronized void showContent() {
        if (!loading) {
            binding.progress.setVisibility(View.GONE);
            binding.swipeRefresh.setEnabled(true);
        }
        if (binding.swipeRefresh.getVisibility() == View.GONE) {
            binding.swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing force as true ends the spinner even while updating is set.
     */
    private synchronized void finishRefresh(boolean force) {
        if (!updating || force) {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Does the inverse of showErrorState: hides the inline tutorial text and shows the list.
     */
    private void showSwipeContent() {
        binding.tutorialTitle.setVisibility(View.GONE);
        binding.tutorialContent.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
    }

    private void startLoader() {
        // initLoader with the fixed id reuses an existing loader when the view is recreated,
        // delivering its last result again; onUpdateStatsSuccess looks it up by the same id.
        LoaderManager.getInstance(this).initLoader(5686, null, loaderCallbacks);
    }

    private void initAdapter() {
        adapter = new NumberStatsAdapter(requireActivity());
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.list.setLayoutManager(linearLayoutManager);
    }

    private void setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestUpdate();
            }
        });
        binding.swipeRefresh.setEnabled(true);
    }

    private void onNumberSortClick(View view) {
        adapter.sortByNumber();
    }

    private void onLabelSortClick(View view) {
        adapter.sortByLabel();
    }

    private void onCountSortClick(View view) {
        adapter.sortByCount();
    }

    private void onPercentSortClick(View view) {
        adapter.sortByPercent();
    }

    public static NumbersStatsFragment newInstance() {
        return new NumbersStatsFragment();
    }

    private void startUpdateService() {
        // Set before the service starts, so a second request in the meantime is ignored.
        updating = true;
        Intent intent = new Intent(requireContext(), UpdateStatsService.class);
        intent.putExtra(
                "lottery_key", ((App) requireContext().getApplicationContext()).getLotteryConfig());
        // The currency code comes from the detected country for today's date.
        intent.putExtra(
                "intent_currency_key",
                new CountryDetector(requireContext()).getCountry().getCurrency(requireContext(), new LocalDate()).getCurrencyCode());
        requireContext().startService(intent);
    }

    private void requestUpdate() {
        // With network, every request hides the tutorial, shows the list and records the tutorial
        // as done, even when an update is already running; in that case the spinner is left as it
        // is.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            if (tutorial != null && tutorial.isShowing()) {
                tutorial.hide();
            }
            showSwipeContent();
            markTutorialDone();
            if (!updating) {
                binding.swipeRefresh.setEnabled(false);
                binding.swipeRefresh.setRefreshing(true);
                startUpdateService();
            }
        } else {
            // Offline, the spinner stops unless an update is still running, and a toast explains
            // why.
            finishRefresh(false);
            Toast.makeText(requireContext(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each header sorts by its own column, and tapping it again reverses that column's order
     * inside the adapter.
     */
    private void setupClickListeners() {
        setupNumberClick();
        setupCountClick();
        setupPercentClick();
        setupLabelClick();
    }

    private void setupNumberClick() {
        binding.header.setOnClickListener(v -> onNumberSortClick(v));
    }

    private void setupLabelClick() {
        binding.seenLastHeader.setOnClickListener(v -> onLabelSortClick(v));
    }

    private void setupCountClick() {
        binding.seenCountHeader.setOnClickListener(v -> onCountSortClick(v));
    }

    private void setupPercentClick() {
        binding.seenPercentHeader.setOnClickListener(v -> onPercentSortClick(v));
    }

    /**
     * The tutorial appears only until the done preference is set, and only when the host's toolbar
     * exists, since the showcase targets the refresh item on it.
     */
    private void showTutorial() {
        boolean alreadyShown =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
                        .getBoolean(getString(R.string.param_tutorial_stats_done), false);
        if (alreadyShown) {
            return;
        }
        Toolbar toolbar = ((BaseActivity) requireActivity()).getToolbar();
        if (toolbar == null) {
            return;
        }
        try {
            tutorial =
                    new ShowcaseView.Builder(requireActivity())
                            .withMaterialShowcase()
                            .setStyle(R.style.CustomShowcaseTheme)
                            .setTarget(new ShowcaseTarget(toolbar, R.id.menu_refresh_numbers_stats))
                            .setContentTitle(getString(R.string.tutorial_refresh_stats_title))
                            .setContentText(getString(R.string.tutorial_refresh_stats_content))
                            .hideOnTouchOutside()
                            .build();
            tutorial.hideButton();
            tutorial.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
            tutorial.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
        } catch (Exception e) {
            // If building fails, any partly shown showcase is hidden, the inline tutorial text
            // replaces the list, and the failure is recorded.
            if (tutorial != null && tutorial.isShowing()) {
                tutorial.hide();
            }
            showErrorState();
            FirebaseCrashlytics.getInstance()
                    .recordException(new Exception("Can't show tutorial (item is null) -> fallback"));
        }
    }

    private void showErrorState() {
        binding.tutorialTitle.setVisibility(View.VISIBLE);
        binding.tutorialContent.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setVisibility(View.GONE);
    }

    private void clearForceRefreshFlag() {
        // Errors are swallowed, such as the IllegalStateException that requireContext throws when
        // the fragment is no longer attached.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(getString(R.string.param_force_stats_refresh), false);
            editor.apply();
        } catch (Exception e) {
            // ignore
        }
    }

    private void markTutorialDone() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(getString(R.string.param_tutorial_stats_done), true);
        editor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        initAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_refresh_numbers_stats, menu);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        binding = NumbersStatsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        binding.list.setAdapter(adapter);
        setupClickListeners();
        // Set before the loader starts, so the progress bar stays until the first onLoadFinished.
        loading = true;
        initRecyclerView();
        showSwipeContent();
        setupSwipeRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh_numbers_stats) {
            requestUpdate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means events posted meanwhile are not delivered now; because
        // they are sticky, they reach the handlers below on the next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // Checked after registering, so the result events of any update started here are received.
        refreshIfForced();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader starts here, after binding exists, because its callbacks write to the views.
        startLoader();
        showTutorial();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStatsError(StatsUpdateErrorEvent event) {
        updating = false;
        // Removing the sticky event stops it from being delivered again at the next resume.
        EventBus.getDefault().removeStickyEvent(StatsUpdateErrorEvent.class);
        Log.e(event.getError().getClass().getName(), "NumbersStatsFragment", event.getError());
        finishRefresh(true);
        Toast.makeText(requireContext(), getString(R.string.error_update_result), Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance()
                .recordException(event.getError());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStatsSuccess(StatsUpdateSuccessEvent event) {
        updating = false;
        finishRefresh(false);
        clearForceRefreshFlag();
        EventBus.getDefault().removeStickyEvent(StatsUpdateSuccessEvent.class);
        // Telling the loader its content changed makes it reload, so onLoadFinished refreshes the
        // list and the last-update label; the loader is null if it was never started.
        Loader<List<LotteryStats>> loader = LoaderManager.getInstance(this).getLoader(5686);
        if (loader != null) {
            loader.onContentChanged();
        }
    }
}
