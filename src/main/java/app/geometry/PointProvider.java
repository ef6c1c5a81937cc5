package app.geometry;

import android.graphics.Point;

/**
 * POINT PROVIDER
 * <br>Defines a contract providing a coordinate point.
 * <br>The point provider may respond by :
 * <ul>
 * <li>{@link ViewPointProvider} for ordinary cases</li>
 * </ul>
 */
public interface PointProvider
{
    //region Constant fields
    // A point far outside of any visible area
    PointProvider FAR_AWAY = new PointProvider()
    {
        @Override
        public Point getPoint()
        {
            // A new Point is returned on each call, so callers may change it without affecting
            // other users.
            return new Point(1000000,1000000);
        }
    };
    //endregion

    //region Getters
    Point getPoint();
    //endregion
}
