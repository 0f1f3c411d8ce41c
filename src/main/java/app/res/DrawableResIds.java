/*
 * Holds drawable resource ids in two parts: lettered fields set to number literals, and named
 * fields read from R.drawable. Several named fields point at one drawable, so replacing the
 * picture behind one of them changes it for all of its aliases. Every field is a public static int
 * that is not final, and the private constructor blocks instances.
 */
package app.res;

import com.fendato.days.R;

public final class DrawableResIds {

  /**
   * The uppercase lettered fields are literals, not R.drawable references, so regenerating R
   * changes none of them; their values rise from drawableIdA (2131230998) to drawableIdO
   * (2131231124).
   */
  public static int drawableIdA = 2131230998;

  public static int drawableIdB = 2131230999;

  public static int drawableIdC = 2131231000;

  public static int drawableIdD = 2131231001;

  public static int drawableIdE = 2131231036;

  public static int drawableIdF = 2131231038;

  public static int drawableIdG = 2131231040;

  public static int drawableIdH = 2131231041;

  public static int drawableIdI = 2131231103;

  public static int drawableIdJ = 2131231119;

  public static int drawableIdK = 2131231120;

  public static int drawableIdL = 2131231121;

  public static int drawableIdM = 2131231122;

  public static int drawableIdN = 2131231123;

  public static int drawableIdO = 2131231124;

  /**
   * The lower series is also literal and lies wholly below the uppercase one: it rises from
   * drawableIdLowerA (2131230841) to drawableIdLowerZ (2131230997), one less than drawableIdA, so
   * both series read as one ascending run.
   */
  public static int drawableIdLowerA = 2131230841;

  public static int drawableIdLowerB = 2131230842;

  public static int drawableIdLowerC = 2131230845;

  public static int drawableIdLowerD = 2131230846;

  public static int drawableIdLowerE = 2131230850;

  public static int drawableIdLowerF = 2131230852;

  public static int drawableIdLowerG = 2131230853;

  public static int drawableIdLowerH = 2131230897;

  public static int drawableIdLowerI = 2131230898;

  public static int drawableIdLowerJ = 2131230899;

  public static int drawableIdLowerK = 2131230900;

  public static int drawableIdLowerL = 2131230901;

  public static int drawableIdLowerM = 2131230902;

  public static int drawableIdLowerN = 2131230928;

  public static int drawableIdLowerO = 2131230929;

  public static int drawableIdLowerP = 2131230930;

  public static int drawableIdLowerQ = 2131230931;

  public static int drawableIdLowerR = 2131230932;

  public static int drawableIdLowerS = 2131230960;

  public static int drawableIdLowerT = 2131230971;

  public static int drawableIdLowerU = 2131230989;

  public static int drawableIdLowerV = 2131230991;

  public static int drawableIdLowerW = 2131230994;

  public static int drawableIdLowerX = 2131230995;

  public static int drawableIdLowerY = 2131230996;

  public static int drawableIdLowerZ = 2131230997;

  /**
   * Named drawables; names of one picture share one resource.
   */
  public static int DEFAULT_ALBUM_COVER = R.drawable.default_album_cover;

  /**
   * albumCoverDefault, default_album_cover and defaultCover read the same int as
   * DEFAULT_ALBUM_COVER; each is its own field, so assigning one at run time leaves the other
   * three unchanged.
   */
  public static int albumCoverDefault = R.drawable.default_album_cover;

  public static int default_album_cover = R.drawable.default_album_cover;

  public static int defaultCover = R.drawable.default_album_cover;

  /**
   * albumCoverPlaceholder and coverPlaceholder both read R.drawable.cover_placeholder, which is a
   * different drawable from default_album_cover and from pic_placeholder below.
   */
  public static int albumCoverPlaceholder = R.drawable.cover_placeholder;

  public static int coverPlaceholder = R.drawable.cover_placeholder;

