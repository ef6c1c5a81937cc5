/*
 * Gives typed access to the child views of the grid_calvoro_view layout, so callers reach them
 * through fields instead of repeated lookups. The inflate method inflates that layout unattached,
 * adds it to the parent only when asked, and passes the new root to bind. bind looks up each
 * required child by resource ID in a fixed order, stops at the first one it cannot find, and
 * throws with that ID's resource name. When all are found, bind passes them to the private
 * constructor. That constructor stores them in final fields, so a binding never changes after it
 * is built and belongs to the one root it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.draretra.calvoro.R;
import com.draretra.lotterylibrary.presentation.view.number.GridNumberView;

/**
 * Instances come only from bind or inflate because the constructor is private, so every field a
 * caller sees has already passed bind's null check. There are sixty-six view fields plus the root:
 * three for the table and two texts, fifty normal numbers, twelve special numbers and one winnings
 * text.
 */
public final class CalvoroGridBinding {
    /**
     * Kept private and exposed through getRoot. bind casts whatever root it receives to
     * RelativeLayout, so binding a view of another type fails with ClassCastException, but only
     * after every child lookup has succeeded.
     */
    private final RelativeLayout rootView;

    /**
     * Found under the ID tlGrid. findChildViewById is generic, so the cast to TableLayout happens
     * at the assignment in bind; a view of another class under that ID throws ClassCastException
     * there rather than being skipped.
     */
    public final TableLayout gridTable;

    /**
     * Bound to txtGridError; like every field here it is non-null once construction finishes.
     */
    public final TextView gridErrorText;

    /**
     * Bound to txtGridSystem, the third lookup bind performs, after tlGrid and txtGridError.
     */
    public final TextView gridSystemText;

    /**
     * The fifty normal-number fields are declared in string order of their suffix, not numeric
     * order: 1, then 10 to 19, then 2, then 20 to 29, and so on, ending with 50, 6, 7, 8 and 9.
     * Code that indexes them by number must map names, not positions.
     */
    public final GridNumberView normalNumber1;

    /**
     * normalNumber10 directly follows normalNumber1 because of that string ordering; the
     * constructor parameters and the lookups in bind use the same sequence.
     */
    public final GridNumberView normalNumber10;

    public final GridNumberView normalNumber11;

    public final GridNumberView normalNumber12;

    public final GridNumberView normalNumber13;

    public final GridNumberView normalNumber14;

    public final GridNumberView normalNumber15;

    public final GridNumberView normalNumber16;

    public final GridNumberView normalNumber17;

    public final GridNumberView normalNumber18;

    public final GridNumberView normalNumber19;

    /**
     * normalNumber2 sits after normalNumber19. The same pattern repeats for 3, 4 and 5, each
     * placed after its ten two-digit neighbours.
     */
    public final GridNumberView normalNumber2;

    public final GridNumberView normalNumber20;

    public final GridNumberView normalNumber21;

    public final GridNumberView normalNumber22;

    public final GridNumberView normalNumber23;

    public final GridNumberView normalNumber24;

    public final GridNumberView normalNumber25;

    public final GridNumberView normalNumber26;

    public final GridNumberView normalNumber27;

    public final GridNumberView normalNumber28;

    public final GridNumberView normalNumber29;

    public final GridNumberView normalNumber3;

    public final GridNumberView normalNumber30;

    public final GridNumberView normalNumber31;

    public final GridNumberView normalNumber32;

    public final GridNumberView normalNumber33;

    public final GridNumberView normalNumber34;

    public final GridNumberView normalNumber35;

    public final GridNumberView normalNumber36;

    public final GridNumberView normalNumber37;

    public final GridNumberView normalNumber38;

    public final GridNumberView normalNumber39;

    public final GridNumberView normalNumber4;

    public final GridNumberView normalNumber40;

    public final GridNumberView normalNumber41;

    public final GridNumberView normalNumber42;

    public final GridNumberView normalNumber43;

    public final GridNumberView normalNumber44;

    public final GridNumberView normalNumber45;

    public final GridNumberView normalNumber46;

    public final GridNumberView normalNumber47;

    public final GridNumberView normalNumber48;

    public final GridNumberView normalNumber49;

    public final GridNumberView normalNumber5;

