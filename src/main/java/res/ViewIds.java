/*
 * Copies view ids from R.id into static int fields named after each id resource, each set once
 * when the class loads. The fields are not final, so an assignment anywhere changes the id for
 * every later reader, and nothing here keeps them in step with R afterwards. The private
 * constructor leaves the class as a holder of these values only.
 */
package res;

import com.fendato.days.R;

/**
 * View ids read by the share-card binding, by their resource names. Same ids as ViewResIds.
 * Public static non-final ints, like the other id tables.
 */
public final class ViewIds {

  /**
   * Each field name matches its R.id name exactly, numbered ones such as iv_quote1 or tv_hint11
   * included, so a lookup by name finds the same id.
   */
  public static int card_info = R.id.card_info;

  public static int card_view = R.id.card_view;

  public static int count_layout = R.id.count_layout;

  public static int guideline3 = R.id.guideline3;

  public static int iv_image = R.id.iv_image;

  public static int iv_logo = R.id.iv_logo;

  public static int iv_placeholder = R.id.iv_placeholder;

  public static int iv_quote = R.id.iv_quote;

  public static int iv_quote1 = R.id.iv_quote1;

  public static int line = R.id.line;

  public static int progress = R.id.progress;

  public static int tv_content_text = R.id.tv_content_text;

  public static int tv_days = R.id.tv_days;

  public static int tv_days_num = R.id.tv_days_num;

  public static int tv_days_num1 = R.id.tv_days_num1;

  public static int tv_days_progress = R.id.tv_days_progress;

  public static int tv_days_text = R.id.tv_days_text;

  public static int tv_hint = R.id.tv_hint;

  public static int tv_hint1 = R.id.tv_hint1;

  public static int tv_hint11 = R.id.tv_hint11;

  public static int tv_hint2 = R.id.tv_hint2;

  public static int tv_hint3 = R.id.tv_hint3;

  public static int tv_hint4 = R.id.tv_hint4;

  public static int tv_hour = R.id.tv_hour;

  public static int tv_logo = R.id.tv_logo;

  public static int tv_middle = R.id.tv_middle;

  public static int tv_middle1 = R.id.tv_middle1;

  public static int tv_middle2 = R.id.tv_middle2;

  public static int tv_minute = R.id.tv_minute;

  public static int tv_second = R.id.tv_second;

  public static int tv_time_target = R.id.tv_time_target;

  public static int tv_title = R.id.tv_title;

  public static int view_color = R.id.view_color;

  private ViewIds() {}
}
