package app.res;

/**
 * Static int table; the private constructor blocks instantiation.
 */
public final class StringResIds {

  public static int stringIdA = 2131296256;

  public static int stringIdB = 2131296257;

  public static int stringIdC = 2131296258;

  /**
   * stringIdA through C are consecutive, but stringIdD skips one (2131296258 to 2131296260).
   */
  public static int stringIdD = 2131296260;

  private StringResIds() {}
}
