/*
 * Holds four string resource ids as literals and several font ids read from R.font. Six names
 * share default_card_font and two share number_font. No instances can be made.
 */
package app.res;

import com.fendato.days.R;

public final class StringResIds {

  public static int stringIdA = 2131296256;

  public static int stringIdB = 2131296257;

  public static int stringIdC = 2131296258;

  public static int stringIdD = 2131296260;

  /**
   * Font resources: the card font for names, titles and hints, the number font for counts.
   */
  public static int cardName = R.font.default_card_font;

  /**
   * cardTitle, cardTitleFont, titleFont, hintFont and selectedFont read the same font as cardName.
   * Here cardName is a font id, while ViewResIds.cardName is a view id, so qualify the name by its
   * class.
   */
  public static int cardTitle = R.font.default_card_font;

  public static int cardTitleFont = R.font.default_card_font;

  public static int titleFont = R.font.default_card_font;

  public static int hintFont = R.font.default_card_font;

  public static int selectedFont = R.font.default_card_font;

  public static int daysFont = R.font.number_font;

  public static int normalFont = R.font.number_font;

  private StringResIds() {}
}
