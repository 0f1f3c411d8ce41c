/*
 * Gives each place that shows text a field holding a string resource id, which becomes text
 * through getString or a Context. Many fields hold the same id. Editing a string in the resources
 * changes every name that points at it, while repointing one field changes only that field's
 * callers. The FragmentUtils helpers read several of these, such as the error, hint, network and
 * Pro-limit texts.
 */
package app.res;

import com.fendato.days.R;

/**
 * String resource ids by the names the code uses; several names share one string where they mean
 * the same text.
 */
public final class StringResources {

  /**
   * Same id as TIPS, confirmTitle, hintTitle and dialogTitle, so all five titles show one text.
   */
  public static int A_DialogTitle = R.string.dialog_title;

  /**
   * Shares its id with codeHintFormat.
   */
  public static int HINT_MASKED_PHONE = R.string.code_hint_format;

  /**
   * STATUS_2, STATUS_3, STATUS_4 and STATUS_DEFAULT each point at their own string.
   */
  public static int STATUS_2 = R.string.status_2;

  public static int STATUS_3 = R.string.status_3;

  public static int STATUS_4 = R.string.status_4;

  public static int STATUS_DEFAULT = R.string.status_default;

  public static int TIPS = R.string.dialog_title;

  public static int accountSafeTitle = R.string.account_safe_title;

  public static int addSuccess = R.string.add_success;

  public static int addToHomeConfirm = R.string.add_to_home_confirm;

  public static int addToHomeInfo = R.string.add_to_home_info;

  public static int archive = R.string.archive;

  /**
   * archiveCardMessage and archiveInfo share archive_message.
   */
  public static int archiveCardMessage = R.string.archive_message;

  public static int archiveConfirm = R.string.archive_confirm;

  public static int archiveInfo = R.string.archive_message;

  public static int archiveLabelHidden = R.string.archive_label_hidden;

  public static int archiveSuccess = R.string.archive_success;

  /**
   * beforeOneDayHint has the same id as statusYesterday, and beforeOneDayTitle has the same id as
   * textYesterday.
   */
  public static int beforeOneDayHint = R.string.status_yesterday;

  public static int beforeOneDayTitle = R.string.text_yesterday;

  public static int bindErrorTitle = R.string.bind_error_title;

  /**
   * btnConfirm, confirm, confirmButton, confirmLabel and dialogConfirm all resolve to the confirm
   * string; confirmText is a separate resource.
   */
  public static int btnConfirm = R.string.confirm;

  public static int cameraPermissionDescription = R.string.camera_permission_description;

  public static int cameraPermissionName = R.string.camera_permission_name;

  /**
   * cancel, cancelLabel, dialogCancel and removeDialogCancel share one string, while cancelText
   * points at a different one.
   */
  public static int cancel = R.string.cancel;

  public static int cancelLabel = R.string.cancel;

  public static int cancelText = R.string.cancelText;

  public static int checkLabel = R.string.check_label;

  public static int closeSharingHint = R.string.close_sharing_hint;

  public static int codeHintFormat = R.string.code_hint_format;

  public static int confirm = R.string.confirm;

  public static int confirmButton = R.string.confirm;

  public static int confirmLabel = R.string.confirm;

  public static int confirmText = R.string.confirmText;

  public static int confirmTitle = R.string.dialog_title;

  public static int confirm_exit_title = R.string.exit_confirm_title;

  public static int daysUnit = R.string.days_unit;

  public static int deleteAlbumMessage = R.string.delete_album_message;

  /**
   * deleteCardMessage and the field deleteMessage share delete_card_message. deleteFlowContent and
   * deleteFlowMessage use the resource named deleteMessage, so the field and the resource of that
   * name are different texts.
   */
  public static int deleteCardMessage = R.string.delete_card_message;

  public static int deleteConfirm = R.string.delete_confirm;

  public static int deleteFlowContent = R.string.deleteMessage;

  public static int deleteFlowMessage = R.string.deleteMessage;

  public static int deleteFlowTitle = R.string.deleteTitle;

  public static int deleteMessage = R.string.delete_card_message;

  public static int deleteSuccess = R.string.deleted_success;

  public static int dialogCancel = R.string.cancel;

  public static int dialogConfirm = R.string.confirm;

  public static int dialogOk = R.string.ok;

  public static int dialogTitle = R.string.dialog_title;

  public static int empty_members_hint = R.string.empty_members_hint;

  public static int enterCardName = R.string.enter_card_name;

  /**
   * showErrorDialog puts this on the button of its dialog that cannot be cancelled, used when
   * forceConfirm is true.
   */
  public static int errorConfirm = R.string.forced_confirm_button;

  /**
   * In its non-forced toast, showErrorDialog formats this string with errorMsg as its one
   * argument.
   */
  public static int errorFormat = R.string.error_format;

  /**
   * errorTitle and error_title hold the same id; showErrorDialog reads errorTitle for its forced
   * dialog.
   */
  public static int errorTitle = R.string.error_title;

  public static int error_title = R.string.error_title;

  public static int exitButton = R.string.exit;

  public static int exitWithoutSave = R.string.exit_without_save;

  /**
   * futureOneDayHint shares status_tomorrow with statusTomorrow, and futureOneDayTitle shares
   * text_tomorrow with textTomorrow.
   */
  public static int futureOneDayHint = R.string.status_tomorrow;

  public static int futureOneDayTitle = R.string.text_tomorrow;

