package app.geometry;

import android.graphics.Point;
import android.view.View;

/**
 * VIEW POINT PROVIDER
 * <br>A view binding point provider used to select a view to deduce the coordinate point.
 */
public class ViewPointProvider implements PointProvider
{
    //region Fields
    private final View view;
    //endregion

    //region Constructors
    public ViewPointProvider(View view)
    {
        this.view = view;
    }
    //endregion

    //region Methods
    /**
     * Gets the view point by resolving the center of the asserted view.
     * @return The point matching the view center
     */
    @Override
    public Point getPoint()
    {
        // getLocationInWindow fills index 0 with x and index 1 with y, relative to the window
        // rather than the screen.
        int[] viewPosition = new int[2];
        view.getLocationInWindow(viewPosition);

        // Integer division rounds the center down, e.g. x 100 with width 51 gives 125.
        int x = viewPosition[0] + view.getWidth() / 2;
        int y = viewPosition[1] + view.getHeight() / 2;
        return new Point(x,y);
    }
    //endregion
}
