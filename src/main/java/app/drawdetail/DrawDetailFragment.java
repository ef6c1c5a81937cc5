/*
 * Shows the detail screen for one draw, identified by an id passed in the arguments bundle.
 * onCreate starts two loaders, one for the draw and one for that draw's active winnings. Each
 * callback stores its result and calls bindAdapter, which builds the DrawDetailAdapter only once
 * both results are present. The list then replaces the progress bar, with its result and winnings
 * groups expanded. Expanded groups and scroll position are saved in onPause and reapplied in
 * onResume.
 */
package app.drawdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;

import app.model.Draw;
import app.ui.binding.DrawDetailBinding;

import storage.items.ItemQuery;
import storage.items.ItemsLoader;

import filter.DrawFilter;
import drawloader.DrawListLoader;

import app.country.CountryDetector;
import calvoro.currency.EuroCountry;
import format.DateFormatter;
import base.BaseFragment;

import java.util.Arrays;
import java.util.List;

public class DrawDetailFragment extends BaseFragment {

    /**
     * Null until the winnings loader delivers. bindAdapter waits on both this field and draw.
     */
    private List<app.lottery.Draw> winnings;
    private DrawDetailAdapter adapter;

    private long drawId;
    private Draw draw;
    private FirebaseAnalytics analytics;
    /**
     * Expanded state per group position, captured in onPause. It is null until the first pause
     * after an adapter exists.
     */
    private boolean[] expandedGroups;
    /**
     * Flat list position of the first visible row, passed to setSelection on resume.
     */
    private int firstVisiblePosition = 0;

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private DrawDetailBinding binding = null;

    private final LoaderManager.LoaderCallbacks<List<Draw>> drawLoader = new LoaderManager.LoaderCallbacks<List<Draw>>() {
        @Override
        public Loader<List<Draw>> onCreateLoader(int id, Bundle args) {
            DrawFilter.Builder queryBuilder = new DrawFilter.Builder();
            // Restricts the query to the app's configured lottery and to this draw id.
            DrawFilter filter = queryBuilder
                    .lottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                    .drawId(drawId)
                    .build();
            return new DrawListLoader(requireContext(), filter);
        }

        @Override
        public void onLoadFinished(Loader<List<Draw>> loader, List<Draw> data) {
            // An empty result leaves draw null, so the adapter is never built and the progress bar
            // stays visible.
            if (data.size() > 0) {
                draw = data.get(0);
                binding.dateText.setText(DateFormatter.formatDate(requireActivity(), data.get(0).getDate()));
                bindAdapter();
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Draw>> loader) {
        }
    };

    private final LoaderManager.LoaderCallbacks<List<app.lottery.Draw>> winningsLoader = new LoaderManager.LoaderCallbacks<List<app.lottery.Draw>>() {
        @Override
        public Loader<List<app.lottery.Draw>> onCreateLoader(int id, Bundle args) {
            // Only active items for this lottery and draw count as winnings.
            ItemQuery query = new ItemQuery.Builder()
                    .setActiveOnly(true)
                    .addLottery(((App) requireContext().getApplicationContext()).getLotteryConfig())
                    .setDrawId(drawId)
                    .build();
            return new ItemsLoader(requireContext(), query);
        }

        @Override
        public void onLoadFinished(Loader<List<app.lottery.Draw>> loader, List<app.lottery.Draw> data) {
            // An empty list is still non-null, so bindAdapter proceeds and the adapter simply has
            // no winnings group.
            winnings = data;
            bindAdapter();
        }

        @Override
        public void onLoaderReset(Loader<List<app.lottery.Draw>> loader) {
        }
    };

    private void expandGroup(int groupPosition) {
        // Skips -1, the adapter's marker for an absent group, such as winningsGroup when there are
        // no winnings.
        if (groupPosition != -1 && binding.listView != null) {
            binding.listView.expandGroup(groupPosition);
        }
    }

    private void bindAdapter() {
        // Whichever loader finishes second passes this check, and any later delivery from either
        // loader rebuilds the adapter.
        if (draw != null && winnings != null) {
            CountryDetector detector = new CountryDetector(requireContext());
            EuroCountry country = detector.getCountry();
            String[] rankArray = getResources().getStringArray(R.array.calvoro_rank_array);
            List<String> rankTitles = Arrays.asList(rankArray);

            List<String> rankTitlesJoker = null;
            // Only these three countries get joker rank titles; every other country leaves
            // rankTitlesJoker null.
            switch (country) {
                case SLOVAKIA: {
                    String[] rankArrayJoker = getResources().getStringArray(R.array.joker_slovakia_rank_array);
                    rankTitlesJoker = Arrays.asList(rankArrayJoker);
                    break;
                }
                case FINLAND: {
                    String[] rankArrayJoker = getResources().getStringArray(R.array.jokeri_finland_rank_array);
                    rankTitlesJoker = Arrays.asList(rankArrayJoker);
                    break;
                }
                case ICELAND: {
                    String[] rankArrayJoker = getResources().getStringArray(R.array.joker_iceland_rank_array);
                    rankTitlesJoker = Arrays.asList(rankArrayJoker);
                    break;
                }
                default:
                    break;
            }

            // Both branches reach the same adapter setup, because the shorter constructor passes
            // null joker titles.
            if (rankTitlesJoker != null) {
                adapter = new DrawDetailAdapter(
                        requireActivity(),
                        draw,
                        winnings,
                        country,
                        rankTitles,
                        rankTitlesJoker
                );
            } else {
                adapter = new DrawDetailAdapter(
                        requireActivity(),
                        draw,
                        winnings,
                        country,
                        rankTitles
                );
            }
            binding.listView.setAdapter(adapter);
            binding.progressBar.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.VISIBLE);
            // expand the result and winnings groups:
            expandGroup(adapter.resultGroup);
            expandGroup(adapter.winningsGroup);
        }
    }

