package res;

import com.fendato.days.R;

/**
 * Font resource ids of the card editor.
 */
public final class FontResIds {

  public static int titleFont = R.font.default_card_font;

  public static int numberFont = R.font.number_font;

  private FontResIds() {}
}
