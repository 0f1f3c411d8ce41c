/*
 * Holds one menu resource id as a static int; no instances can be made.
 */
package app.ids;

public final class MenuResIds {

  public static int menuIdA = 2131362023;

  private MenuResIds() {}
}
