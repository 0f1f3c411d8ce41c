/*
 * Maps the names used in the code to colour resource ids, which still need a Context, for example
 * through getColorCompat, to become colour values. PRIMARY, color_text_primary and textPrimary
 * share one colour, as do SECONDARY and textSecondary.
 */
package app.theme;

import com.fendato.days.R;

/**
 * Colour resource ids by the names the code uses; several names share one colour.
 */
public final class ColorRes {

  public static int PRIMARY = R.color.text_primary;

  public static int SECONDARY = R.color.text_secondary;

  public static int TERTIARY = R.color.text_tertiary;

  public static int accentColor = R.color.colorAccent;

  public static int badgeColor = R.color.badge;

  public static int boundText = R.color.text_bound;

  public static int unboundText = R.color.text_unbound;

  public static int colorDisabled = R.color.color_disabled;

  public static int colorEnabled = R.color.color_enabled;

  public static int color_primary = R.color.colorPrimary;

  public static int color_text_primary = R.color.text_primary;

  public static int fillColor = R.color.progress_fill;

  public static int fillColorHigh = R.color.progress_fill_high;

  public static int fillColorLow = R.color.progress_fill_low;

  public static int trackColor = R.color.progress_track;

  /**
   * This is a colour id, not the CircleProgressBarView attribute index of the same name in
   * ProgressStyleable.
   */
  public static int textColor = R.color.progress_text;

  public static int outline = R.color.outline;

  public static int selected = R.color.selected;

  /**
   * This differs from AppColors.unselectedColor, which uses the secondary text colour.
   */
  public static int unselected = R.color.unselected;

  public static int textDisabled = R.color.text_disabled;

  public static int textNormal = R.color.text_normal;

  public static int textOnImageSecondary = R.color.text_on_image_secondary;

  public static int textPrimary = R.color.text_primary;

  public static int textSecondary = R.color.text_secondary;

  private ColorRes() {}
}