    /**
     * normalNumber50 is the only two-digit value starting with 5, so it comes straight after
     * normalNumber5 and before the single digits 6 to 9.
     */
    public final GridNumberView normalNumber50;

    public final GridNumberView normalNumber6;

    public final GridNumberView normalNumber7;

    public final GridNumberView normalNumber8;

    public final GridNumberView normalNumber9;

    /**
     * The twelve special-number fields follow the same string order: 1, 10, 11, 12, then 2 through
     * 9.
     */
    public final GridNumberView specialNumber1;

    public final GridNumberView specialNumber10;

    public final GridNumberView specialNumber11;

    public final GridNumberView specialNumber12;

    public final GridNumberView specialNumber2;

    public final GridNumberView specialNumber3;

    public final GridNumberView specialNumber4;

    public final GridNumberView specialNumber5;

    public final GridNumberView specialNumber6;

    public final GridNumberView specialNumber7;

    public final GridNumberView specialNumber8;

    public final GridNumberView specialNumber9;

    /**
     * Bound to txtWinningsDetails, the last field, the last constructor parameter and the last
     * lookup in bind.
     */
    public final TextView winningsDetailsText;

    /**
     * Every number parameter has the same type, GridNumberView, so the compiler cannot catch two
     * swapped arguments. The call in bind must list values in exactly this order, or a field would
     * silently hold the wrong cell.
     */
    private CalvoroGridBinding(RelativeLayout rootView, TableLayout gridTable,
            TextView gridErrorText, TextView gridSystemText, GridNumberView normalNumber1,
            GridNumberView normalNumber10, GridNumberView normalNumber11,
            GridNumberView normalNumber12, GridNumberView normalNumber13,
            GridNumberView normalNumber14, GridNumberView normalNumber15,
            GridNumberView normalNumber16, GridNumberView normalNumber17,
            GridNumberView normalNumber18, GridNumberView normalNumber19,
            GridNumberView normalNumber2, GridNumberView normalNumber20,
            GridNumberView normalNumber21, GridNumberView normalNumber22,
            GridNumberView normalNumber23, GridNumberView normalNumber24,
            GridNumberView normalNumber25, GridNumberView normalNumber26,
            GridNumberView normalNumber27, GridNumberView normalNumber28,
            GridNumberView normalNumber29, GridNumberView normalNumber3,
            GridNumberView normalNumber30, GridNumberView normalNumber31,
            GridNumberView normalNumber32, GridNumberView normalNumber33,
            GridNumberView normalNumber34, GridNumberView normalNumber35,
            GridNumberView normalNumber36, GridNumberView normalNumber37,
            GridNumberView normalNumber38, GridNumberView normalNumber39,
            GridNumberView normalNumber4, GridNumberView normalNumber40,
            GridNumberView normalNumber41, GridNumberView normalNumber42,
            GridNumberView normalNumber43, GridNumberView normalNumber44,
            GridNumberView normalNumber45, GridNumberView normalNumber46,
            GridNumberView normalNumber47, GridNumberView normalNumber48,
            GridNumberView normalNumber49, GridNumberView normalNumber5,
            GridNumberView normalNumber50, GridNumberView normalNumber6,
            GridNumberView normalNumber7, GridNumberView normalNumber8,
            GridNumberView normalNumber9, GridNumberView specialNumber1,
            GridNumberView specialNumber10, GridNumberView specialNumber11,
            GridNumberView specialNumber12, GridNumberView specialNumber2,
            GridNumberView specialNumber3, GridNumberView specialNumber4,
            GridNumberView specialNumber5, GridNumberView specialNumber6,
            GridNumberView specialNumber7, GridNumberView specialNumber8,
            GridNumberView specialNumber9, TextView winningsDetailsText) {
        // The constructor does no null checks. It relies on bind having rejected every missing
        // view before reaching the constructor call.
        this.rootView = rootView;
        this.gridTable = gridTable;
        this.gridErrorText = gridErrorText;
        this.gridSystemText = gridSystemText;
        // The assignments follow the parameter order one for one. Keeping that order makes it easy
        // to check each field against its parameter when one is added or removed.
        this.normalNumber1 = normalNumber1;
        this.normalNumber10 = normalNumber10;
        this.normalNumber11 = normalNumber11;
        this.normalNumber12 = normalNumber12;
        this.normalNumber13 = normalNumber13;
        this.normalNumber14 = normalNumber14;
        this.normalNumber15 = normalNumber15;
        this.normalNumber16 = normalNumber16;
        this.normalNumber17 = normalNumber17;
        this.normalNumber18 = normalNumber18;
        this.normalNumber19 = normalNumber19;
        this.normalNumber2 = normalNumber2;
        this.normalNumber20 = normalNumber20;
        this.normalNumber21 = normalNumber21;
        this.normalNumber22 = normalNumber22;
        this.normalNumber23 = normalNumber23;
        this.normalNumber24 = normalNumber24;
        this.normalNumber25 = normalNumber25;
        this.normalNumber26 = normalNumber26;
        this.normalNumber27 = normalNumber27;
        this.normalNumber28 = normalNumber28;
        this.normalNumber29 = normalNumber29;
        this.normalNumber3 = normalNumber3;
        this.normalNumber30 = normalNumber30;
        this.normalNumber31 = normalNumber31;
        this.normalNumber32 = normalNumber32;
        this.normalNumber33 = normalNumber33;
        this.normalNumber34 = normalNumber34;
        this.normalNumber35 = normalNumber35;
        this.normalNumber36 = normalNumber36;
        this.normalNumber37 = normalNumber37;
        this.normalNumber38 = normalNumber38;
        this.normalNumber39 = normalNumber39;
        this.normalNumber4 = normalNumber4;
        this.normalNumber40 = normalNumber40;
        this.normalNumber41 = normalNumber41;
        this.normalNumber42 = normalNumber42;
        this.normalNumber43 = normalNumber43;
        this.normalNumber44 = normalNumber44;
        this.normalNumber45 = normalNumber45;
        this.normalNumber46 = normalNumber46;
        this.normalNumber47 = normalNumber47;
        this.normalNumber48 = normalNumber48;
        this.normalNumber49 = normalNumber49;
        this.normalNumber5 = normalNumber5;
        this.normalNumber50 = normalNumber50;
        this.normalNumber6 = normalNumber6;
        this.normalNumber7 = normalNumber7;
        this.normalNumber8 = normalNumber8;
        this.normalNumber9 = normalNumber9;
        // The special-number assignments begin here and keep the same 1, 10, 11, 12, 2 to 9
        // sequence as the declarations.
        this.specialNumber1 = specialNumber1;
        this.specialNumber10 = specialNumber10;
        this.specialNumber11 = specialNumber11;
        this.specialNumber12 = specialNumber12;
        this.specialNumber2 = specialNumber2;
        this.specialNumber3 = specialNumber3;
        this.specialNumber4 = specialNumber4;
        this.specialNumber5 = specialNumber5;
        this.specialNumber6 = specialNumber6;
        this.specialNumber7 = specialNumber7;
        this.specialNumber8 = specialNumber8;
        this.specialNumber9 = specialNumber9;
        // This is the last assignment; once it runs, the binding is complete and no field is
        // written again.
        this.winningsDetailsText = winningsDetailsText;
    }

