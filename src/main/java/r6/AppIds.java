package r6;

/**
 * Id of the sheet container that material's BottomSheetDialog puts the content in.
 */
public final class AppIds {

  public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;

  public static int bottomSheetContainer = com.google.android.material.R.id.design_bottom_sheet;

  private AppIds() {}
}
