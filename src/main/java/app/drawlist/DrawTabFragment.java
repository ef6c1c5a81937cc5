/*
 * Shows the stored draws for the app's lottery together with the latest result, and lets the user
 * fetch new data by swiping or from the menu. Two loaders fill the adapter. A refresh starts a
 * jackpot service and a draw service, and their outcomes come back as sticky EventBus events. The
 * handlers for those events clear the busy flags and tell the loaders to reload, and the reloads
 * end the spinner. The fragment listens only between onResume and onPause, so sticky events carry
 * results across a pause. Preference flags drive a one-time tutorial, a forced delete or refresh
 * on resume, and a notification-permission prompt on Android 13 and later that is asked at most
 * every few days.
 */
package app.drawlist;

import androidx.loader.app.LoaderManager;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.core.service.draw.DeleteDrawService;
import com.draretra.lotterylibrary.core.service.draw.UpdateDrawService;
import com.draretra.lotterylibrary.core.service.jackpot.UpdateJackpotService;

import base.BaseActivity;
import base.BaseFragment;
import app.ui.binding.DrawTabBinding;
import app.tables.DrawCalculator;
import app.tables.DrawDateCalculator;
import androidx.activity.result.contract.ActivityResultContracts;
import calvoro.currency.EuroCountry;
import app.country.CountryDetector;
import app.country.CountryProvider;
import converter.DateConverter;
import app.model.Draw;
import drawlist.DrawListRefreshEvent;
import filter.DrawFilter;
import drawloader.DrawListLoader;
import events.DeleteDrawErrorEvent;
import events.DeleteDrawSuccessEvent;
import events.DrawOrder;
import events.UpdateDrawErrorEvent;
import events.UpdateDrawSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import lottery.calvoro.TicketPrizeResolver;
import app.error.UpdateJackpotErrorEvent;
import app.error.UpdateJackpotSuccessEvent;
import latestdraw.LatestDrawLoader;
import latestdraw.LatestDrawRequest;
import androidx.loader.content.Loader;
import network.NetworkUtils;
import pricing.Quote;
import refresh.RefreshDrawsEvent;
import tutorial.ShowcaseTarget;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.Instant;
import org.joda.time.LocalDate;

import java.util.Currency;
import java.util.List;

public class DrawTabFragment extends BaseFragment {

    /**
     * Non-null only after showTutorial has built the overlay; refreshDraws hides it if it is still
     * on screen.
     */
    private ShowcaseView showcase = null;
    /**
     * Set in onCreateView and cleared in onDestroyView; the view helpers use it directly, so they
     * are meant to run only between those two callbacks.
     */
    private DrawTabBinding binding = null;
    /**
     * Created in onCreate, before any view exists, so that onCreateView can attach it and loader
     * results can fill it.
     */
    private DrawListAdapter adapter;
    /**
     * True from the start of the jackpot service (or, below, the draw service) until its success
     * or error event arrives; while either is true, refreshDraws starts nothing and
     * stopRefreshIfIdle(false) keeps the spinner going.
     */
    private boolean jackpotUpdating = false;
    private boolean drawUpdating = false;
    /**
     * True from startLoaders until that loader's first onLoadFinished; the progress bar stays
     * until both loading flags are false.
     */
    private boolean latestDrawLoading = false;
    private boolean drawListLoading = false;
    /**
     * Runs the system POST_NOTIFICATIONS request; the answer goes to
     * onNotificationPermissionResult.
     */
    private final androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;

    public DrawTabFragment() {
        // Registration is done in the constructor because AndroidX accepts
        // registerForActivityResult only before the fragment is created.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onNotificationPermissionResult(granted));
    }

