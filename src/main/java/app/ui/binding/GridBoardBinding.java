/*
 * Holds the views of a board layout on top of ViewDataBinding: a root RelativeLayout, a title and
 * a subtitle TextView, twelve UserFilledGridView children and a DrawItemViewModel slot. Because it
 * is abstract and implements none of the binding steps, variable handling and view writes are left
 * to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.draw.DrawItemViewModel;
import com.draretra.calvoro.presentation.common.view.userFilledGrid.UserFilledGridView;

public abstract class GridBoardBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final UserFilledGridView userGrid1;
    public final UserFilledGridView userGrid10;
    public final UserFilledGridView userGrid11;
    public final UserFilledGridView userGrid12;
    public final UserFilledGridView userGrid2;
    public final UserFilledGridView userGrid3;
    public final UserFilledGridView userGrid4;
    public final UserFilledGridView userGrid5;
    public final UserFilledGridView userGrid6;
    public final UserFilledGridView userGrid7;
    public final UserFilledGridView userGrid8;
    public final UserFilledGridView userGrid9;
    /**
     * Only subclasses can reach this view model; nothing in this class reads or writes it.
     */
    protected DrawItemViewModel state;

    /**
     * The parameter order differs from the field declaration order. rootLayout, titleView and
     * subtitleView come first, then the grids in numeric order userGrid1 through userGrid12, each
     * stored in the field with the same number. _localFieldCount goes straight to ViewDataBinding,
     * telling it how many observed objects to track.
     */
    protected GridBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout rootLayout, TextView titleView, TextView subtitleView,
                               UserFilledGridView userGrid1, UserFilledGridView userGrid2, UserFilledGridView userGrid3,
                               UserFilledGridView userGrid4, UserFilledGridView userGrid5, UserFilledGridView userGrid6,
                               UserFilledGridView userGrid7, UserFilledGridView userGrid8, UserFilledGridView userGrid9,
                               UserFilledGridView userGrid10, UserFilledGridView userGrid11, UserFilledGridView userGrid12) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.userGrid1 = userGrid1;
        this.userGrid2 = userGrid2;
        this.userGrid3 = userGrid3;
        this.userGrid4 = userGrid4;
        this.userGrid5 = userGrid5;
        this.userGrid6 = userGrid6;
        this.userGrid7 = userGrid7;
        this.userGrid8 = userGrid8;
        this.userGrid9 = userGrid9;
        this.userGrid10 = userGrid10;
        this.userGrid11 = userGrid11;
        this.userGrid12 = userGrid12;
    }
}
