/*
 * Hosts the app's single content container and swaps lottery screens into it: the country home,
 * grids, joker, tickets, stats and draw detail. Each swap after the first is a fragment
 * transaction that goes on the back stack. It also runs three AdMob formats: a footer banner; an
 * interstitial that is requested again after each show and can delay opening a draw detail until
 * it closes; and a rewarded ad whose reward, or whose failure, writes a free-access expiry into
 * default SharedPreferences. In-app updates go through Play Core: onResume fetches update info and
 * picks an immediate or flexible flow, and onActivityResult and an install-state listener handle
 * the outcome, with ask dates stored in preferences to space out prompts. Other screens reach it
 * through EventBus events, which it receives only between onResume and onPause; these cover
 * country change, the rating and feedback dialogs, and rewarded-ad requests.
 */
package com.draretra.calvoro.presentation.globalActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.background.worker.TokenRegistrationWorker;
import com.draretra.calvoro.presentation.countryChooser.CountryChooserActivity;
import com.draretra.lotterylibrary.core.service.cleaning.DataCleaningService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import askfeedback.AskFeedbackFragment;
import askrating.AskRatingFragment;
import model.BallSelection;
import base.BaseActivity;
import base.BaseFragment;
import cleaning.DataCleaningSuccessEvent;
import app.country.CountryDetector;
import app.country.CountryProvider;
import app.lottery.Coupon;
import converter.DateConverter;
import app.drawdetail.DrawDetailFragment;
import enjoyanswer.NoEnjoyEvent;
import enjoyanswer.YesEnjoyEvent;
import app.enjoy.EnjoyAppFragment;
import calvoro.currency.EuroCountry;
import app.stats.EuroNumbersStatsFragment;
import feedbackanswer.AskFeedbackNoEvent;
import feedbackanswer.AskFeedbackYesEvent;
import grid.GridFragment;
import home.ChangeCountryEvent;
import home.CountryFragment;
import app.stats.ui.JackpotStatsFragment;
import app.joker.FinlandJokerFragment;
import app.joker.IcelandJokerFragment;
import app.joker.SlovakiaJokerFragment;
import network.NetworkUtils;
import stats.NumbersStatsFragment;
import rating.RatingPrompt;
import ratinganswer.AskRatingNoEvent;
import ratinganswer.AskRatingYesEvent;
import ads.AdLoadedEvent;
import ads.AdRequestedEvent;
import rewardedad.RequestRewardedAdEvent;
import ads.UserRewardedCompletedEvent;
import alerts.AlertSubscriptions;
import testdevices.TestDeviceIds;
import ticket.ui.TicketDetailFragment;
import refresh.TicketsReloadEvent;

public class MainActivity extends BaseActivity {

    public static final String className = MainActivity.class.getCanonicalName();

    /**
     * Request code for the immediate update flow, matched in onActivityResult; it must differ from
     * flexibleUpdateRequestCode so the two results can be told apart.
     */
    private final int immediateUpdateRequestCode = 1578;

    private final int flexibleUpdateRequestCode = 3256;

    /**
     * Days of staleness, as reported by Play Core, at or above which shouldPromptUpdate asks for
     * an immediate update.
     */
    private int updateThreshold = 30;

    /**
     * Minimum days between two prompts to install an already downloaded update after the user
     * chose later; read by isInstallUpdateAskDue.
     */
    private int installUpdateIntervalDays = 2;

    /**
     * Minimum days between two flexible update prompts after the user cancelled one; read by
     * isFlexibleUpdateAskDue.
     */
    private int flexibleUpdateIntervalDays = 4;

    private FrameLayout footerContainer;
    private AdView bannerAdView;
    private InterstitialAd interstitialAd;
    /**
     * Static, so it is shared by every instance of this activity and survives recreation. It
     * records when the held interstitial finished loading, not when one was shown, and gates
     * reloads in loadInterstitialAd.
     */
    private static LocalDateTime lastInterstitialTime;
    private RewardedAd rewardedAd;
    /**
     * Draw opened by showDrawDetail; -1 means none chosen, and showDrawDetail does nothing while
     * the value is negative.
     */
    private long selectedDrawId = -1L;
    /**
     * Set when an interstitial is shown, so the onResumeFragments that follows the ad's closing
     * opens the selected draw detail.
     */
    private boolean pendingDrawDetail = false;
    /**
     * Set when the interstitial is shown for a refresh rather than for a draw, so the next
     * onResumeFragments clears the pending flag without opening the detail.
     */
    private boolean skipDrawDetail = false;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateListener;
    /**
     * Set while an immediate update flow runs or right after one was cancelled. The next onResume
     * consumes it instead of checking for updates again, and onInstallStateUpdate stays quiet
     * about progress while it is set.
     */
    private boolean updateInProgress = false;

