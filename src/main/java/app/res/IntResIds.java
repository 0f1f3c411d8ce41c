/*
 * Holds one integer resource id as a static literal, with no instances.
 */
package app.res;

public final class IntResIds {

  public static int intIdA = 2130903041;

  private IntResIds() {}
}