    /**
     * Callbacks for loader id 10. They build a DrawListLoader filtered to the app's lottery
     * config, and each delivery replaces the adapter's draw list.
     */
    private final androidx.loader.app.LoaderManager.LoaderCallbacks<List<Draw>> drawListLoaderCallbacks =
            new androidx.loader.app.LoaderManager.LoaderCallbacks<List<Draw>>() {
                @Override
                public Loader<List<Draw>> onCreateLoader(int id, Bundle args) {
                    DrawFilter filter = new DrawFilter.Builder()
                            .lottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                            .build();

                    return new DrawListLoader(requireContext(), filter);
                }

                @Override
                public void onLoadFinished(Loader<List<Draw>> loader, List<Draw> data) {
                    drawListLoading = false;
                    adapter.setDraws(data);
                    updateLoadingVisibility();
                    // Passes false so the spinner keeps turning while a jackpot or draw update
                    // service is still running.
                    stopRefreshIfIdle(false);
                }

                @Override
                public void onLoaderReset(Loader<List<Draw>> loader) {
                }
            };

    /**
     * Callbacks for loader id 20. Only the first quote of a non-empty result is shown; a null or
     * empty result leaves the adapter's previous latest draw in place.
     */
    private final androidx.loader.app.LoaderManager.LoaderCallbacks<List<Quote>> latestDrawLoaderCallbacks =
            new androidx.loader.app.LoaderManager.LoaderCallbacks<List<Quote>>() {
                @Override
                public Loader<List<Quote>> onCreateLoader(int id, Bundle args) {
                    LatestDrawRequest query = new LatestDrawRequest.Builder()
                            .withLottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                            .build();

                    return new LatestDrawLoader(requireContext(), query);
                }

                @Override
                public void onLoadFinished(Loader<List<Quote>> loader, List<Quote> data) {
                    latestDrawLoading = false;
                    if (data != null && !data.isEmpty()) {
                        adapter.setLatestDraw(data.get(0));
                    }
                    updateLoadingVisibility();
                    stopRefreshIfIdle(false);
                }

                @Override
                public void onLoaderReset(Loader<List<Quote>> loader) {
                }
            };

