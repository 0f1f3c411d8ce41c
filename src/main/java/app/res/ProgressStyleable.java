/*
 * Gives custom views short names for their generated styleable ids. A view passes one of the two
 * int arrays to obtainStyledAttributes, then reads each attribute from the returned TypedArray by
 * the matching index field. An index only has meaning against the array it was generated with.
 */
package app.res;

import com.fendato.days.R;

/**
 * Styleable arrays and indices of ArcImageView and CircleProgressBarView (res/values/attrs.xml).
 */
public final class ProgressStyleable {

  public static int[] arcImageView = R.styleable.ArcImageView;

  /**
   * arcHeight and arcPosition index into arcImageView; every later index belongs to
   * circleProgressBarView.
   */
  public static int arcHeight = R.styleable.ArcImageView_arcHeight;

  public static int arcPosition = R.styleable.ArcImageView_arcPosition;

  public static int[] circleProgressBarView = R.styleable.CircleProgressBarView;

  public static int bgStrokeWidth = R.styleable.CircleProgressBarView_bgStrokeWidth;

  public static int progressStrokeWidth = R.styleable.CircleProgressBarView_progressStrokeWidth;

  public static int circleBgColor = R.styleable.CircleProgressBarView_circleBgColor;

  public static int progressColor = R.styleable.CircleProgressBarView_progressColor;

  public static int animationDuration = R.styleable.CircleProgressBarView_animationDuration;

  public static int showText = R.styleable.CircleProgressBarView_showText;

  public static int textColor = R.styleable.CircleProgressBarView_textColor;

  public static int textSize = R.styleable.CircleProgressBarView_textSize;

  private ProgressStyleable() {}
}
