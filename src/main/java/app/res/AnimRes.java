package app.res;

import com.fendato.days.R;

/**
 * Fragment transition animations. Each enter slides in from the named side; the matching exit
 * slides back out to it. stay keeps the page still for the length of a transition.
 */
public final class AnimRes {

  public static int enterLeftToRight = R.anim.slide_in_left;

  public static int exitLeftToRight = R.anim.slide_out_left;

  public static int enterRightToLeft = R.anim.slide_in_right;

  public static int exitRightToLeft = R.anim.slide_out_right;

  public static int enterBottomToTop = R.anim.slide_in_bottom;

  public static int exitBottomToTop = R.anim.slide_out_bottom;

  public static int enterTopToBottom = R.anim.slide_in_top;

  public static int exitTopToBottom = R.anim.slide_out_top;

  public static int fadeIn = R.anim.fade_in;

  public static int fadeOut = R.anim.fade_out;

  public static int stay = R.anim.stay;

  private AnimRes() {}
}
