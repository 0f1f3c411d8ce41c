package app.theme;

import com.fendato.days.R;

/**
 * Ids of the views that the base fragments look up in the default error and empty layouts.
 */
public final class ErrorViewIds {

  public static int emptyHintText = R.id.empty_hint_text;

  public static int errorBottomHint = R.id.error_bottom_hint;

  public static int retryButton = R.id.retry_button;

  private ErrorViewIds() {}
}