    /** The inflated root, for a caller that inflated with attachToParent false and places it. */
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that was handed to bind, not a copy, so changes made
        // through it affect the live view tree.
        return rootView;
    }

    /**
     * Performs one lookup per required child. Each found view goes into a local variable, and any
     * null exits the labelled block. Reaching the return therefore means all sixty-six children
     * exist under rootView, and only then is the binding built.
     */
    public static CalvoroGridBinding bind(View rootView) {
        // Holds the ID of the lookup currently being tried. It is assigned before each search, so
        // when a break happens it still names the view that was not found, and the code after the
        // block reads it.
        int id;
        // The labelled block gives one shared exit for every failed lookup. A break skips the rest
        // of the lookups and the return, and control goes to the error lines after the block.
        missingId: {
            id = R.id.tlGrid;
            // findChildViewById returns null when no view with this ID is found. The check below
            // turns that null into the single failure path instead of a later NullPointerException
            // on a field.
            TableLayout gridTable = ViewBindings.findChildViewById(rootView, id);
            // Only the first missing ID is ever reported. For example, if both txtGridError and
            // txtNormalNumber5 are absent, the break here at the second lookup fires first, so the
            // message names txtGridError and txtNormalNumber5 is never checked.
            if (gridTable == null) {
                break missingId;
            }
            id = R.id.txtGridError;
            TextView gridErrorText = ViewBindings.findChildViewById(rootView, id);
            if (gridErrorText == null) {
                break missingId;
            }
            id = R.id.txtGridSystem;
            TextView gridSystemText = ViewBindings.findChildViewById(rootView, id);
            if (gridSystemText == null) {
                break missingId;
            }
            // The number lookups run in the same string order as the fields, starting with
            // txtNormalNumber1 and then txtNormalNumber10, so the order in which missing views are
            // reported follows that sequence too.
            id = R.id.txtNormalNumber1;
            GridNumberView normalNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber1 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber10;
            GridNumberView normalNumber10 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber10 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber11;
            GridNumberView normalNumber11 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber11 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber12;
            GridNumberView normalNumber12 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber12 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber13;
            GridNumberView normalNumber13 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber13 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber14;
            GridNumberView normalNumber14 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber14 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber15;
            GridNumberView normalNumber15 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber15 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber16;
            GridNumberView normalNumber16 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber16 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber17;
            GridNumberView normalNumber17 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber17 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber18;
            GridNumberView normalNumber18 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber18 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber19;
            GridNumberView normalNumber19 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber19 == null) {
                break missingId;
            }
            // txtNormalNumber2 is looked up after txtNormalNumber19. If both txtNormalNumber2 and
            // txtNormalNumber15 were missing, txtNormalNumber15 would be the one reported.
            id = R.id.txtNormalNumber2;
            GridNumberView normalNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber2 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber20;
            GridNumberView normalNumber20 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber20 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber21;
            GridNumberView normalNumber21 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber21 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber22;
            GridNumberView normalNumber22 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber22 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber23;
            GridNumberView normalNumber23 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber23 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber24;
            GridNumberView normalNumber24 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber24 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber25;
            GridNumberView normalNumber25 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber25 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber26;
            GridNumberView normalNumber26 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber26 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber27;
            GridNumberView normalNumber27 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber27 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber28;
            GridNumberView normalNumber28 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber28 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber29;
            GridNumberView normalNumber29 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber29 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber3;
            GridNumberView normalNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber3 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber30;
            GridNumberView normalNumber30 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber30 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber31;
            GridNumberView normalNumber31 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber31 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber32;
            GridNumberView normalNumber32 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber32 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber33;
            GridNumberView normalNumber33 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber33 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber34;
            GridNumberView normalNumber34 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber34 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber35;
            GridNumberView normalNumber35 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber35 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber36;
            GridNumberView normalNumber36 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber36 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber37;
            GridNumberView normalNumber37 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber37 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber38;
            GridNumberView normalNumber38 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber38 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber39;
            GridNumberView normalNumber39 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber39 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber4;
            GridNumberView normalNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber4 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber40;
            GridNumberView normalNumber40 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber40 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber41;
            GridNumberView normalNumber41 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber41 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber42;
            GridNumberView normalNumber42 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber42 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber43;
            GridNumberView normalNumber43 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber43 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber44;
            GridNumberView normalNumber44 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber44 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber45;
            GridNumberView normalNumber45 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber45 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber46;
            GridNumberView normalNumber46 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber46 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber47;
            GridNumberView normalNumber47 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber47 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber48;
            GridNumberView normalNumber48 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber48 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber49;
            GridNumberView normalNumber49 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber49 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber5;
            GridNumberView normalNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber5 == null) {
                break missingId;
            }
            // txtNormalNumber50 is checked between txtNormalNumber5 and txtNormalNumber6, matching
            // its place in the declarations.
            id = R.id.txtNormalNumber50;
            GridNumberView normalNumber50 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber50 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber6;
            GridNumberView normalNumber6 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber6 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber7;
            GridNumberView normalNumber7 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber7 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber8;
            GridNumberView normalNumber8 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber8 == null) {
                break missingId;
            }
            id = R.id.txtNormalNumber9;
            GridNumberView normalNumber9 = ViewBindings.findChildViewById(rootView, id);
            if (normalNumber9 == null) {
                break missingId;
            }
            // The special-number lookups start here and run after all fifty normal numbers, so a
            // missing normal cell is always reported before a missing special cell.
            id = R.id.txtSpecialNumber1;
            GridNumberView specialNumber1 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber1 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber10;
            GridNumberView specialNumber10 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber10 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber11;
            GridNumberView specialNumber11 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber11 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber12;
            GridNumberView specialNumber12 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber12 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber2;
            GridNumberView specialNumber2 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber2 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber3;
            GridNumberView specialNumber3 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber3 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber4;
            GridNumberView specialNumber4 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber4 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber5;
            GridNumberView specialNumber5 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber5 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber6;
            GridNumberView specialNumber6 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber6 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber7;
            GridNumberView specialNumber7 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber7 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber8;
            GridNumberView specialNumber8 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber8 == null) {
                break missingId;
            }
            id = R.id.txtSpecialNumber9;
            GridNumberView specialNumber9 = ViewBindings.findChildViewById(rootView, id);
            if (specialNumber9 == null) {
                break missingId;
            }
            // This is the final lookup. Passing it means every required child exists under the ID
            // that bind expects.
            id = R.id.txtWinningsDetails;
            TextView winningsDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (winningsDetailsText == null) {
                break missingId;
            }

            // All locals are non-null at this point. The cast to RelativeLayout happens only now,
            // so a root of the wrong class causes ClassCastException here and not a missing-view
            // error. The argument order must match the constructor's parameter list exactly.
            return new CalvoroGridBinding((RelativeLayout) rootView, gridTable, gridErrorText,
                    gridSystemText, normalNumber1, normalNumber10, normalNumber11, normalNumber12,
                    normalNumber13, normalNumber14, normalNumber15, normalNumber16, normalNumber17,
                    normalNumber18, normalNumber19, normalNumber2, normalNumber20, normalNumber21,
                    normalNumber22, normalNumber23, normalNumber24, normalNumber25, normalNumber26,
                    normalNumber27, normalNumber28, normalNumber29, normalNumber3, normalNumber30,
                    normalNumber31, normalNumber32, normalNumber33, normalNumber34, normalNumber35,
                    normalNumber36, normalNumber37, normalNumber38, normalNumber39, normalNumber4,
                    normalNumber40, normalNumber41, normalNumber42, normalNumber43, normalNumber44,
                    normalNumber45, normalNumber46, normalNumber47, normalNumber48, normalNumber49,
                    normalNumber5, normalNumber50, normalNumber6, normalNumber7, normalNumber8,
                    normalNumber9, specialNumber1, specialNumber10, specialNumber11,
                    specialNumber12, specialNumber2, specialNumber3, specialNumber4, specialNumber5,
                    specialNumber6, specialNumber7, specialNumber8, specialNumber9,
                    winningsDetailsText);
        }
        // This line runs only after a break. getResourceName turns the numeric ID into its full
        // resource name, in the package:type/entry form, so a missing txtGridSystem shows up as a
        // name ending in id/txtGridSystem rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with the resource name makes a layout that does not match this
        // binding fail at bind time, rather than later when a caller uses a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates a new grid view tree from R.layout.grid_calvoro_view and returns its binding.
     * Whether the tree is added to parent depends only on attachToParent.
     */
    public static CalvoroGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false. With true, LayoutInflater would return the parent instead
        // of the layout's own root, and bind would then search and cast the wrong view. Passing
        // parent still lets the inflater build layout params suited to that parent.
        View root = inflater.inflate(R.layout.grid_calvoro_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. When it is false, parent is only used for the inflater's layout params.
        if (attachToParent) {
            // The view is added with the layout params set during inflation, so it gets the sizing
            // declared in the layout file inside this parent.
            parent.addView(root);
        }
        // bind runs after any addView. If the layout lacks a required view, the exception is
        // thrown with the root already added to the parent.
        return bind(root);
    }
}
