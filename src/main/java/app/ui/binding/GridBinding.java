/*
 * Binds the grid fragment layout, whose root ScrollView contains a GridCalvoroView. inflate
 * inflates the layout and passes the root to bind, which requires the grid child and throws
 * NullPointerException naming its id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;
import com.draretra.calvoro.presentation.grid.GridCalvoroView;

public final class GridBinding {
    private final ScrollView root;

    public final GridCalvoroView grid;

    public final ScrollView scrollView;

    private GridBinding(ScrollView rootView, GridCalvoroView grid,
            ScrollView scrollView) {
        this.root = rootView;
        this.grid = grid;
        this.scrollView = scrollView;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static GridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GridBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand below, so with no parent, as the one-argument inflate
        // passes, the view is returned detached.
        View root = inflater.inflate(R.layout.fragment_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridBinding bind(View rootView) {
        int id;
        missingId: {
            GridCalvoroView grid = ViewBindings.findChildViewById(rootView, R.id.glvGrid);
            if (grid == null) {
                id = R.id.glvGrid;
                break missingId;
            }
            // The scrollView field is the root itself, not a separate child, so scrollView and
            // getRoot return the same object.
            ScrollView scrollView = (ScrollView) rootView;

            return new GridBinding((ScrollView) rootView, grid, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
