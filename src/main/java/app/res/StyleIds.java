/*
 * Names style resource ids so dialogs, popups and tabs take their look from one place. Five names
 * point at the same bottom sheet theme, so editing that theme changes every dialog that uses any
 * of them.
 */
package app.res;

import com.fendato.days.R;

/**
 * Style ids: the bottom sheet dialog themes share one theme, the input sheet adds keyboard resizing.
 */
public final class StyleIds {

  public static int bottomSheet = R.style.Theme_Days_BottomSheetDialog;

  public static int bottomSheetDialog = R.style.Theme_Days_BottomSheetDialog;

  public static int bottomSheetDialogTheme = R.style.Theme_Days_BottomSheetDialog;

  public static int bottomSheetTheme = R.style.Theme_Days_BottomSheetDialog;

  public static int dateTimeDialogTheme = R.style.Theme_Days_BottomSheetDialog;

  public static int bottomSheetInputDialog = R.style.Theme_Days_BottomSheetDialog_Input;

  public static int popupAnimation = R.style.Animation_Days_Popup;

  /**
   * setupTabTitles applies tabTitle to each tab's TextView.
   */
  public static int tabText = R.style.TextAppearance_Days_TabText;

  public static int tabTitle = R.style.TextAppearance_Days_TabTitle;

  private StyleIds() {}
}
