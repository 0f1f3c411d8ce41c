package app.theme;

import com.fendato.days.R;

/**
 * Colour resource ids for confirm buttons and selectable items.
 */
public final class AppColors {

  public static int confirmBackground = R.color.confirm_background;

  public static int confirmTextColor = R.color.confirm_text;

  public static int selectedColor = R.color.selected;

  public static int unselectedColor = R.color.text_secondary;

  private AppColors() {}
}
