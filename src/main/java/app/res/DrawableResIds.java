package app.res;

/**
 * Static int table, never instantiated; the fields are public and non-final, so any code can
 * reassign them, and they cannot be switch case labels.
 */
public final class DrawableResIds {

  /**
   * drawableIdA through D run 2131230998 to 2131231001, directly after drawableIdLowerZ
   * (2131230997), but from drawableIdE on the gaps vary, so no value follows from another by a
   * fixed offset.
   */
  public static int drawableIdA = 2131230998;

  public static int drawableIdB = 2131230999;

  public static int drawableIdC = 2131231000;

  public static int drawableIdD = 2131231001;

  public static int drawableIdE = 2131231036;

  public static int drawableIdF = 2131231038;

  public static int drawableIdG = 2131231040;

  public static int drawableIdH = 2131231041;

  public static int drawableIdI = 2131231103;

  public static int drawableIdJ = 2131231119;

  public static int drawableIdK = 2131231120;

  public static int drawableIdL = 2131231121;

  public static int drawableIdM = 2131231122;

  public static int drawableIdN = 2131231123;

  public static int drawableIdO = 2131231124;

  /**
   * Lower-case names hold smaller values than upper-case ones (2131230841 here against 2131230998
   * for drawableIdA), so name order is not value order.
   */
  public static int drawableIdLowerA = 2131230841;

  public static int drawableIdLowerB = 2131230842;

  public static int drawableIdLowerC = 2131230845;

  public static int drawableIdLowerD = 2131230846;

  public static int drawableIdLowerE = 2131230850;

  public static int drawableIdLowerF = 2131230852;

  public static int drawableIdLowerG = 2131230853;

  public static int drawableIdLowerH = 2131230897;

  public static int drawableIdLowerI = 2131230898;

  public static int drawableIdLowerJ = 2131230899;

  public static int drawableIdLowerK = 2131230900;

  public static int drawableIdLowerL = 2131230901;

  public static int drawableIdLowerM = 2131230902;

  public static int drawableIdLowerN = 2131230928;

  public static int drawableIdLowerO = 2131230929;

  public static int drawableIdLowerP = 2131230930;

  public static int drawableIdLowerQ = 2131230931;

  public static int drawableIdLowerR = 2131230932;

  public static int drawableIdLowerS = 2131230960;

  public static int drawableIdLowerT = 2131230971;

  public static int drawableIdLowerU = 2131230989;

  public static int drawableIdLowerV = 2131230991;

  public static int drawableIdLowerW = 2131230994;

  public static int drawableIdLowerX = 2131230995;

  public static int drawableIdLowerY = 2131230996;

  public static int drawableIdLowerZ = 2131230997;

  private DrawableResIds() {}
}
