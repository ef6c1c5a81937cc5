/*
 * Binds the grid generation dialog layout, a GridLayout holding cancel and OK buttons, a title,
 * count labels, number labels and two seek bars. inflate inflates the dialog layout and hands the
 * root to bind. bind looks up the nine required children in a fixed order, stops at the first
 * absent one and throws NullPointerException with that view's resource name. When all nine are
 * found, the private constructor stores them in public final fields, so the views are fixed for
 * the binding's lifetime. Only the three-argument inflate exists here, so callers always supply a
 * parent and an attach choice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.draretra.calvoro.R;

public final class GenerateGridDialogBinding {
    private final GridLayout root;

    public final Button cancelButton;

    public final Button okButton;

    public final TextView normalCountLabel;

    public final TextView randomTitle;

    public final TextView specialCountLabel;

    public final TextView normalNumberLabel;

    public final TextView starNumberLabel;

    public final SeekBar normalSeekBar;

    public final SeekBar specialSeekBar;

    /**
     * Arguments come in the same order in which bind finds the views; the root is kept private and
     * read through getRoot.
     */
    private GenerateGridDialogBinding(GridLayout rootView, Button cancelButton, Button okButton,
            TextView normalCountLabel, TextView randomTitle, TextView specialCountLabel,
            TextView normalNumberLabel, TextView starNumberLabel, SeekBar normalSeekBar,
            SeekBar specialSeekBar) {
        this.root = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.normalCountLabel = normalCountLabel;
        this.randomTitle = randomTitle;
        this.specialCountLabel = specialCountLabel;
        this.normalNumberLabel = normalNumberLabel;
        this.starNumberLabel = starNumberLabel;
        this.normalSeekBar = normalSeekBar;
        this.specialSeekBar = specialSeekBar;
    }

    public GridLayout getRoot() {
        return root;
    }

    public static GenerateGridDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Because the inflater is never told to attach and the view is added by hand, inflate
        // returns the layout's own root rather than the parent; a null parent with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.dialogfragment_generate_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GenerateGridDialogBinding bind(View rootView) {
        int id;
        // The order of the checks below decides which id is reported when several views are
        // missing: if both btnOk and sbSpecialNumber are absent, the message names btnOk because
        // it is checked first.
        missingId: {
            Button cancelButton = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
            if (cancelButton == null) {
                id = R.id.btnCancel;
                break missingId;
            }
            Button okButton = ViewBindings.findChildViewById(rootView, R.id.btnOk);
            if (okButton == null) {
                id = R.id.btnOk;
                break missingId;
            }
            TextView normalCountLabel = ViewBindings.findChildViewById(rootView, R.id.lblNormalNumberCount);
            if (normalCountLabel == null) {
                id = R.id.lblNormalNumberCount;
                break missingId;
            }
            TextView randomTitle = ViewBindings.findChildViewById(rootView, R.id.lblRandomTitle);
            if (randomTitle == null) {
                id = R.id.lblRandomTitle;
                break missingId;
            }
            TextView specialCountLabel = ViewBindings.findChildViewById(rootView, R.id.lblSpecialNumberCount);
            if (specialCountLabel == null) {
                id = R.id.lblSpecialNumberCount;
                break missingId;
            }
            TextView normalNumberLabel = ViewBindings.findChildViewById(rootView, R.id.lblSpnNormalNumber);
            if (normalNumberLabel == null) {
                id = R.id.lblSpnNormalNumber;
                break missingId;
            }
            TextView starNumberLabel = ViewBindings.findChildViewById(rootView, R.id.lblSpnStarNumber);
            if (starNumberLabel == null) {
                id = R.id.lblSpnStarNumber;
                break missingId;
            }
            SeekBar normalSeekBar = ViewBindings.findChildViewById(rootView, R.id.sbNormalNumber);
            if (normalSeekBar == null) {
                id = R.id.sbNormalNumber;
                break missingId;
            }
            SeekBar specialSeekBar = ViewBindings.findChildViewById(rootView, R.id.sbSpecialNumber);
            if (specialSeekBar == null) {
                id = R.id.sbSpecialNumber;
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a GridLayout.
            return new GenerateGridDialogBinding((GridLayout) rootView, cancelButton, okButton,
                    normalCountLabel, randomTitle, specialCountLabel, normalNumberLabel, starNumberLabel, normalSeekBar, specialSeekBar);
        }
        // This line is reached only through a break, so id is always assigned; getResourceName
        // turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
