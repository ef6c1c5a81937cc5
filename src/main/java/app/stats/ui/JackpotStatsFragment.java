/*
 * Shows jackpot statistics for the configured lottery in a list with pull-to-refresh and a toolbar
 * refresh action. A loader reads stored stats and fills StatsAdapter. A refresh starts
 * UpdateStatsService, and the service's result arrives as a sticky EventBus event that either
 * reports the error or tells the loader to load again. The refreshPending and loaderActive flags,
 * with the force-refresh and tutorial-done preferences, decide when the spinner, progress bar and
 * inline tutorial texts show. A one-time showcase tutorial points at the refresh menu item.
 */
package app.stats.ui;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.lotterylibrary.core.service.statistic.UpdateStatsService;

import base.BaseActivity;
import base.BaseFragment;
import app.country.CountryDetector;
import stats.LotteryStats;
import network.NetworkUtils;
import events.StatsUpdateErrorEvent;
import events.StatsUpdateSuccessEvent;
import app.ui.binding.JackpotStatsBinding;
import tutorial.ShowcaseTarget;

import draw.StatsLoader;
import draw.StatsQuery;
import format.DateFormatter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class JackpotStatsFragment extends BaseFragment {

    /**
     * Created in onCreate, before any view exists, so it outlives view recreation and is
     * reattached in onCreateView.
     */
    private StatsAdapter adapter = null;
    private ShowcaseView tutorial = null;
    private JackpotStatsBinding binding = null;
    /**
     * True from the start of an update service until a success or error event arrives; it blocks a
     * second request and keeps onLoadFinished from ending the spinner.
     */
    private boolean refreshPending = false;
    /**
     * True from initLoader until the first onLoadFinished; while true, showContent leaves the
     * progress bar visible and swipe refresh disabled.
     */
    private boolean loaderActive = false;

    private void initAdapter() {
        adapter = new StatsAdapter(requireActivity());
    }

    private void initLoader() {
        // Id 67 must match the getLoader(67) lookup in onUpdateStatsSuccess, which asks this same
        // loader to reload.
        LoaderManager.getInstance(this).initLoader(67, null, loaderCallbacks);
        loaderActive = true;
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(requireContext());
        binding.list.setLayoutManager(llm);
    }

    private void initSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStats();
            }
        });
        // Runs after showLoading in onCreateView, so the list stays hidden and cannot be pulled
        // until showContent runs after the first load.
        binding.swipeRefresh.setVisibility(View.GONE);
        binding.swipeRefresh.setEnabled(false);
    }

    public static JackpotStatsFragment newInstance() {
        return new JackpotStatsFragment();
    }

    private void requestStatsUpdate() {
        refreshPending = true;

        Intent intent = new Intent(requireContext(), UpdateStatsService.class);
        // The service takes the lottery and the currency from these extras; the currency is the
        // detected country's currency for today's date.
        intent.putExtra("lottery_key", ((App)requireContext().getApplicationContext()).getLotteryConfig());

        CountryDetector countryDetector = new CountryDetector(requireContext());
        intent.putExtra("intent_currency_key", countryDetector.getCountry()
                .getCurrency(requireContext(), new LocalDate()).getCurrencyCode());

        requireContext().startService(intent);
    }

    private void refreshStats() {

        // Without a network no update starts, and any spinner a pull gesture started is stopped.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            if (tutorial != null) {
                if (tutorial.isShowing()) {
                    tutorial.hide();
                }
            }

            showLoading();

            // Any manual refresh marks the tutorial as done, so showTutorial will not show it
            // again.
            setTutorialDone();

            // A refresh already in flight is not started a second time, though the loading views
            // are still shown.
            if (!refreshPending) {
                binding.swipeRefresh.setEnabled(false);
                binding.swipeRefresh.setRefreshing(true);
                requestStatsUpdate();
            }
        } else {
            binding.swipeRefresh.setRefreshing(false);
            Toast.makeText(requireContext(), R.string.error_no_internet,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void showTutorial() {
        SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Defaults to false, so the tutorial appears until setTutorialDone stores true.
        boolean tutorialDone = sp.getBoolean(getString(R.string.param_tutorial_stats_done), false);

        if (!tutorialDone) {
            Toolbar toolbar = ((BaseActivity)requireActivity()).getToolbar();

            // With no toolbar nothing is shown and the inline fallback is not used either.
            if (toolbar != null) {
                try {
                    tutorial = new ShowcaseView.Builder(requireActivity())
                            .withMaterialShowcase()
                            .setStyle(R.style.CustomShowcaseTheme)
                            .setTarget(new ShowcaseTarget(toolbar, R.id.menu_refresh_jackpot_stats))
                            .setContentTitle(getString(R.string.tutorial_refresh_stats_title))
                            .setContentText(getString(R.string.tutorial_refresh_stats_content))
                            .hideOnTouchOutside()
                            .build();
                    tutorial.hideButton();
                    tutorial.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                    tutorial.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
                } catch (Exception ex) {
                    // If build succeeded but a later call threw, the partly set up showcase is
                    // hidden before falling back.
                    if (tutorial != null) {
                        if (tutorial.isShowing()) {
                            tutorial.hide();
                        }
                    }

                    // fall back to the inline tutorial texts
                    showErrorState();

                    FirebaseCrashlytics.getInstance()
                            .recordException(new Exception("Can't show tutorial (item is null) -> fallback"));
                }
            }
        }
    }

    private void showErrorState() {
        binding.tutorialTitle.setVisibility(View.VISIBLE);
        binding.tutorialContent.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setVisibility(View.GONE);
    }

    private void clearForceRefreshFlag() {
        // Any failure while writing is ignored, so the rest of the success handling still runs.
        try {
            SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(getString(R.string.param_force_stats_refresh), false);
            edit.apply();
        } catch (Exception ignored) {
        }
    }

    private void setTutorialDone() {
        SharedPreferences sp = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(getString(R.string.param_tutorial_stats_done), true);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following read already sees true.
        edit.apply();
    }

    private void checkForcedRefresh() {
        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean forceRefresh = sharedPreferences.getBoolean(
                getString(R.string.param_force_stats_refresh),
                false);

        // Checked on every resume; the flag stays set until an update succeeds, so a forced
        // refresh that fails is tried again on the next resume.
        if (forceRefresh) {
            refreshStats();
        }
    }

    /**
     * Called after each load: the first call ends the initial progress state, and later calls only
     * make sure the list is visible.
     */
    private synchronized void showContent() {
        if (!loaderActive) {
            binding.progress.setVisibility(View.GONE);
            binding.swipeRefresh.setEnabled(true);
        }
        if (binding.swipeRefresh.getVisibility() == View.GONE) {
            binding.swipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    private synchronized void hideRefresh(boolean force) {
        // Without force, a load that finishes while an update is pending leaves the spinner
        // running; the error handler passes true because no reload follows an error.
        if (!refreshPending || force) {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    private void showLoading() {
        binding.tutorialTitle.setVisibility(View.GONE);
        binding.tutorialContent.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
    }

    private final LoaderManager.LoaderCallbacks<List<LotteryStats>> loaderCallbacks = new LoaderManager.LoaderCallbacks<List<LotteryStats>>() {

        @Override
        public Loader<List<LotteryStats>> onCreateLoader(int id, Bundle args) {
            StatsQuery query = new StatsQuery
                    .StatsRequestBuilder()
                    .addLottery(((App)requireContext().getApplicationContext()).getLotteryConfig())
                    .setWithJackpotStats(true)
                    .build();

            return new StatsLoader(requireContext(), query);
        }

        @Override
        public void onLoadFinished(Loader<List<LotteryStats>> loader, List<LotteryStats> data) {
            // Cleared before showContent so this delivery hides the progress bar.
            loaderActive = false;

            // Only the first LotteryStats is used. An empty result keeps the old rows and label.
            if (data.size() > 0) {
                String lastUpdate = DateFormatter.formatDateShort(requireContext(), data.get(0).getLastUpdateStats());
                binding.lastUpdate.setText(getString(R.string.lbl_stats_last_update, lastUpdate));

                adapter.setItems(data.get(0).getJackpotStats());
            }

            showContent();
            // While an update is pending this leaves the spinner running; the reload started by
            // the success event ends it.
            hideRefresh(false);
        }

        @Override
        public void onLoaderReset(Loader<List<LotteryStats>> loader) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the refresh item.
        setHasOptionsMenu(true);
        initLoader();
        initAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_jackpot_stats_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = JackpotStatsBinding
                .inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();

        binding.list.setAdapter(adapter);

        showLoading();
        initRecyclerView();
        initSwipeRefresh();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is usable only between onCreateView and here; clearing it stops the fragment
        // from holding the old view hierarchy.
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh_jackpot_stats) {
            refreshStats();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so events arrive only while resumed; sticky events
        // posted in the meantime are delivered on the next register.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
        // Runs on each resume, so a force-refresh flag set while the fragment was away is acted
        // on.
        checkForcedRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, because the fallback path changes views through binding.
        showTutorial();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStatsError(StatsUpdateErrorEvent event) {
        refreshPending = false;
        // Removed so the same error is not delivered again on the next register.
        EventBus.getDefault().removeStickyEvent(StatsUpdateErrorEvent.class);

        // The error's class name is the log tag and the fragment name is the message.
        Log.e(event.getError().getClass().getName(),
                "JackpotStatsFragment",
                event.getError());

        // Ends the spinner and re-enables pull to refresh, since no reload follows an error.
        hideRefresh(true);
        Toast.makeText(requireContext(), getString(R.string.error_update_result), Toast.LENGTH_SHORT).show();

        FirebaseCrashlytics.getInstance().recordException(event.getError());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStatsSuccess(StatsUpdateSuccessEvent event) {
        refreshPending = false;
        // The force flag is cleared only on success, which is what lets a failed forced refresh be
        // retried on resume.
        clearForceRefreshFlag();
        EventBus.getDefault().removeStickyEvent(StatsUpdateSuccessEvent.class);
        // Makes the loader load again; its onLoadFinished then refills the list and, with
        // refreshPending now false, stops the spinner.
        LoaderManager.getInstance(this).getLoader(67).onContentChanged();
    }
}
