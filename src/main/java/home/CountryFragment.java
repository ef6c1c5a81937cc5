/*
 * Builds the country home screen: a ViewPager of three child fragments for draws, tickets and
 * statistics, linked to a TabLayout, plus an options menu. Every page change is broadcast on the
 * default EventBus, and opening the statistics page also posts a rewarded-ad request. Menu items
 * post an event, start another activity, or ask the hosting MainActivity to send a feedback email.
 */
package home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.faq.list.FaqListActivity;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.calvoro.presentation.probabilites.ProbabilitesActivity;
import com.draretra.calvoro.presentation.settings.PreferencesActivity;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import access.AccessFragment;
import app.drawlist.DrawTabFragment;
import base.BaseFragment;
import rewardedad.RequestRewardedAdEvent;
import tabs.TabSelectedEvent;
import ticket.ui.TicketListFragment;

/**
 * Home screen of the chosen country: the draws, tickets and statistics tabs, and the menu that
 * opens the other screens.
 */
public class CountryFragment extends BaseFragment {

    /**
     * Titles in pager order; the array length is also the page count, so a new tab needs a title
     * here and a case in getItem.
     */
    private static final int[] TAB_TITLES = {R.string.tab_draws, R.string.tab_tickets, R.string.tab_stats};
    /**
     * Index of the statistics title in TAB_TITLES; onPageSelected compares positions with it.
     */
    private static final int STATS_TAB = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country, container, false);
        ViewPager pager = view.findViewById(R.id.home_pager);
        // Only the shown tab is resumed, so the stats tab registers for its events when shown.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 map to draws and tickets; every other position, here only 2,
                // gets AccessFragment.
                switch (position) {
                    case 0: return DrawTabFragment.newInstance();
                    case 1: return TicketListFragment.newInstance();
                    default: return AccessFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The pager only asks for positions below getCount, so the index stays inside
                // TAB_TITLES.
                return getString(TAB_TITLES[position]);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Sticky: the tab resumes after this call and reads it when it registers.
                EventBus.getDefault().postSticky(new TabSelectedEvent());
                // Uses the constant, not the page, so if the tabs are reordered STATS_TAB must
                // change too.
                if (position == STATS_TAB) {
                    // A plain post, so only subscribers registered at that moment receive it.
                    EventBus.getDefault().post(new RequestRewardedAdEvent());
                }
            }
        });
        ((TabLayout) view.findViewById(R.id.home_tabs)).setupWithViewPager(pager);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds this screen's items to the menu the host activity already built.
        inflater.inflate(R.menu.menu_country, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Each handled id returns true below; any other id goes to the default handling.
        if (id == R.id.menu_change_country) {
            EventBus.getDefault().post(new ChangeCountryEvent());
        } else if (id == R.id.menu_settings) {
            startActivity(new Intent(requireContext(), PreferencesActivity.class));
        } else if (id == R.id.menu_faq) {
            startActivity(new Intent(requireContext(), FaqListActivity.class));
        } else if (id == R.id.menu_odds) {
            startActivity(new Intent(requireContext(), ProbabilitesActivity.class));
        } else if (id == R.id.menu_contact_us) {
            ((MainActivity) requireActivity()).sendFeedbackEmail();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