    /**
     * showTutorial checks this key; refreshDraws, when a network is available, is the only caller,
     * so the overlay keeps appearing until the first refresh with network.
     */
    private void markTutorialDone() {
        SharedPreferences.Editor prefEditor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext()).edit();
        prefEditor.putBoolean(getString(R.string.param_tutorial_draw_done), true);
        prefEditor.apply();
    }

    /**
     * Runs on every resume, and the delete flag takes priority over the refresh flag. Neither flag
     * is cleared here; only the success handlers clear them, so a failed attempt is repeated on
     * the next resume.
     */
    private void checkForcedRefresh() {
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean forceRefresh = prefs.getBoolean(getString(R.string.param_force_draw_result_refresh), false);
        boolean forceDeleteDrawsAndRefresh = prefs.getBoolean(getString(R.string.param_force_draw_delete_for_fix), false);

        if (forceDeleteDrawsAndRefresh) {
            long forceDeleteFromDateMillis = prefs.getLong(getString(R.string.param_force_draw_delete_for_fix_from_date), -1);
            LocalDate date = DateConverter.fromMillis(forceDeleteFromDateMillis);
            deleteDrawsAfter(date);
        } else if (forceRefresh) {
            refreshDraws();
        }
    }

    /**
     * The progress bar is hidden and swipe is enabled only once both loaders have delivered. The
     * refresh layout, hidden by setupSwipeRefresh, becomes visible on the first delivery from
     * either loader.
     */
    private synchronized void updateLoadingVisibility() {
        if (!latestDrawLoading && !drawListLoading) {
            binding.progressBar.setVisibility(View.GONE);
            binding.refreshLayout.setEnabled(true);
        }
        if (binding.refreshLayout.getVisibility() == View.GONE) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the spinner and re-enables the gesture unless an update service is still busy. Error
     * handlers pass true, so a failure clears the spinner even while the other service runs. For
     * example, if the jackpot fails while draws are still updating, the spinner stops at once.
     */
    private synchronized void stopRefreshIfIdle(boolean force) {
        boolean busy = jackpotUpdating || drawUpdating;
        if (busy && !force) return;
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setRefreshing(false);
    }

    private void hideEmptyState() {
        binding.tutorialTitle.setVisibility(View.GONE);
        binding.tutorialContent.setVisibility(View.GONE);
    }

    /**
     * The adapter is built with the country that CountryDetector reports for the host activity.
     */
    private void setupAdapter() {
        CountryProvider detector = new CountryDetector(requireActivity());
        EuroCountry countryInfo = detector.getCountry();
        adapter = new DrawListAdapter(requireActivity(), countryInfo);
    }

    /**
     * initLoader reuses an existing loader with the same id, for example after recreation. The ids
     * 10 and 20 are also how the event handlers find these loaders. Results reach the callbacks
     * later, on the main thread, after the flags below are set.
     */
    private void startLoaders() {
        LoaderManager.getInstance(this).initLoader(10, null, drawListLoaderCallbacks);
        drawListLoading = true;

        LoaderManager.getInstance(this).initLoader(20, null, latestDrawLoaderCallbacks);
        latestDrawLoading = true;
    }

    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A swipe calls refreshDraws. The layout starts hidden and disabled until
     * updateLoadingVisibility reveals it once the loaders have results.
     */
    private void setupSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDraws();
            }
        });
        binding.refreshLayout.setVisibility(View.GONE);
        binding.refreshLayout.setEnabled(false);
    }

    /**
     * On denial, stores the start of today in millis as the last ask, which makes
     * askNotificationPermissionIfNeeded wait two days. The first-time flag is set only when the
     * system still reports that a rationale should be shown. A grant writes nothing.
     */
    private void onNotificationPermissionResult(Boolean granted) {
        if (!granted) {
            SharedPreferences prefs = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                editor.putBoolean(getString(R.string.param_first_time_ask_notification_done), true);
            }
            editor.putLong(getString(R.string.param_previous_ask_notification_permission), new LocalDate().toDateTimeAtStartOfDay().toInstant().getMillis());
            editor.apply();
        }
    }

    public static DrawTabFragment newInstance() {
        return new DrawTabFragment();
    }

    /**
     * Asks DeleteDrawService to remove the lottery's draws after the given date. The date is
     * passed as DateConverter's stored value, and the outcome returns as a DeleteDraw event.
     */
    private void deleteDrawsAfter(LocalDate date) {
        Intent intent = new Intent(requireContext(), DeleteDrawService.class);

        intent.putExtra("lottery_key", ((App) requireContext().getApplicationContext()).getLotteryConfig());
        intent.putExtra("date_after_delete_key", DateConverter.toStoredValue(date));

        requireContext().startService(intent);
    }

    /**
     * drawUpdating is set before the service starts, so a second refresh is refused until a result
     * event clears it. The service gets the lottery, country code, AFTER order, a DrawCalculator
     * in the country's currency for today, a prize resolver, a date calculator and the keep count.
     */
    private void startDrawUpdate() {
        drawUpdating = true;
        Intent intent = new Intent(requireContext(), UpdateDrawService.class);
        intent.putExtra("lottery_key", ((App) requireContext().getApplicationContext()).getLotteryConfig());

        CountryProvider detector = new CountryDetector(requireContext());
        EuroCountry country = detector.getCountry();
        intent.putExtra("country_code_key", country.getCode());

        intent.putExtra("order_key", DrawOrder.AFTER);

        Currency currency = country.getCurrency(requireContext(), new LocalDate());
        DrawCalculator calculator = new DrawCalculator(currency);
        intent.putExtra("draw_calculator_key", calculator);

        TicketPrizeResolver extraCalculator = new TicketPrizeResolver();
        intent.putExtra("extra_calculator_key", extraCalculator);

        DrawDateCalculator dateCalculator = new DrawDateCalculator();
        intent.putExtra("draw_date_calculator_key", dateCalculator);

        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        String historicCount = prefs.getString(requireContext().getString(R.string.param_draw_historic_count), "-1");
        int count = Integer.valueOf(historicCount);

        // The stored historic count is multiplied by 14; zero, negative values and the default
        // "-1" become -1. For example, a setting of "5" sends 70 and "0" sends -1.
        count = (count > 0) ? count * 14 : -1;
        intent.putExtra("draw_keep_draw_count_key", count);

        requireContext().startService(intent);
    }

    /**
     * Sets jackpotUpdating, then starts UpdateJackpotService with the lottery and a currency code.
     */
    private void startJackpotUpdate() {
        jackpotUpdating = true;
        Intent intent = new Intent(requireContext(), UpdateJackpotService.class);
        intent.putExtra("lottery_key", ((App) requireContext().getApplicationContext()).getLotteryConfig());

        CountryDetector detector = new CountryDetector(requireContext());
        EuroCountry country = detector.getCountry();

        // Hungary and Poland are sent "EUR"; every other country sends the ISO code of its
        // currency for today's date.
        switch (country) {
            case HUNGARY:
            case POLAND:
                intent.putExtra("intent_currency_key", "EUR");
                break;
            default:
                Currency currency = country.getCurrency(requireContext(), new LocalDate());
                String currencyString = currency.getCurrencyCode();
                intent.putExtra("intent_currency_key", currencyString);
        }

        requireContext().startService(intent);
    }

    /**
     * Called by the swipe, the menu item, the tutorial's hide and a delete success. Without a
     * network it only stops the spinner and shows a toast. With a network it first dismisses the
     * tutorial and marks it done, even when an update is already running and nothing else happens.
     */
    private void refreshDraws() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            if (showcase != null && showcase.isShowing()) {
                showcase.hide();
            }
            hideEmptyState();
            markTutorialDone();

            boolean updateRunning = jackpotUpdating || drawUpdating;
            if (updateRunning) return;

            // The gesture is disabled and the spinner shown before the services start;
            // stopRefreshIfIdle undoes both once both busy flags are cleared.
            binding.refreshLayout.setEnabled(false);
            binding.refreshLayout.setRefreshing(true);

            startJackpotUpdate();
            startDrawUpdate();
            // The permission prompt follows each refresh that actually started, not the fragment's
            // start.
            askNotificationPermissionIfNeeded();
        } else {
            binding.refreshLayout.setRefreshing(false);
            Toast.makeText(requireContext(), R.string.error_no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * All three choices write to the no-backup preference file. Yes records today as the last ask
     * and opens this package's system notification settings. No only records today, so the next
     * ask waits two days. Stop sets a flag that suppresses this dialog for good and records no
     * date.
     */
    private void showNotificationSettingsDialog() {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());
        alertBuilder.setMessage(getString(R.string.ask_notif_permission));

        alertBuilder.setPositiveButton(getString(R.string.ask_notif_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences prefs = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(getString(R.string.param_previous_ask_notification_permission), new LocalDate().toDateTimeAtStartOfDay().toInstant().getMillis());
                editor.apply();
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().getPackageName());
                startActivity(intent);
            }
        });
        alertBuilder.setNegativeButton(getString(R.string.ask_notif_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences prefs = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong(getString(R.string.param_previous_ask_notification_permission), new LocalDate().toDateTimeAtStartOfDay().toInstant().getMillis());
                editor.apply();
            }
        });
        alertBuilder.setNeutralButton(getString(R.string.ask_notif_stop), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences prefs = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean(getString(R.string.param_stop_ask_permission), true);
                editor.apply();
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Shown once: it is skipped when the done flag is set or the activity has no toolbar. The
     * overlay points at the refresh menu item, and hiding it, including by a touch outside, runs
     * refreshDraws, which sets the done flag.
     */
    private void showTutorial() {
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean alreadyShownOnce = prefs.getBoolean(getString(R.string.param_tutorial_draw_done), false);
        if (alreadyShownOnce) return;

        BaseActivity activity = (BaseActivity) requireActivity();
        Toolbar toolbar = activity.getToolbar();

        if (toolbar == null) return;

        try {
            showcase = new ShowcaseView
                    .Builder(requireActivity())
                    .withMaterialShowcase()
                    .setStyle(R.style.CustomShowcaseTheme)
                    .setTarget(new ShowcaseTarget(toolbar, R.id.menu_refresh_draws))
                    .hideOnTouchOutside()
                    .setContentTitle(getString(R.string.tutorial_refresh_draw_title))
                    .setContentText(getString(R.string.tutorial_refresh_draw_content))
                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {

                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcase) {
                            refreshDraws();
                        }
                    }).build();

            showcase.hideButton();

            showcase.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
            showcase.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
        } catch (Exception e) {
            if (showcase != null && showcase.isShowing()) {
                showcase.hide();
            }
            showEmptyState();

            Exception exception = new Exception("Can't show tutorial (item is null) -> fallback");
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    private void showEmptyState() {
        binding.tutorialTitle.setVisibility(View.VISIBLE);
        binding.tutorialContent.setVisibility(View.VISIBLE);
    }


    /**
     * Asks when no previous ask is stored (0); otherwise only after more than two full days. For
     * example, a last ask on day 1 becomes day 3 after plusDays(2): on day 3 the comparison is 0
     * and the answer is no, on day 4 it is yes.
     */
    private boolean shouldAskNotificationPermission() {
        SharedPreferences prefs = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
        long prevAsk = prefs.getLong(getString(R.string.param_previous_ask_notification_permission), 0);
        if (prevAsk == 0) return true;

        final LocalDate lastTime = new LocalDate(new Instant(prevAsk));
        final LocalDate now = new LocalDate();

        return lastTime.plusDays(2).compareTo(now) < 0;
    }

    /**
     * The runtime notification permission exists from Android 13 (TIRAMISU), so older versions
     * return at once. The checks run in this order: the throttle, already granted, the system
     * rationale case, the app's first-time flag, then the stop flag.
     */
    private void askNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        boolean askPermission = shouldAskNotificationPermission();
        if (!askPermission) return;

        boolean allowNotif = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        if (allowNotif) return;

        boolean shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS);
        if (shouldShowRationale) {
            showNotificationRationale();
            return;
        }

        SharedPreferences prefs = requireContext().getSharedPreferences(getString(R.string.preference_file_nobackup_key), Context.MODE_PRIVATE);
        boolean dontAskAgain = prefs.getBoolean(getString(R.string.param_first_time_ask_notification_done), false);
        // Before the first recorded denial, the explanation dialog leads to the system request.
        // After it, with no rationale reported, only the settings dialog remains, unless the user
        // chose Stop.
        if (!dontAskAgain) {
            showNotificationRationale();
        } else {
            dontAskAgain = prefs.getBoolean(getString(R.string.param_stop_ask_permission), false);
            if (!dontAskAgain) {
                showNotificationSettingsDialog();
            }
        }
    }

    /**
     * Runs after a successful delete. Any exception, such as requireContext throwing once the
     * fragment is detached, is ignored.
     */
    private void clearForceDeleteFlag() {
        try {
            SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putBoolean(getString(R.string.param_force_draw_delete_for_fix), false);
            prefEditor.apply();
        } catch (Exception e) {

        }
    }

    /**
     * Runs after a successful draw update; exceptions are ignored in the same way.
     */
    private void clearForceRefreshFlag() {

        try {
            SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
            SharedPreferences.Editor prefEditor = prefs.edit();
            prefEditor.putBoolean(getString(R.string.param_force_draw_result_refresh), false);
            prefEditor.apply();
        } catch (Exception e) {

        }
    }

    /**
     * Loaders are set up before the view exists; setHasOptionsMenu makes onCreateOptionsMenu add
     * the refresh item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        startLoaders();
        setupAdapter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_draw_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the fragment's own inflater and does not attach to container; the
        // adapter from onCreate is attached and the fallback tutorial text hidden.
        binding = DrawTabBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();

        binding.recyclerView.setAdapter(adapter);
        hideEmptyState();
        setupLayoutManager();
        setupSwipeRefresh();

        return rootView;
    }

    /**
     * The OK button has no listener, so it only dismisses. Because the request is launched from
     * the dismiss listener, closing the dialog any other way also triggers the system request.
     */
    public void showNotificationRationale() {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireContext());
        alertBuilder.setMessage(getString(R.string.ask_notif_reason));
        alertBuilder.setPositiveButton(getString(R.string.ask_notif_ok), null);
        alertBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not retained; the adapter survives for the
        // next view.
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the refresh item is handled here; any other item goes to the superclass.
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.menu_refresh_draws:
                refreshDraws();
                handled = true;
                break;
        }

        return handled ? handled : super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While unregistered, results from the services wait as sticky events until onResume; the
        // non-sticky click event is not received while paused.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering first delivers any sticky results from the pause, and only then are the
        // forced delete or refresh flags applied.
        EventBus.getDefault().register(this);
        checkForcedRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tutorial targets the activity's toolbar item, so it waits until the view has been
        // created.
        showTutorial();
    }

    /**
     * Each sticky handler removes its own event so it is not delivered again on the next resume.
     * No busy flag is reset because deleteDrawsAfter sets none; the forced stop clears the
     * spinner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteDrawError(DeleteDrawErrorEvent event) {
        EventBus.getDefault().removeStickyEvent(DeleteDrawErrorEvent.class);
        Throwable t = event.getError();
        Log.e(t.getClass().getName(), "DrawTabFragment", t);
        stopRefreshIfIdle(true);
        Toast.makeText(requireContext(), getString(R.string.error_update_result), Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    /**
     * Reloads the draw list and clears the delete flag so the next resume does not repeat the
     * delete, then starts a normal refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteDrawSuccess(DeleteDrawSuccessEvent event) {
        EventBus.getDefault().removeStickyEvent(DeleteDrawSuccessEvent.class);
        LoaderManager.getInstance(this).getLoader(10).onContentChanged();
        clearForceDeleteFlag();
        refreshDraws();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawListClick(DrawListClickEvent event) {
        // The host activity is cast to MainActivity to open the detail screen for the clicked draw
        // id.
        MainActivity activity = (MainActivity) requireActivity();
        activity.openDrawDetail(event.getDrawId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDrawListMustRefresh(DrawListRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(DrawListRefreshEvent.class);

        // This handler, unlike the success handlers, tolerates a missing loader.
        Loader loader = LoaderManager.getInstance(this).getLoader(10);

        if (loader != null) {
            loader.onContentChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateDrawError(UpdateDrawErrorEvent event) {
        // drawUpdating is cleared before the spinner is forced off, so the next refresh can start
        // at once.
        drawUpdating = false;
        EventBus.getDefault().removeStickyEvent(UpdateDrawErrorEvent.class);
        Throwable t = event.getError();
        Log.e(t.getClass().getName(), "DrawTabFragment", t);
        stopRefreshIfIdle(true);
        Toast.makeText(requireContext(), getString(R.string.error_update_result), Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateDrawSuccess(UpdateDrawSuccessEvent event) {
        // Reloading loader 10 goes through onLoadFinished, which stops the spinner only if the
        // jackpot update has also finished.
        drawUpdating = false;
        clearForceRefreshFlag();
        EventBus.getDefault().removeStickyEvent(UpdateDrawSuccessEvent.class);
        LoaderManager.getInstance(this).getLoader(10).onContentChanged();
        // Tells other screens that new draws were stored; sticky, as the ticket tab is paused.
        EventBus.getDefault().postSticky(new RefreshDrawsEvent());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateJackpotError(UpdateJackpotErrorEvent event) {
        // jackpotUpdating is cleared first, so a later refresh is not blocked by this failed
        // update.
        jackpotUpdating = false;
        EventBus.getDefault().removeStickyEvent(UpdateJackpotErrorEvent.class);
        Throwable t = event.getError();
        Log.e(t.getClass().getName(), "DrawTabFragment", t);
        stopRefreshIfIdle(true);
        Toast.makeText(requireContext(), getString(R.string.error_update_jackpot), Toast.LENGTH_SHORT).show();
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateJackpotSuccess(UpdateJackpotSuccessEvent event) {
        // Reloading the latest-draw loader ends in onLoadFinished, which stops the spinner once
        // the draw update is also done.
        jackpotUpdating = false;
        EventBus.getDefault().removeStickyEvent(UpdateJackpotSuccessEvent.class);
        LoaderManager.getInstance(this).getLoader(20).onContentChanged();
    }
}
