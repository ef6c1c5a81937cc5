package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowPainter {

    // Paint with the strongest shadow color, exposed through getFillPaint
    private final Paint fillPaint = new Paint();
    // Transparent paint drawn over the arc path after clipping it out
    private Paint clipPaint;
    // Paint for arc shadows
    private final Paint arcPaint;
    // Paint for rectangular shadows
    private final Paint rectPaint;
    // Packed colors rebuilt from the strongest shadow color down to transparent
    private int startColor;
    private int midColor;
    private int endColor;
    // Reused path for arc clipping and arc mode shadow paths.
    private final Path arcPath = new Path();

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int color) {
        applyColor(color);
        clipPaint = new Paint();
        clipPaint.setColor(Color.TRANSPARENT);
        arcPaint = new Paint(Paint.DITHER_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);
        // Copies the dither flag and fill style from arcPaint.
        rectPaint = new Paint(arcPaint);
    }

    /**
     * Paints an arc shadow.
     *
     * @param canvas       Canvas to draw the shadow on.
     * @param m            Transform applied before drawing.
     * @param r            Rect for the arc area. It is modified by this method.
     * @param ds           Shadow size.
     * @param startAngle   Arc start angle.
     * @param sweepAngle   Arc sweep angle.
     */
    public void drawArcShadow(Canvas canvas, Matrix m, RectF r, int ds, float startAngle, float sweepAngle) {
        // A negative sweep reverses the gradient colors and skips the path clipping.
        final boolean drawShadowInsideBounds = sweepAngle < 0;

        final Path path = arcPath;
        // The reversed colors put the strongest shade at the outer edge instead of next to the
        // arc.
        if (drawShadowInsideBounds) {
            arcColors[0] = Color.TRANSPARENT;
            arcColors[1] = endColor;
            arcColors[2] = midColor;
            arcColors[3] = startColor;
        } else {
            path.rewind();
            // Start path at rect center
            path.moveTo(r.centerX(), r.centerY());
            // Draw arc
            path.arcTo(r, startAngle, sweepAngle);
            // close the shape by connection arcs end point to rect center
            path.close();

            // Grow the rect outward by the shadow size.
            float diagonal = -ds;
            r.inset(diagonal, diagonal);
            arcColors[0] = Color.TRANSPARENT;
            arcColors[1] = startColor;
            arcColors[2] = midColor;
            arcColors[3] = endColor;
        }

        float radius = r.width() / 2;
        // A zero or negative width would divide by zero in the offset and build an invalid
        // gradient, so nothing is drawn.
        if (radius <= 0) return;

        // Example: with ds 4 and a grown width of 20, the radius is 10, the offset is 1 - 4/10 =
        // 0.6 and the middle stop is 0.8. If ds exceeds the radius, the offset goes negative.
        float relativeOffset = 1 - ds / radius;
        arcStops[1] = relativeOffset;
        // Adjust middle color to be in the middle between end and start colors
        arcStops[2] = relativeOffset + (1.0f - relativeOffset) / 2;
        // Build shadowShader
        RadialGradient shader = new RadialGradient(r.centerX(), r.centerY(), radius, arcColors, arcStops, Shader.TileMode.CLAMP);
        // Set shadow colors
        arcPaint.setShader(shader);

        canvas.save();
        canvas.concat(m);
        // Scales vertically by the height-to-width ratio. Example: 20 wide by 10 high scales by
        // 0.5.
        canvas.scale(1, r.height() / r.width());
        if (!drawShadowInsideBounds) {
            // The inner wedge is clipped out before drawArc, so the shadow covers only the ring
            // outside the original rect.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        canvas.drawArc(r, startAngle, sweepAngle, true, arcPaint);
        canvas.restore();
    }

    /**
     * Paints a rectangular edge shadow.
     *
     * @param canvas       Canvas to draw the shadow on.
     * @param m            Transform applied before drawing.
     * @param r            Rect for the shaded area. It is modified by this method.
     * @param ds           Shadow size.
     */
    public void drawRectShadow(Canvas canvas, Matrix m, RectF r, int ds) {
        // Extends the bottom by ds and then shifts up by ds, so only the top moves. Example: top
        // 10, bottom 20 and ds 4 give top 6, bottom 20.
        r.bottom += ds;
        r.offset(0, -ds);
        // The gradient runs from transparent at the top to the strongest shade at the bottom.
        rectColors[0] = endColor;
        rectColors[1] = midColor;
        rectColors[2] = startColor;
        Shader shader = new LinearGradient(r.left, r.top, r.left, r.bottom, rectColors, rectStops, Shader.TileMode.CLAMP);
        rectPaint.setShader(shader);

        canvas.save();
        canvas.concat(m);
        canvas.drawRect(r, rectPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void applyColor(int color) {
        // Derive the gradient colors from the given color with fixed alpha values.
        final int alphaTransparent = 0;
        final int alpha20 = 20;
        final int alpha68 = 68;
        // Shaders are rebuilt from these fields on each draw, so a new color shows on the next
        // draw call.
        startColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha68);
        midColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha20);
        endColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alphaTransparent);
        fillPaint.setColor(startColor);
    }

    /*
    Color stops for shadow
    And constants for them
     */
    private static final float[] rectStops = {0f, 0.5f, 1f};
    /**
     * These arrays are static and rewritten on every draw, so all instances share them and
     * concurrent drawing from several threads would mix their colors.
     */
    private static final int[] rectColors = new int[3];
    /**
     * Stops 1 and 2 are overwritten on every arc draw; only stops 0 and 3 are fixed.
     */
    private static final float[] arcStops = {0, 0, 0.5f, 1};
    private static final int[] arcColors = new int[4];

}//class
