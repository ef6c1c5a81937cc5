/*
 * Binds the number statistics screen: a RelativeLayout root with a header row, a loading progress
 * bar, a RecyclerView list, a SwipeRefreshLayout, a last-update text, four column header texts,
 * and tutorial title and content texts. inflate inflates the layout and passes its root to bind.
 * bind resolves eleven required children in a fixed order, stops at the first absent one and
 * throws NullPointerException with that view's resource name, so a binding is never built with a
 * null view. On success the private constructor stores each view in a public final field.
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

public final class NumbersStatsBinding {
    private final RelativeLayout root;

    public final LinearLayout llHeader;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView lastUpdate;

    public final TextView header;

    public final TextView seenLastHeader;

    public final TextView seenCountHeader;

    public final TextView seenPercentHeader;

    public final TextView tutorialContent;

    public final TextView tutorialTitle;

    /**
     * Argument order matches the lookup order in bind; the root is kept private and exposed
     * through getRoot.
     */
    private NumbersStatsBinding(RelativeLayout rootView, LinearLayout llHeader,
            ProgressBar progress, RecyclerView list, SwipeRefreshLayout swipeRefresh,
            TextView lastUpdate, TextView header, TextView seenLastHeader, TextView seenCountHeader,
            TextView seenPercentHeader, TextView tutorialContent, TextView tutorialTitle) {
        this.root = rootView;
        this.llHeader = llHeader;
        this.progress = progress;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.lastUpdate = lastUpdate;
        this.header = header;
        this.seenLastHeader = seenLastHeader;
        this.seenCountHeader = seenCountHeader;
        this.seenPercentHeader = seenPercentHeader;
        this.tutorialContent = tutorialContent;
        this.tutorialTitle = tutorialTitle;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static NumbersStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater call always passes false for attaching, and the addView below handles
        // attachToParent; passing true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_numbers_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NumbersStatsBinding bind(View rootView) {
        int id;
        // Every lookup follows the same shape: find by id, and on null store that id and break
        // out, so the id of the earliest missing view in this order is the one reported.
        missingId: {
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, R.id.llHeaderStatsNumber);
            if (llHeader == null) {
                id = R.id.llHeaderStatsNumber;
                break missingId;
            }
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.pgLoadingStatsNumber);
            if (progress == null) {
                id = R.id.pgLoadingStatsNumber;
                break missingId;
            }
            RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.rvNumberStatsList);
            if (list == null) {
                id = R.id.rvNumberStatsList;
                break missingId;
            }
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.srfNumberStatsList);
            if (swipeRefresh == null) {
                id = R.id.srfNumberStatsList;
                break missingId;
            }
            // The last-update and tutorial ids are shared with JackpotStatsBinding's lookups,
            // while the remaining ids are specific to this layout.
            TextView lastUpdate = ViewBindings.findChildViewById(rootView, R.id.txtLastUpdate);
            if (lastUpdate == null) {
                id = R.id.txtLastUpdate;
                break missingId;
            }
            TextView header = ViewBindings.findChildViewById(rootView, R.id.txtNumberHeader);
            if (header == null) {
                id = R.id.txtNumberHeader;
                break missingId;
            }
            TextView seenLastHeader = ViewBindings.findChildViewById(rootView, R.id.txtNumberLastSeenHeader);
            if (seenLastHeader == null) {
                id = R.id.txtNumberLastSeenHeader;
                break missingId;
            }
            TextView seenCountHeader = ViewBindings.findChildViewById(rootView, R.id.txtNumberSeenCountHeader);
            if (seenCountHeader == null) {
                id = R.id.txtNumberSeenCountHeader;
                break missingId;
            }
            // The id is used as spelled in the resources; renaming it there means changing both
            // the lookup and the reported id here.
            TextView seenPercentHeader = ViewBindings.findChildViewById(rootView, R.id.txtNumberSeenPourcentageHeader);
            if (seenPercentHeader == null) {
                id = R.id.txtNumberSeenPourcentageHeader;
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
            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new NumbersStatsBinding((RelativeLayout) rootView, llHeader, progress, list,
                    swipeRefresh, lastUpdate, header, seenLastHeader, seenCountHeader, seenPercentHeader, tutorialContent, tutorialTitle);
        }
        // This line is reachable only after a break, so id is assigned; a missing txtNumberHeader,
        // for example, gives a message ending in that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
