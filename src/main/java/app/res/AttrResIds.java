/*
 * Holds six attribute resource ids as static int literals; the private constructor blocks
 * instances.
 */
package app.res;

public final class AttrResIds {

  public static int attrIdA = 2130968619;

  public static int attrIdB = 2130968748;

  public static int attrIdC = 2130969301;

  public static int attrIdD = 2130969302;

  public static int attrIdE = 2130969303;

  public static int attrIdF = 2130969463;

  private AttrResIds() {}
}