    /**
     * Elapsed-realtime millis of the last interstitial shown; starts 80 seconds in the past so the
     * first showInterstitialIfReady call passes the 80-second gap check.
     */
    private long lastAdShownTime = SystemClock.elapsedRealtime() - 80_000L;
    /**
     * True only when an expiry is stored and lies in the future; 0, the default for a key never
     * written, counts as no access. Together with shouldGrantFreeAccess it decides whether loading
     * a rewarded ad is worthwhile.
     */
    private boolean isFreeAccessActive() {
        long dateStatsFreeAccess = PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(R.string.date_free_access_stats), 0);
        return dateStatsFreeAccess != 0 && DateConverter.toLocalDateTime(dateStatsFreeAccess).compareTo(LocalDateTime.now()) > 0;
    }

    private FirebaseAnalytics analytics;

    /**
     * Any failure is swallowed and leaves analytics null; logRateAppEvent catches whatever that
     * later causes.
     */
    private void initAnalytics() {
        try {
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception exception) {
        }
    }

    /**
     * Converts dp to pixels with the system display density: dp × densityDpi / 160, truncated. For
     * 50 dp at 480 dpi: 50 × 3.0 = 150 px.
     */
    private int dpToPixels(int value){
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (value * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Test device ids are set before the SDK is initialized, so requests from those devices
        // are served test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(TestDeviceIds.getIds())
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // The rewarded ad is requested only once the SDK reports initialization complete; the
        // second initialize call, on the application context, has a no-op callback.
        MobileAds.initialize(this, initializationStatus -> loadRewardedAd());
        MobileAds.initialize(getApplicationContext(), MainActivity::onAdsInitialized);
        MobileAds.setAppVolume(0.25f);
        // Drops any TicketsReloadEvent left sticky by an earlier instance, so the first register
        // in onResume does not replay it into the rating check.
        EventBus.getDefault().removeStickyEvent(TicketsReloadEvent.class);

        // Registers the install-state listener before any update flow can start, so download
        // progress from a flexible update reaches onInstallStateUpdate.
        initAppUpdates();

        // Only on a fresh start; after recreation the fragment manager restores the previous
        // fragments, and adding CountryFragment again would stack a second copy.
        if (state == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.main_content_fragment, new CountryFragment());
            fragmentTransaction.commit();
        }
        footerContainer = findViewById(R.id.main_footer_fragment);
        // No banner under Firebase Test Lab; loadInterstitialAd and loadRewardedAd make the same
        // check.
        if (!isFirebaseTestLab()) {
            loadBannerAd();
        }
        initAnalytics();
    }

    private static void onAdsInitialized(InitializationStatus initializationStatus) {
        // no-op: adapters initialized and ready
    }

    private boolean isFirebaseTestLab() {
        // Reads the system setting "firebase.test.lab"; a missing setting or any value other than
        // "true" gives false.
        return "true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"));
    }

    @Override
    public void onBackPressed() {
        // These steps run before super.onBackPressed pops the back stack, so the draw detail and
        // tutorial lookups still find the screen being left.
        restoreActionBar();
        dismissDrawDetail();
        refreshFragments();
        // The interstitial is only preloaded here; it is shown later by showInterstitialIfReady.
        if (isAppInstalledLongEnough()) {
            loadInterstitialAd();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The flag is cleared first, so each shown interstitial leads to at most one draw detail
        // even if onResumeFragments runs again.
        if (pendingDrawDetail) {
            pendingDrawDetail = false;
            if (!skipDrawDetail) {
                showDrawDetail();
            } else {
                skipDrawDetail = false; // préparer la prochaine fois
            }
        }
    }

    public void refreshContent() {
        refreshContentWithAd(false);
    }

    /**
     * Pops the top back-stack entry at once, returning to the previous screen. With waitForAd it
     * also tries an interstitial with skipDrawDetail set, so closing that ad opens no draw detail.
     */
    public void refreshContentWithAd(boolean waitForAd) {
        getSupportFragmentManager().popBackStackImmediate();
        if (waitForAd) {
            showInterstitialIfReady(true);
        }
    }

    public void showDefaultJokerFragment() {
        showJokerFragment(null);
    }

    public void showDefaultGridFragment() {
        showGridFragment(null);
    }

    public void showDefaultTicketTab() {
        // -1 is the sentinel that showTicketTabFragment turns into an empty ticket screen instead
        // of one loaded by id.
        showTicketTabFragment(-1);
    }

    public void showJokerFragmentFor(BallSelection selection) {
        showJokerFragment(selection);
    }

    public void showGridFragmentFor(Coupon coupon) {
        showGridFragment(coupon);
    }

    /**
     * If an interstitial is held and 80 seconds have passed since the last one, the ad shows first
     * and the detail opens in onResumeFragments after it closes; otherwise the detail opens at
     * once. Example: last ad at 10 s of elapsed time, call at 100 s gives a 90 s gap, so the ad
     * shows; a call at 50 s gives 40 s, so the detail opens directly.
     */
    public void openDrawDetail(long drawId) {
        selectedDrawId = drawId;
        if (!showInterstitialIfReady(false)) {
            showDrawDetail();
        }
    }

    /**
     * Each stats screen replaces the content container and goes on the back stack, so back returns
     * to the previous screen; the tag lets findFragmentByTag locate it.
     */
    public void showEuroNumbersStats() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_content_fragment, EuroNumbersStatsFragment.newInstance(), EuroNumbersStatsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showJackpotStats() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_content_fragment, JackpotStatsFragment.newInstance(), JackpotStatsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showNumbersStats() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.main_content_fragment, NumbersStatsFragment.newInstance(), NumbersStatsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showTicketTab(long ticketId) {
        showTicketTabFragment(ticketId);
    }

    // Hide keyboard when clicking somewhere else
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial finger-down is checked, and only while an EditText holds focus; a touch
        // outside the field's visible rectangle clears its focus and closes the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the same tap still reaches the view under it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Takes the first install time as a local date, moves it back one day and checks that today is
     * after it. Installed on day D, the threshold is D−1, so the result is true from the install
     * day on. If the package info cannot be read, the result stays false.
     */
    private boolean isAppInstalledLongEnough() {
        boolean isAppInstalledLongEnough = false;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            LocalDate installationDate = new LocalDate(packageInfo.firstInstallTime).plusDays(-1);
            isAppInstalledLongEnough = LocalDate.now().isAfter(installationDate);
        } catch (PackageManager.NameNotFoundException e) { }
        return isAppInstalledLongEnough;
    }
    /**
     * True when no expiry is stored or the stored one falls before now plus 30 minutes. At 12:00,
     * an expiry of 12:20 gives true and 13:00 gives false. loadRewardedAd also requires
     * isFreeAccessActive to be false, so it goes on only when no expiry exists or it has already
     * passed.
     */
    private boolean shouldGrantFreeAccess() {
        long dateFreeAccessStats = PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(R.string.date_free_access_stats), 0);
        return dateFreeAccessStats == 0 ||
                DateConverter.toLocalDateTime(dateFreeAccessStats).compareTo(LocalDateTime.now().plusMinutes(30)) < 0;
    }

    /**
     * Due when never asked (0) or the last cancel is more than flexibleUpdateIntervalDays old: a
     * cancel at 10:00 on day 1 makes it due again after 10:00 on day 5.
     */
    private boolean isFlexibleUpdateAskDue() {
        long dateUpdateAsk = PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(R.string.date_previous_ask_flexible_update), 0);
        return dateUpdateAsk == 0 ||
                DateConverter.toLocalDateTime(dateUpdateAsk).plusDays(flexibleUpdateIntervalDays).compareTo(LocalDateTime.now()) < 0;
    }

    /**
     * Same rule with installUpdateIntervalDays: choosing later at 10:00 on day 1 allows the next
     * install prompt after 10:00 on day 3.
     */
    private boolean isInstallUpdateAskDue() {
        long dateUpdateAsk = PreferenceManager.getDefaultSharedPreferences(this).getLong(getString(R.string.date_previous_ask_install_flexible_update), 0);
        return dateUpdateAsk == 0 ||
                DateConverter.toLocalDateTime(dateUpdateAsk).plusDays(installUpdateIntervalDays).compareTo(LocalDateTime.now()) < 0;
    }

    private void initAppUpdates() {
        // Create an instance of the Play Core library's AppUpdateManager.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Keep a reference so we can unregister cleanly in onDestroy
        installStateListener = installState -> {
            // Receives every install state reported to this manager, including progress from flows
            // started by this activity.
            onInstallStateUpdate(installState);
        };
        // The listener stays registered for the activity's lifetime and is removed in onDestroy.
        appUpdateManager.registerListener(installStateListener);
    }

    @Override
    public void onResume() {
        // The banner resumes before super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        super.onResume();
        if (isAppInstalledLongEnough()) {
            loadInterstitialAd();
        }
        // Coming back from an immediate flow, or from a cancelled one whose mandatory dialog is
        // up, the flag is consumed here so no second check starts over it.
        if (updateInProgress) {
            updateInProgress = false;
        } else {
            checkForAppUpdate();
        }
        // EventBus registration is paired with unregister in onPause. A sticky TicketsReloadEvent
        // posted while paused is delivered on register.
        EventBus.getDefault().register(this);
        checkSubscriptionAlert();
        // Runs on every resume, so the stored Play Services flag and the token registration follow
        // changes in availability and connectivity.
        checkGooglePlayServices();
    }

    private void checkForAppUpdate() {
        // A manager of its own for the check; the field keeps the one holding the install listener
        // that onDestroy unregisters.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);

        // Only success is handled; a failed info request means no prompt until the next resume.
        // The info is passed on with the field manager, so flows start on the manager that carries
        // the install listener.
        updateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            onAppUpdateInfo(appUpdateInfo);
        });
    }

    /**
     * Example: an available version code of 125 prompts at once; 123 prompts only at 30 or more
     * days of staleness, so 29 days or unknown staleness gives no prompt.
     */
    private boolean shouldPromptUpdate(AppUpdateInfo appUpdateInfo) {
        // Prompting depends on the available version code being a multiple of 5, or on the staleness reaching
        // updateThreshold (30 days). A null staleness never meets the threshold.
        return appUpdateInfo.availableVersionCode() % 5 == 0 ||
                appUpdateInfo.clientVersionStalenessDays() != null &&
                        appUpdateInfo.clientVersionStalenessDays() >= updateThreshold;
    }

    /**
     * Shown when an immediate update is cancelled; it cannot be dismissed, and OK finishes the
     * activity and removes its task.
     */
    private void showUpdateMandatoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.app_update_mandatory))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finishAndRemoveTask();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shown for immediate-update results other than OK and cancel; like the mandatory dialog it
     * cannot be dismissed, and OK finishes the activity and removes its task.
     */
    private void showUpdateErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.app_update_error))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finishAndRemoveTask();
                    }
                })
                .setCancelable(false)
                .show();
    }

    // Grants 30 minutes of free access to the stats when the network is available.
    private void startFreeAccess() {
        // Offline, nothing is stored and no event is posted, so the stats stay locked. Online, the
        // window lasts 30 minutes, shorter than the one-day reward.
        if (NetworkUtils.isNetworkAvailable(this)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            LocalDateTime date = LocalDateTime.now().plusMinutes(30);
            prefs.edit()
                    .putLong(getString(R.string.date_free_access_stats), DateConverter.toMillis(date))
                    .apply();
            // Sticky, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(new UserRewardedCompletedEvent());
        }
    }

    private void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        handleUpdateState(appUpdateManager, appUpdateInfo);
    }

    /**
     * The flag is written true only when Play Services is present and the network is up, the same
     * condition that schedules token registration. Present but offline leaves the previous value
     * untouched.
     */
    private void checkGooglePlayServices() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (isGooglePlayServicesAvailable()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                prefs.edit().putBoolean(getString(R.string.param_google_play_service_ok), true).apply();
                scheduleTokenRegistration();
            }
        } else {
            prefs.edit().putBoolean(getString(R.string.param_google_play_service_ok), false).apply();
        }
    }

    /**
     * Clears the stored draw-tutorial-done flag; goToCountryChooser calls it before switching
     * country.
     */
    private void resetTutorialDone() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getString(R.string.param_tutorial_draw_done), false);
        editor.apply();
    }

    private void showJokerFragment(BallSelection selection) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        BaseFragment fragment;
        String tag;

        // The joker screen depends on the detected country; only SLOVAKIA, FINLAND and ICELAND
        // have one.
        CountryProvider countryInfo = new CountryDetector(this);

        switch (countryInfo.getCountry()) {
            case SLOVAKIA:
                tag = SlovakiaJokerFragment.class.getSimpleName();
                // A null selection opens an empty screen; otherwise the selection is handed to the
                // new fragment.
                fragment = selection == null ?
                        SlovakiaJokerFragment.newInstance() :
                        SlovakiaJokerFragment.newInstanceWithSelection(selection);
                break;
            case FINLAND:
                tag = FinlandJokerFragment.class.getSimpleName();
                fragment = selection == null ?
                        FinlandJokerFragment.newInstance() :
                        FinlandJokerFragment.newInstanceWithSelection(selection);
                break;
            case ICELAND:
                tag = IcelandJokerFragment.class.getSimpleName();
                fragment = selection == null ?
                        IcelandJokerFragment.newInstance() :
                        IcelandJokerFragment.newInstanceWithSelection(selection);
                break;
            // Any other country leaves fragment null, so the begun transaction is never committed
            // and the screen stays as it is.
            default:
                tag = "";
                fragment = null;
                break;
        }

        if (fragment != null) {
            fragmentTransaction.replace(R.id.main_content_fragment, fragment, tag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    private void showGridFragment(Coupon coupon) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.main_content_fragment,
                coupon == null ?
                        GridFragment.newInstance() :
                        GridFragment.newInstanceWithGrid(coupon),
                GridFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void showTicketTabFragment(final long ticketId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // -1 opens an empty ticket screen; any other id loads that ticket. The tag
        // "TicketTabFragment" must match the lookup in refreshFragments.
        fragmentTransaction.replace(R.id.main_content_fragment,
                ticketId == -1L ?
                        TicketDetailFragment.newInstance() :
                        TicketDetailFragment.newInstanceWithId(ticketId),
                "TicketTabFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * How long, in minutes, a loaded interstitial is kept before loadInterstitialAd may replace it
     * with a fresh one.
     */
    private final int interstitialIntervalMinutes = 45;
    /**
     * Prevents overlapping load requests; both load callbacks clear it.
     */
    private boolean interstitialLoading = false;
    private void loadInterstitialAd() {
        if (isFirebaseTestLab()) {
            return;
        }
        // Returns while an ad is held that loaded less than 45 minutes ago: loaded at 12:00, calls
        // until 12:45 stop here and later ones fetch a new ad. Once interstitialAd is null, the
        // age no longer matters.
        if (interstitialAd != null && lastInterstitialTime != null &&
                lastInterstitialTime.plusMinutes(interstitialIntervalMinutes).isAfter(LocalDateTime.now())) {
            return;
        }
        if (interstitialLoading) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialLoading = true;
        InterstitialAd.load(this, getString(R.string.admob_interstitial_mediation_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialLoading = false;
                        // Load time goes into the static lastInterstitialTime, so the 45 minutes
                        // count from loading, not from showing.
                        lastInterstitialTime = new LocalDateTime();
                        // Every show outcome drops the ad and requests the next one. Since
                        // interstitialAd is then null, the 45-minute check passes, and a load
                        // starts unless one is already running.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                interstitialAd = null;
                                loadInterstitialAd();
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry here; the next onResume or back press tries again.
                        interstitialLoading = false;
                        interstitialAd = null;
                    }
                });
    }

    /**
     * The 80-second gap uses elapsedRealtime, which keeps counting through sleep and ignores
     * wall-clock changes. It returns false without touching any flag when too soon or no ad is
     * held. On true, pendingDrawDetail hands the next step to onResumeFragments.
     */
    private boolean showInterstitialIfReady(boolean checkForNavigate) {
        long timeNow = SystemClock.elapsedRealtime();
        if (timeNow - lastAdShownTime < 80_000L || interstitialAd == null) {
            return false;
        }
        lastAdShownTime = timeNow;
        if (checkForNavigate) {
            skipDrawDetail = true;
        }
        interstitialAd.show(this);
        pendingDrawDetail = true;
        return true;
    }

    /**
     * Shows the action bar again, undoing the hide in showDrawDetail, when getFragmentManager
     * reports an empty back stack and the bar is hidden.
     */
    private void restoreActionBar() {
        if (getFragmentManager().getBackStackEntryCount() == 0 && !getSupportActionBar().isShowing()) {
            getSupportActionBar().show();
        }
    }

    /**
     * A missing preference counts as true, so subscribe runs on every resume until the preference
     * is set false.
     */
    private void checkSubscriptionAlert() {
        boolean shouldDisplayAlert = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.param_alert_subscription), true);
        if (shouldDisplayAlert) {
            AlertSubscriptions.subscribe(this);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == immediateUpdateRequestCode) {
            if (resultCode == RESULT_OK) {
                // update flow completed
            } else if (resultCode == RESULT_CANCELED) {
                // Setting updateInProgress makes the onResume that follows this result skip the
                // update check while the mandatory dialog is shown.
                Log.e(MainActivity.class.getSimpleName(),
                        "Update flow failed! Result code: " + resultCode);
                updateInProgress = true;
                showUpdateMandatoryDialog();
            } else {
                Log.e(MainActivity.class.getSimpleName(),
                        "Update flow error failed! Result code: " + resultCode);
                showUpdateErrorDialog();
            }
        } else if (requestCode == flexibleUpdateRequestCode) {
            // Only a cancelled flexible flow records the ask date, which starts the
            // flexibleUpdateIntervalDays wait; other flexible results go to super.
            if (resultCode == RESULT_CANCELED) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                LocalDateTime dateNow = LocalDateTime.now();
                preferences.edit()
                        .putLong(getString(R.string.date_previous_ask_flexible_update), DateConverter.toMillis(dateNow))
                        .apply();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * updateInProgress is set before the flow starts, so the onResume after the update screen
     * returns starts no second check. If starting throws, the exception goes to Crashlytics, and
     * the flag stays set until the next onResume consumes it.
     */
    private void startImmediateUpdate(AppUpdateManager appUpdateManager,
                                      AppUpdateInfo info) {
        try {
            updateInProgress = true;
            appUpdateManager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.IMMEDIATE,
                    this,
                    immediateUpdateRequestCode);
        }
        catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * The result comes back under flexibleUpdateRequestCode; download progress arrives separately
     * through onInstallStateUpdate.
     */
    private void startFlexibleUpdate(AppUpdateManager appUpdateManager,
                                     AppUpdateInfo info) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    info,
                    AppUpdateType.FLEXIBLE,
                    this,
                    flexibleUpdateRequestCode);
        }
        catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * A finished download takes precedence over everything else; otherwise an interrupted
     * developer-triggered flow is resumed, or a newly available update is offered. Any other
     * availability does nothing.
     */
    private void handleUpdateState(AppUpdateManager appUpdateManager,
                                   AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            if (isInstallUpdateAskDue()) {
                showUpdateDownloadedDialog();
            }
        } else if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

            // The interrupted flow is resumed as immediate only when shouldPromptUpdate still
            // holds and the immediate type is allowed.
            if (shouldPromptUpdate(appUpdateInfo)
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startImmediateUpdate(appUpdateManager, appUpdateInfo);
            }
        } else if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.UPDATE_AVAILABLE) {
            // Immediate wins when the prompt rule holds and it is allowed; otherwise flexible is
            // offered if allowed and due. Example: version 123, 10 days stale, immediate skipped,
            // flexible offered if the last cancel was over 4 days ago.
            if (shouldPromptUpdate(appUpdateInfo)
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                startImmediateUpdate(appUpdateManager, appUpdateInfo);
            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    && isFlexibleUpdateAskDue()) {
                startFlexibleUpdate(appUpdateManager, appUpdateInfo);
            }
        }
    }

    /**
     * While updateInProgress is set, the downloading toast and the install dialog are suppressed;
     * a failure always shows its toast.
     */
    private void onInstallStateUpdate(InstallState installState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            if (!updateInProgress) {
                Toast.makeText(this, getString(R.string.app_update_downloading),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            if (!updateInProgress) {
                showUpdateDownloadedDialog();
            }
        } else if (installState.installStatus() == InstallStatus.FAILED) {
            Toast.makeText(this, getString(R.string.app_update_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isGooglePlayServicesAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return status == ConnectionResult.SUCCESS;
    }

    /**
     * The due check repeats here because onInstallStateUpdate calls this method directly. Update
     * completes the install; later stores the current time, holding the next prompt off for
     * installUpdateIntervalDays.
     */
    private void showUpdateDownloadedDialog() {
        if (isInstallUpdateAskDue()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.app_update_downloaded))
                    .setPositiveButton(getString(R.string.update_app_action),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Play Core installs the downloaded update and restarts the
                                    // app.
                                    appUpdateManager.completeUpdate();
                                }
                            })
                    .setNegativeButton(getString(R.string.app_update_later),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Save new asking time
                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                                    LocalDateTime dateNow = LocalDateTime.now();
                                    preferences.edit()
                                            .putLong(getString(R.string.date_previous_ask_install_flexible_update),
                                                    DateConverter.toMillis(dateNow))
                                            .apply();
                                }
                            })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * The cleaning service reports success as DataCleaningSuccessEvent, handled by
     * onDataCleaningSuccess.
     */
    private void startDataCleaning() {
        startService(new Intent(this, DataCleaningService.class));
    }

    /**
     * Resets the tutorial flag and marks the country UNKNOWN before opening the chooser; finish
     * removes this activity, so back does not return to the old country's screens.
     */
    private void goToCountryChooser() {
        resetTutorialDone();
        CountryDetector detector = new CountryDetector(this);
        detector.setCountry(EuroCountry.UNKNOWN);
        Intent countryChooserIntent = new Intent(this, CountryChooserActivity.class);
        startActivity(countryChooserIntent);
        finish();
    }

    /**
     * Not sticky, so success posted while this activity is paused is not delivered here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataCleaningSuccess(DataCleaningSuccessEvent event) {
        goToCountryChooser();
    }

    /**
     * With KEEP, existing unfinished work under the same unique name is kept and the new request
     * dropped, so calling this on every resume queues no duplicates.
     */
    private void scheduleTokenRegistration() {
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueueUniqueWork(
                "TokenRegistrationWorkerName",
                ExistingWorkPolicy.KEEP,
                TokenRegistrationWorker.createWorkRequest());
    }

    /**
     * Prevents overlapping rewarded loads; both load callbacks clear it.
     */
    private boolean rewardedLoading = false;
    /**
     * The early returns run in order: Test Lab, a load already running, an expiry more than 30
     * minutes away, an ad already held, then an expiry still in the future. Only when none applies
     * is a request sent.
     */
    private void loadRewardedAd() {
        if (isFirebaseTestLab()) {
            return;
        }
        if (rewardedLoading) {
            return;
        }
        if (!shouldGrantFreeAccess()) {
            return;
        }
        if (rewardedAd != null) {
            return;
        }
        if (isFreeAccessActive()) {
            return;
        }
        // Lets listening screens show a loading state before the request is sent. The rewarded-ad
        // events are sticky: the stats tab is paused while the ad covers it and reads them on resume.
        EventBus.getDefault().postSticky(new AdRequestedEvent());
        // Request a new ad if one isn't already loaded.
        rewardedLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.admob_rewarded_mediation_ad_unit_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // AdLoadedEvent is posted before the callbacks are attached; by then
                        // isRewardedAdReady already returns true.
                        rewardedAd = ad;
                        rewardedLoading = false;
                        EventBus.getDefault().postSticky(new AdLoadedEvent());
                        // After dismissal a new ad is requested; that load stops early if the
                        // reward just set a one-day expiry, because isFreeAccessActive then holds.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                rewardedAd = null;
                                loadRewardedAd();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show grants the 30-minute fallback through
                                // startFreeAccess instead of the reward.
                                rewardedAd = null;
                                startFreeAccess();
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Only drops the ad; the next request comes from the dismiss
                                // callback.
                                rewardedAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load falls back to startFreeAccess, which grants 30 minutes
                        // only when online.
                        rewardedAd = null;
                        rewardedLoading = false;
                        startFreeAccess();
                    }
                });
    }

    public boolean isRewardedAdReady() {
        return rewardedAd != null;
    }

    /**
     * Without a ready ad this only starts a load, which may still stop early. A reward stores an
     * expiry one day ahead: earned at 12:00, access lasts until 12:00 the next day.
     */
    public void showRewardedAd() {
        if (isRewardedAdReady()) {
            rewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    LocalDateTime date = LocalDateTime.now().plusDays(1);
                    prefs.edit()
                            .putLong(getString(R.string.date_free_access_stats), DateConverter.toMillis(date))
                            .apply();
                    EventBus.getDefault().postSticky(new UserRewardedCompletedEvent());
                }
            });
        } else {
            loadRewardedAd();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCountry(ChangeCountryEvent event) {
        startDataCleaning();
    }

    /**
     * The container's minimum height is set to the adaptive height in pixels, so space is reserved
     * before the ad arrives: a 60 dp banner at 440 dpi gives 60 × 2.75 = 165 px.
     */
    private void loadBannerAd() {
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_mediation_ad_unit_id));
        // Clears the footer so repeated calls never stack a second banner.
        footerContainer.removeAllViews();
        footerContainer.addView(bannerAdView);
        AdSize adSize = getAdaptiveBannerSize();
        footerContainer.setMinimumHeight(dpToPixels(adSize.getHeight()));
        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    /**
     * With the draw detail present, the sticky TicketsReloadEvent is replaced by a fresh one.
     * Registered subscribers get it at once, including onAskRatingGoodTime here; later registrants
     * get it when they register.
     */
    private void dismissDrawDetail() {
        DrawDetailFragment drawDetailFragment = (DrawDetailFragment)getSupportFragmentManager().findFragmentByTag(DrawDetailFragment.class.getSimpleName());
        if (drawDetailFragment != null) {
            EventBus.getDefault().removeStickyEvent(TicketsReloadEvent.class);
            EventBus.getDefault().postSticky(new TicketsReloadEvent());
        }
    }

    /**
     * Looks up each fragment by the tag it was added with; either may be absent, and then that
     * step is skipped.
     */
    private void refreshFragments() {
        TicketDetailFragment ticketFragment = (TicketDetailFragment)getSupportFragmentManager().findFragmentByTag("TicketTabFragment");
        if (ticketFragment != null) {
            ticketFragment.dismissSaveTutorial(true);
        }

        GridFragment gridFragment = (GridFragment)getSupportFragmentManager().findFragmentByTag(GridFragment.class.getSimpleName());
        if (gridFragment != null) {
            gridFragment.dismissTutorial(true);
        }
    }

    /**
     * Converts the window width to dp for the adaptive size: 1080 px at density 2.75 gives 392.7,
     * truncated to 392 dp.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskRatingNo(AskRatingNoEvent event) {
        // Declining a rating and declining feedback both just reset the prompt state.
        RatingPrompt.reset(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskRatingYes(AskRatingYesEvent event) {
        // Logs first, then opens the store listing, then resets the prompt state.
        logRateAppEvent();
        openStoreListing();
        RatingPrompt.reset(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskFeedbackNo(AskFeedbackNoEvent event) {
        RatingPrompt.reset(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskFeedbackYes(AskFeedbackYesEvent event) {
        sendFeedbackEmail();
        RatingPrompt.reset(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnjoyAppYes(YesEnjoyEvent event) {
        // Yes on the enjoy dialog leads to the rating dialog; no leads to the feedback dialog.
        // Each answer comes back as its own event.
        showAskRatingFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnjoyAppNo(NoEnjoyEvent event) {
        showAskFeedbackFragment();
    }

    /**
     * This handler is sticky, so a reload posted while the activity was paused is handled on the
     * next resume; the event stays on the bus for the ticket list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAskRatingGoodTime(TicketsReloadEvent event) {
        // RatingPrompt decides whether this reload is a good moment; only then is the enjoy dialog
        // shown, starting the rating chain.
        if (RatingPrompt.isGoodTime(this)) {
            showEnjoyAppFragment();
        }
    }

    /**
     * Sticky, so a request posted while paused runs loadRewardedAd on the next resume, when
     * registration delivers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRequestRewardedAd(RequestRewardedAdEvent event) {
        loadRewardedAd();
    }

    /**
     * Tries the market scheme first, then the https store page, and shows a toast only when
     * neither has an app to handle it.
     */
    private void openStoreListing() {
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + getApplicationContext().getPackageName()));
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException ex) {
            try {
                Intent openPlayStoreIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getApplicationContext().getPackageName()));
                startActivity(openPlayStoreIntent);
            } catch (ActivityNotFoundException exc) {
                Toast.makeText(this, getString(R.string.error_acces_googleplay), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showEnjoyAppFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        EnjoyAppFragment enjoyAppFragment = EnjoyAppFragment.newInstance();
        enjoyAppFragment.show(fragmentManager, EnjoyAppFragment.class.getSimpleName());
    }

    private void showAskRatingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AskRatingFragment askRatingFragment = AskRatingFragment.newInstance();
        askRatingFragment.show(fragmentManager, AskRatingFragment.class.getSimpleName());
    }

    private void showAskFeedbackFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AskFeedbackFragment askFeedbackFragment = AskFeedbackFragment.newInstance();
        askFeedbackFragment.show(fragmentManager, AskFeedbackFragment.class.getSimpleName());
    }

    private void showDrawDetail() {
        // A negative id, such as the initial -1, opens nothing.
        if (selectedDrawId >= 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.main_content_fragment,
                    DrawDetailFragment.newInstance(selectedDrawId),
                    DrawDetailFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            // The detail screen runs without the action bar. restoreActionBar shows it again.
            if (getSupportActionBar().isShowing()) {
                getSupportActionBar().hide();
            }
        }
    }

    /**
     * Any exception, including one caused by analytics being null, is swallowed so the rating flow
     * goes on.
     */
    private void logRateAppEvent() {
        try {
            Bundle rateAppBundle = new Bundle();
            rateAppBundle.putString("origin", "popup");
            analytics.logEvent("rate_app", rateAppBundle);
        } catch (Exception exception) {
        }
    }

    // Writing feedback email; also the home menu's "contact us".
    public void sendFeedbackEmail() {
        // A mailto URI with ACTION_VIEW, wrapped in a chooser, lets the user pick an app; the
        // subject is a formatted string that receives the app name.
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setData(Uri.parse("mailto:" + getString(R.string.feedback_mail)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_sujet, getString(R.string.app_name)));
        startActivity(Intent.createChooser(
                emailIntent,
                getString(R.string.feedback_action)
        ));
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
        // Paired with register in onResume; EventBus throws when an already registered subscriber
        // registers again, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, matching the pause and resume order.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
        // Unregister install state listener to avoid leaks
        if (appUpdateManager != null && installStateListener != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }
}
