/*
 * Abstract grid of number cells bound to one Coupon. Subclasses fill normalViews and specialViews,
 * hide cells they don't use, and decide playability and the selection limits in
 * updateSelectionState. addNumber toggles a number in the coupon and then calls
 * updateSelectionState. setGrid and refresh set each cell's selected flag again from the coupon
 * lines. initViewGroups has to run first so that the lists refresh walks are already filled.
 */
package grid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.draretra.lotterylibrary.presentation.view.number.GridNumberView;

import java.util.ArrayList;
import java.util.List;

import app.lottery.Coupon;

import model.DrawNumber;
import model.NumberType;

/**
 * A grid of number cells editing one Coupon. The views of each type are listed in number order,
 * so the view at index i shows number i + 1.
 */
public abstract class NumberGridView extends LinearLayout {
    protected final List<GridNumberView> normalViews = new ArrayList<>();
    protected final List<GridNumberView> specialViews = new ArrayList<>();

    private Coupon grid = new Coupon();

    public NumberGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void collectNormalViews();

    protected abstract void collectSpecialViews();

    protected abstract void hideOptionalViews();

    protected abstract void updateSelectionState();

    public abstract boolean isPlayable();

    protected void initViewGroups() {
        collectNormalViews();
        collectSpecialViews();
        hideOptionalViews();
    }

    /**
     * Each coupon line is one picked number, so counting the lines of a type gives that type's
     * selection count.
     */
    private int countSelected(NumberType type) {
        int count = 0;
        for (DrawNumber line : grid.getLines()) {
            if (line.getType() == type) {
                count++;
            }
        }
        return count;
    }

    protected int getSelectedNormalNumberCount() {
        return countSelected(NumberType.NORMAL);
    }

    protected int getSelectedSpecialNumberCount() {
        return countSelected(NumberType.SPECIAL);
    }

    /**
     * Disabling highlights the unselected cells of that type, which makes them ignore clicks.
     */
    protected void setSelectionEnabled(boolean enabled, NumberType type) {
        for (GridNumberView view : type == NumberType.NORMAL ? normalViews : specialViews) {
            if (enabled) {
                view.unhighlight();
            } else {
                view.highlight();
            }
        }
    }

    public void onNumberSelected(DrawNumber number) {
        updateSelectionState();
    }

    public void setGrid(Coupon grid) {
        // A null coupon is replaced by an empty one, so the other methods never see null.
        this.grid = grid != null ? grid : new Coupon();
        refresh();
    }

    public Coupon getGrid() {
        return grid;
    }

    public void refresh() {
        List<DrawNumber> lines = grid.getLines();
        for (NumberType type : new NumberType[]{NumberType.NORMAL, NumberType.SPECIAL}) {
            List<GridNumberView> views = type == NumberType.NORMAL ? normalViews : specialViews;
            for (int i = 0; i < views.size(); i++) {
                // Builds a probe equal to cell i's number: index 4 of specialViews probes special
                // number 5, and lines.contains compares it with DrawNumber.equals.
                DrawNumber number = new DrawNumber();
                number.setNumber((short) (i + 1));
                number.setType(type);
                // Clears any disabling highlight first; the updateSelectionState call after the
                // loop applies the limits again.
                views.get(i).unhighlight();
                views.get(i).setGnv_isNumberSelected(lines.contains(number));
            }
        }
        updateSelectionState();
    }

    public boolean isValid() {
        return isPlayable();
    }

    /**
     * Toggles the number: the cells post a selection and a deselection alike.
     */
    public void addNumber(DrawNumber number) {
        // List.remove returns false when the number was not in the coupon, and only then is it
        // added, so picking 7 twice leaves it unselected.
        if (!grid.getLines().remove(number)) {
            grid.addLine(number);
        }
        onNumberSelected(number);
    }
}