  public static int picPlaceholder = R.drawable.pic_placeholder;

  /**
   * avatar1 to avatar5 each map to their own drawable, avatar_1 to avatar_5, and centerAvatar is a
   * sixth, separate picture.
   */
  public static int avatar1 = R.drawable.avatar_1;

  public static int avatar2 = R.drawable.avatar_2;

  public static int avatar3 = R.drawable.avatar_3;

  public static int avatar4 = R.drawable.avatar_4;

  public static int avatar5 = R.drawable.avatar_5;

  public static int centerAvatar = R.drawable.center_avatar;

  /**
   * The card fields are named by topic, but their targets use img_album_ names that do not always
   * match: cardPets reads img_album_pet, cardHolidays img_album_festival and cardHobbies
   * img_album_hobby.
   */
  public static int cardOurDays = R.drawable.img_album_our_days;

  public static int cardStudy = R.drawable.img_album_study;

  public static int cardWork = R.drawable.img_album_work;

  public static int cardLife = R.drawable.img_album_life;

  public static int cardPets = R.drawable.img_album_pet;

  public static int cardHolidays = R.drawable.img_album_festival;

  public static int cardHobbies = R.drawable.img_album_hobby;

  /**
   * sampleImage1 to sampleImage6 map one to one onto sample_image_1 to sample_image_6; there is no
   * shared alias among them.
   */
  public static int sampleImage1 = R.drawable.sample_image_1;

  public static int sampleImage2 = R.drawable.sample_image_2;

  public static int sampleImage3 = R.drawable.sample_image_3;

  public static int sampleImage4 = R.drawable.sample_image_4;

  public static int sampleImage5 = R.drawable.sample_image_5;

  public static int sampleImage6 = R.drawable.sample_image_6;

  public static int imageItemBackground = R.drawable.bg_image_item;

  /**
   * bgBottomSheet, bottomSheetBackground and sheetBackground all read R.drawable.bg_bottom_sheet,
   * so any of the three gives the same int.
   */
  public static int bgBottomSheet = R.drawable.bg_bottom_sheet;

  public static int bottomSheetBackground = R.drawable.bg_bottom_sheet;

  public static int sheetBackground = R.drawable.bg_bottom_sheet;

  /**
   * These two point at separate drawables, so switching an option between the normal and selected
   * look means swapping which int is applied.
   */
  public static int bgPriceOptionNormal = R.drawable.bg_price_option_normal;

  public static int bgPriceOptionSelected = R.drawable.bg_price_option_selected;

  /**
   * The four bg_day_ fields keep the snake_case spelling of their drawables, and selected, today,
   * special_past and special_future are each a distinct drawable.
   */
  public static int bg_day_selected = R.drawable.bg_day_selected;

  public static int bg_day_today = R.drawable.bg_day_today;

  public static int bg_day_special_past = R.drawable.bg_day_special_past;

  public static int bg_day_special_future = R.drawable.bg_day_special_future;

  public static int icWechatSession = R.drawable.ic_wechat_session;

  public static int icWechatTimeline = R.drawable.ic_wechat_timeline;

  public static int icCopyLink = R.drawable.ic_copy_link;

  public static int ic_btn_blue = R.drawable.ic_btn_blue;

  public static int ic_expand = R.drawable.ic_expand;

  public static int ic_collapse = R.drawable.ic_collapse;

  /**
   * The field names differ from their resource names: pinIcon reads ic_zhidin_lingxing_99 and
   * unpinIcon reads ic_hint_quxiaozhiding_66, so a search by resource name will not find these
   * fields.
   */
  public static int pinIcon = R.drawable.ic_zhidin_lingxing_99;

  public static int unpinIcon = R.drawable.ic_hint_quxiaozhiding_66;

  public static int scanCamera = R.drawable.ic_scan_camera;

  public static int scanAlbum = R.drawable.ic_scan_album;

  private DrawableResIds() {}
}
