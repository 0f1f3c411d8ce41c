package res;

import com.fendato.days.R;

/**
 * Icon resource ids used outside layouts.
 */
public final class AppIcons {

  public static int smallIcon = R.drawable.ic_notification_small;

  private AppIcons() {}
}
