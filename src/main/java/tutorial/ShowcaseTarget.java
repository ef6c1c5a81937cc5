package tutorial;

import android.graphics.Point;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Points a tutorial overlay at a menu item shown in the toolbar. A missing item makes getPoint
 * throw, which the screens catch to fall back to their tutorial texts.
 */
public class ShowcaseTarget implements Target {
    private final Toolbar toolbar;
    private final int menuItemId;

    public ShowcaseTarget(Toolbar toolbar, @IdRes int menuItemId) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    @Override
    public Point getPoint() {
        // The item is looked up on each call rather than in the constructor, so a target made
        // before the menu is inflated finds the item once it is shown.
        return new ViewTarget(toolbar.findViewById(menuItemId)).getPoint();
    }
}