  /**
   * hideCardMessage and hideInfo share hide_message.
   */
  public static int hideCardMessage = R.string.hide_message;

  public static int hideConfirm = R.string.hide_confirm;

  public static int hideInfo = R.string.hide_message;

  public static int hideSuccess = R.string.hide_success;

  public static int hintCompleted = R.string.hint_completed;

  /**
   * showHintDialog uses hintTitle and this string for every hint dialog, including the Pro-limit
   * dialogs opened by showErrorDialog.
   */
  public static int hintConfirm = R.string.hint_confirm;

  public static int hintTitle = R.string.dialog_title;

  public static int imagePermissionDescription = R.string.image_permission_description;

  /**
   * labelDays has the same id as daysUnit, and labelRelativeDay the same id as relativeDayUnit.
   */
  public static int labelDays = R.string.days_unit;

  public static int labelRelativeDay = R.string.relative_day_unit;

  public static int loginConfirmTitle = R.string.hintFirstLogin;

  public static int loginErrorTitle = R.string.login_error_title;

  public static int logoutTitle = R.string.logout_title;

  public static int mediaPermissionDescription = R.string.media_permission_description;

  public static int mediaPermissionName = R.string.media_permission_name;

  public static int msgClearHistory = R.string.msg_clear_history;

  public static int msgLoginRequired = R.string.search_pro_hint;

  /**
   * For the network error code, showErrorDialog shows this in place of the message the caller
   * passed.
   */
  public static int networkError = R.string.network_error;

  public static int notificationPermissionDescription = R.string.notification_permission_description;

  public static int notificationPermissionName = R.string.notification_permission_name;

  public static int notification_action_default = R.string.notification_action_default;

  public static int ok = R.string.ok;

  public static int permissionHint1 = R.string.permission_hint_1;

  public static int permissionHint2 = R.string.permission_hint_2;

  public static int permissionHint3 = R.string.permission_hint_3;

  public static int permissionTitle1 = R.string.permission_title_1;

  public static int permissionTitle2 = R.string.permission_title_2;

  public static int permissionTitle3 = R.string.permission_title_3;

  public static int permissionUpdated = R.string.permission_updated;

  public static int permission_dialog_title = R.string.permission_dialog_title;

  /**
   * showErrorDialog shows proLimitMsg1 for code 334, proLimitMsg2 for codes 335 to 337 and
   * proLimitMsg3 for code 338.
   */
  public static int proLimitMsg1 = R.string.pro_limit_msg_1;

  public static int proLimitMsg2 = R.string.pro_limit_msg_2;

  public static int proLimitMsg3 = R.string.pro_limit_msg_3;

  public static int proRequired = R.string.pro_required;

  public static int pro_feature_tip = R.string.pro_feature_tip;

  public static int proceed = R.string.proceed;

  public static int reLogin = R.string.re_login;

  public static int relativeDayUnit = R.string.relative_day_unit;

  public static int removeDialogCancel = R.string.cancel;

  /**
   * The remove dialog's confirm uses removeText, not the remove_confirm string held by
   * remove_confirm.
   */
  public static int removeDialogConfirm = R.string.removeText;

  public static int removeDialogContent = R.string.remove_dialog_content;

  public static int removeDialogTitle = R.string.remove_dialog_title;

  public static int remove_confirm = R.string.remove_confirm;

  public static int remove_member_message = R.string.remove_member_message;

  public static int remove_member_title = R.string.remove_member_title;

  public static int remove_share_message = R.string.remove_share_message;

  public static int remove_share_title = R.string.remove_share_title;

  public static int resetErrorTitle = R.string.reset_error_title;

  public static int restoreSuccess = R.string.restore_success;

  public static int safeAlbumProHint = R.string.safe_album_pro_hint;

  public static int saveAndExit = R.string.save_and_exit;

  public static int sendSmsErrorTitle = R.string.send_sms_error_title;

  public static int sharedAlbumInfoTitle = R.string.shared_album_info_title;

  public static int shared_members_title = R.string.shared_members_title;

  public static int sharingNotOpened = R.string.sharing_not_opened;

  /**
   * statusBefore has the same id as statusElapsed, and statusFuture the same id as
   * statusRemaining.
   */
  public static int statusBefore = R.string.status_elapsed;

  public static int statusElapsed = R.string.status_elapsed;

  public static int statusFuture = R.string.status_remaining;

  public static int statusRemaining = R.string.status_remaining;

  public static int statusToday = R.string.status_today;

  public static int statusTomorrow = R.string.status_tomorrow;

  public static int statusYesterday = R.string.status_yesterday;

  public static int storagePermissionDescription = R.string.storage_permission_description;

  public static int textToday = R.string.text_today;

  public static int textTomorrow = R.string.text_tomorrow;

  public static int textYesterday = R.string.text_yesterday;

  public static int titleClearHistory = R.string.title_clear_history;

  /**
   * todayHint shares status_today with statusToday, and todayTitle shares text_today with
   * textToday.
   */
  public static int todayHint = R.string.status_today;

  public static int todayTitle = R.string.text_today;

  public static int unarchive = R.string.unarchive;

  public static int unarchiveMessage = R.string.unarchive_message;

  public static int unhideMessage = R.string.unhide_message;

  public static int unsavedContent = R.string.unsaved_content;

  public static int unsavedTitle = R.string.unsaved_title;

  private StringResources() {}
}
