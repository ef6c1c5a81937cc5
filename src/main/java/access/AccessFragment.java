/*
 * Shows either three stats buttons or a rewarded-ad button, depending on whether a free-access
 * expiry saved in the default SharedPreferences still lies in the future. onCreateView inflates
 * the binding, wires the clicks and runs updateVisibility. The EventBus handlers are registered
 * only between onResume and onPause, and they rerun updateVisibility when ad, tab or reward events
 * arrive. Every button action goes to the host activity, which must be MainActivity, to show an ad
 * or open a stats screen.
 */
package access;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import ads.AdLoadedEvent;
import ads.AdRequestedEvent;
import ads.UserRewardedCompletedEvent;

import base.BaseFragment;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;

import databinding.FragmentAccessBinding;

import converter.DateConverter;

import network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDateTime;

import tabs.TabSelectedEvent;

public class AccessFragment extends BaseFragment {

    private FragmentAccessBinding binding = null;

    /**
     * Clicking the jackpot stats button runs onRestoreClicked, which opens the jackpot stats
     * screen.
     */
    private void bindWatchAdClick() {
        binding.jackpotStatsButton.setOnClickListener(this::onRestoreClicked);
    }

    /**
     * Clicking the numbers stats button runs onSettingsClicked, which opens the numbers stats
     * screen.
     */
    private void bindRestoreClick() {
        binding.numbersStatsButton.setOnClickListener(this::onSettingsClicked);
    }

    private void bindPurchaseClick() {
        binding.euroNumbersStatsButton.setOnClickListener(this::onPurchaseClicked);
    }

    private void bindRewardedAdClick() {
        binding.rewardedAdButton.setOnClickListener(this::showRewardedAd);
    }

    /**
     * Needs binding to be set, so it runs only after inflation in onCreateView.
     */
    private void bindClickListeners() {
        bindWatchAdClick();
        bindRestoreClick();
        bindPurchaseClick();
        bindRewardedAdClick();
    }

    /**
     * With free access, the three stats buttons show and the ad button and loading indicator hide.
     * Otherwise it is the reverse: the ad button gets a bottom video icon only once MainActivity
     * reports an ad ready, and the loading indicator shows until then.
     */
    private void updateVisibility() {
        if (isFreeAccessActive()) {
            binding.jackpotStatsButton.setVisibility(View.VISIBLE);
            binding.numbersStatsButton.setVisibility(View.VISIBLE);
            binding.euroNumbersStatsButton.setVisibility(View.VISIBLE);
            binding.rewardedAdButton.setVisibility(View.GONE);
            binding.adLoadingIndicator.setVisibility(View.GONE);
        } else {
            binding.jackpotStatsButton.setVisibility(View.GONE);
            binding.numbersStatsButton.setVisibility(View.GONE);
            binding.euroNumbersStatsButton.setVisibility(View.GONE);
            binding.rewardedAdButton.setVisibility(View.VISIBLE);

            MainActivity activity = (MainActivity) requireActivity();

            if (activity.isRewardedAdReady()) {
                binding.adLoadingIndicator.setVisibility(View.GONE);
                binding.rewardedAdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ondemand_video_white_48);
            } else {
                binding.adLoadingIndicator.setVisibility(View.VISIBLE);
                binding.rewardedAdButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * The default 0 means no expiry was ever stored, so access is off. Access counts as active
     * only when the expiry is strictly after now, so an expiry equal to the current time is
     * already expired.
     */
    private boolean isFreeAccessActive() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        long dateFreeAccessUntil = preferences.getLong(getString(R.string.date_free_access_stats), 0L);

        if (dateFreeAccessUntil == 0) {
            return false;
        }

        LocalDateTime freeAccessUntil = DateConverter.toLocalDateTime(dateFreeAccessUntil);

        return freeAccessUntil.compareTo(LocalDateTime.now()) > 0;
    }

    /**
     * Without a network connection no ad is requested, and a short toast explains why.
     */
    private void showRewardedAd(View unusedView) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            ((MainActivity) requireActivity()).showRewardedAd();
        } else {
            Toast.makeText(requireContext(), R.string.error_no_internet_rewarded, Toast.LENGTH_SHORT).show();
        }
    }

    private void onPurchaseClicked(View unusedView) {
        ((MainActivity) requireActivity()).showEuroNumbersStats();
    }

    private void onRestoreClicked(View unusedView) {
        ((MainActivity) requireActivity()).showJackpotStats();
    }

    private void onSettingsClicked(View unusedView) {
        ((MainActivity) requireActivity()).showNumbersStats();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process death.
     */
    public AccessFragment() {
    }

    public static AccessFragment newInstance() {
        return new AccessFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentAccessBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        bindClickListeners();
        updateVisibility();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone. onPause has already unregistered the
        // EventBus handlers, so updateVisibility is not reached with a null binding.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered in onResume and unregistered here, so events only refresh the view while it
        // is resumed; the sticky ones posted meanwhile arrive on the next onResume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN delivery keeps view changes on the UI thread. Removing the sticky copy stops the same
     * event from firing again at the next register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdLoaded(AdLoadedEvent event){
        // Remove sticky event
        EventBus.getDefault().removeStickyEvent(AdLoadedEvent.class);
        updateVisibility();
    }

    /**
     * Each of these four events leads to the same full refresh, because updateVisibility
     * recomputes every button from current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAdRequested(AdRequestedEvent event){
        // Remove sticky event
        EventBus.getDefault().removeStickyEvent(AdRequestedEvent.class);
        updateVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTabSelected(TabSelectedEvent event){
        // Remove sticky event
        EventBus.getDefault().removeStickyEvent(TabSelectedEvent.class);
        updateVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserRewardedCompleted(UserRewardedCompletedEvent event){
        // Remove sticky event
        EventBus.getDefault().removeStickyEvent(UserRewardedCompletedEvent.class);
        updateVisibility();
    }
}
