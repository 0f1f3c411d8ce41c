/*
 * Holds color resource ids. The eight lettered fields are fixed number literals that do not change
 * when R is regenerated. The four named fields read R.color, so they follow the generated R class.
 * No instances can be made.
 */
package app.res;

import com.fendato.days.R;

public final class ColorResIds {

  public static int colorIdA = 2131099751;

  public static int colorIdB = 2131099805;

  public static int colorIdC = 2131099806;

  public static int colorIdD = 2131099807;

  public static int colorIdE = 2131100601;

  public static int colorIdF = 2131100675;

  public static int colorIdG = 2131100676;

  public static int colorIdH = 2131100701;

  public static int laserCenter = R.color.laser_center;

  public static int laserEdge = R.color.laser_edge;

  public static int selectedTextColor = R.color.text_selected;

  public static int textOnImage = R.color.text_on_image;

  private ColorResIds() {}
}
