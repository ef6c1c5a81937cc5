/*
 * Binds the jackpot statistics screen: a RelativeLayout root with a header row, a loading progress
 * bar, a RecyclerView list, a SwipeRefreshLayout, a last-update text, and tutorial title and
 * content texts. inflate inflates the layout and passes its root to bind. bind resolves the seven
 * required children one by one and either hands them all to the private constructor or throws
 * NullPointerException naming the first id it could not find. The views are kept in public final
 * fields for direct access.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;

public final class JackpotStatsBinding {
    private final RelativeLayout root;

    public final LinearLayout llHeader;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView lastUpdate;

    public final TextView tutorialContent;

    public final TextView tutorialTitle;

    /**
     * Parameters follow the lookup order used in bind, and each one is stored unchanged.
     */
    private JackpotStatsBinding(RelativeLayout rootView, LinearLayout llHeader,
            ProgressBar progress, RecyclerView list, SwipeRefreshLayout swipeRefresh,
            TextView lastUpdate, TextView tutorialContent, TextView tutorialTitle) {
        this.root = rootView;
        this.llHeader = llHeader;
        this.progress = progress;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.lastUpdate = lastUpdate;
        this.tutorialContent = tutorialContent;
        this.tutorialTitle = tutorialTitle;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static JackpotStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach and the view is added by hand afterwards, so the
        // returned binding always wraps the layout root; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_stats_jackpot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JackpotStatsBinding bind(View rootView) {
        int id;
        // findChildViewById searches under rootView for each id; the first null result records its
        // id and leaves this block, skipping every later lookup.
        missingId: {
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, R.id.llHeaderStatsJackpot);
            if (llHeader == null) {
                id = R.id.llHeaderStatsJackpot;
                break missingId;
            }
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.pgLoadingStatsJackpot);
            if (progress == null) {
                id = R.id.pgLoadingStatsJackpot;
                break missingId;
            }
            RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.rvJackpotStatsList);
            if (list == null) {
                id = R.id.rvJackpotStatsList;
                break missingId;
            }
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.srfJackpotStatsList);
            if (swipeRefresh == null) {
                id = R.id.srfJackpotStatsList;
                break missingId;
            }
            // txtLastUpdate, txtTutorialContent and txtTutorialTitle are also looked up by
            // NumbersStatsBinding, so both layouts must declare them.
            TextView lastUpdate = ViewBindings.findChildViewById(rootView, R.id.txtLastUpdate);
            if (lastUpdate == null) {
                id = R.id.txtLastUpdate;
                break missingId;
            }
            TextView tutorialContent = ViewBindings.findChildViewById(rootView, R.id.txtTutorialContent);
            if (tutorialContent == null) {
                id = R.id.txtTutorialContent;
                break missingId;
            }
            TextView tutorialTitle = ViewBindings.findChildViewById(rootView, R.id.txtTutorialTitle);
            if (tutorialTitle == null) {
                id = R.id.txtTutorialTitle;
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new JackpotStatsBinding((RelativeLayout) rootView, llHeader, progress, list,
                    swipeRefresh, lastUpdate, tutorialContent, tutorialTitle);
        }
        // This line is reached only after a break, so id holds the missing view's id and
        // getResourceName gives its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
