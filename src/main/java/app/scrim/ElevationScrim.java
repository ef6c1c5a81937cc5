package app.scrim;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/** Utility for adding scrim, the semitransparent foreground color, to colors for higher elevations. */
public class ElevationScrim {

  // Alpha of the overlay color that is blended onto elevated colors.
  private static final int OVERLAY_ACCENT_ALPHA = (int) Math.round(0.3 * 17.0);
  private final boolean enabled;
  private final int elevationOverlayColor;
  private final int overlayAccentColor;
  private final int themeSurfaceColor;
  private final float density;

  /**
   * Creates a {@link ElevationScrim} from resource values.
   *
   * @param context The context
   */
  public ElevationScrim(Context context) {
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(context, com.draretra.calvoro.R.attr.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /**
   * Takes the values directly. A density of zero or below makes calculateScrimAlpha always return
   * 0, so the overlay blend is skipped.
   */
  public ElevationScrim(
      boolean enabled, int elevationOverlayColor, int overlayAccentColor, int themeSurfaceColor, float density) {
    this.enabled = enabled;
    this.elevationOverlayColor = elevationOverlayColor;
    this.overlayAccentColor = overlayAccentColor;
    this.themeSurfaceColor = themeSurfaceColor;
    this.density = density;
  }

  /**
   * Determines whether a given color is the surface color set in the theme.
   *
   * @param color the color to check
   */
  private boolean isThemeSurfaceColor(@ColorInt int color) {
    // Exact int match against themeSurfaceColor; nearby shades do not count.
    return ColorUtils.setAlphaComponent(color, 0xff) == themeSurfaceColor;
  }

  /** Returns the scrim alpha fraction for the given elevation. */
  public float calculateScrimAlpha(float elevation) {
    // Also guards the division below. Any positive elevation yields at least 0.02.
    if (density <= 0 || elevation <= 0) {
      return 0;
    }
    // Example: 8 px at density 2 is 4 dp; ln(5) is about 1.61, so 4.5 * 1.61 + 2 gives 9.24
    // percent, returned as 0.0924.
    float elevationDp = elevation / density;
    float alphaPercent = (4.5f * (float) Math.log1p(elevationDp) + 2f);
    return Math.min(alphaPercent / 100f, 1f);
  }

  /**
   * Adds a scrim overlay the given color based on the given elevation.
   *
   * @param color The color to apply the scrim to
   * @param elevation The elevation of the view that will have this color
   * @return The new color with scrim applied according to the elevation parameter
   */
  @ColorInt
  public int applyScrim(@ColorInt int color, float elevation) {
    float sumAlpha = calculateScrimAlpha(elevation);
    int alpha = Color.alpha(color);
    // Work on the opaque color; the original alpha is restored at the end.
    int colorRgb = ColorUtils.setAlphaComponent(color, 0xFF);
    int elevationRgb =
        MaterialColors.layer(
            colorRgb,
            elevationOverlayColor,
            sumAlpha);
    // Add the scrim
    if (sumAlpha > 0 && overlayAccentColor != Color.TRANSPARENT) {
      // Blend a faint overlay color on top.
      elevationRgb =
          MaterialColors.layer(
              elevationRgb,
              ColorUtils.setAlphaComponent(overlayAccentColor, OVERLAY_ACCENT_ALPHA));
    }
    // Set the requested alpha back on it
    return ColorUtils.setAlphaComponent(elevationRgb, alpha);
  }

  /** Overlays the given color with a scrim depending on if scrim applies to it or not. */
  @ColorInt
  public int applyScrimIfEnabled(@ColorInt int color, float elevation) {
    // Colors other than the theme scrim color, and every color while disabled, are returned
    // unchanged.
    return (enabled && isThemeSurfaceColor(color)) ? applyScrim(color, elevation) : color;
  }

  public boolean getEnabled() {
    return enabled;
  }

}
