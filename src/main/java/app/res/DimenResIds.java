/*
 * Holds three dimension resource ids as static int literals, with no instances.
 */
package app.res;

public final class DimenResIds {

  public static int dimenIdA = 2131165265;

  public static int dimenIdB = 2131166002;

  public static int dimenIdC = 2131166003;

  private DimenResIds() {}
}
