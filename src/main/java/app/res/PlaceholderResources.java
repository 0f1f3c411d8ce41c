package app.res;

import com.fendato.days.R;

/**
 * Placeholder drawables for images that are not loaded yet or missing.
 */
public final class PlaceholderResources {

  public static int defaultAvatar = R.drawable.default_avatar;

  public static int avatarPlaceholder = R.drawable.default_avatar;

  private PlaceholderResources() {}
}