    /**
     * The draw id travels in the arguments bundle so it survives fragment recreation; it is read
     * back under the same key in onCreate.
     */
    public static DrawDetailFragment newInstance(long drawId) {
        Bundle args = new Bundle();
        args.putLong("BundleArgsDrawId", drawId);
        DrawDetailFragment fragment = new DrawDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void restoreExpandedGroups() {
        if (expandedGroups != null) {
            // Indexes follow the group layout that existed when the state was saved.
            for (int i = 0; i < expandedGroups.length; i++) {
                if (expandedGroups[i])
                    binding.listView.expandGroup(i);
            }
        }
        // Runs even without saved state, which scrolls to position 0.
        binding.listView.setSelection(firstVisiblePosition);
    }

    private void saveExpandedGroups() {
        // Nothing is saved before an adapter exists, so any earlier state is kept.
        if (adapter != null && binding.listView != null) {
            int groupCount = adapter.getGroupCount();
            expandedGroups = new boolean[groupCount];
            for (int i = 0; i < groupCount; i++)
                expandedGroups[i] = binding.listView.isGroupExpanded(i);

            firstVisiblePosition = binding.listView.getFirstVisiblePosition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            drawId = args.getLong("BundleArgsDrawId");
        }
        try {
            // Any exception from getInstance is swallowed, leaving analytics null.
            analytics = FirebaseAnalytics.getInstance(requireContext());
        } catch (Exception ex) {
        }

        // Distinct ids keep the two loaders apart. initLoader reuses an existing loader with the
        // same id, so a recreated fragment receives its cached results.
        LoaderManager.getInstance(this).initLoader(30, null, drawLoader);
        LoaderManager.getInstance(this).initLoader(60, null, winningsLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DrawDetailBinding.inflate(getLayoutInflater());
        RelativeLayout rootLayout = binding.getRoot();
        // Content stays hidden behind the progress bar until bindAdapter shows it.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.dateText.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that the fragment holds no views after they are destroyed.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause and restoring on resume keeps expanded groups and scroll position across a
        // pause and resume.
        saveExpandedGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreExpandedGroups();
    }
}
