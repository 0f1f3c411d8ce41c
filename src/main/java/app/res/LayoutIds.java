/*
 * Gathers layout resource ids under the names callers use; for example, LoadingHelper reads
 * dialogLoadingText. Some names differ from their layout's name, such as layoutPro for
 * fragment_pro. Because no field is final, each value is read at run time after class
 * initialization, and none can be used as a switch case label or an annotation value.
 */
package app.res;

import com.fendato.days.R;

/**
 * Layout ids by name. Public static non-final ints, never instantiated, like the other tables
 * here. Spellings of one layout (item_notification, itemNotification) point at the same
 * R.layout.
 */
public final class LayoutIds {

  /**
   * CONTAINER_EMPTY, EMPTY_CONTAINER, containerEmpty and layout_container_empty all hold the id of
   * layout_container_empty. Reassigning one of these fields does not change the others.
   */
  public static int CONTAINER_EMPTY = R.layout.layout_container_empty;

  public static int EMPTY_CONTAINER = R.layout.layout_container_empty;

  public static int FRAGMENT_CALENDAR = R.layout.fragment_calendar;

  public static int FRAGMENT_CALENDAR_TAB = R.layout.fragment_calendar_tab;

  public static int FRAGMENT_CARD_DETAIL = R.layout.fragment_card_detail;

  public static int FRAGMENT_CARD_INFO = R.layout.fragment_card_info;

  /**
   * FRAGMENT_PHONE_LOGIN and fragment_phone_login both hold fragment_phone_login.
   */
  public static int FRAGMENT_PHONE_LOGIN = R.layout.fragment_phone_login;

  /**
   * ITEM_HISTORY_DAY and itemHistoryDay both hold item_history_day.
   */
  public static int ITEM_HISTORY_DAY = R.layout.item_history_day;

  public static int activity_launch = R.layout.activity_launch;

  public static int activity_main = R.layout.activity_main;

  public static int activity_tutorial = R.layout.activity_tutorial;

  public static int activity_web_view = R.layout.activity_web_view;

  public static int adapter_material_color_picker = R.layout.adapter_material_color_picker;

  /**
   * add_to_album_sheet and sheetAlbums hold the same id; bottom_sheet_albums is a different layout
   * despite the similar name.
   */
  public static int add_to_album_sheet = R.layout.add_to_album_sheet;

  public static int bottom_sheet_albums = R.layout.bottom_sheet_albums;

  public static int bottom_sheet_policy = R.layout.bottom_sheet_policy;

  /**
   * The four cardStyle fields point at card_style_countdown, card_style_default,
   * card_style_progress and card_style_traditional, which are separate from the item_card_style
   * layouts.
   */
  public static int cardStyleCountdown = R.layout.card_style_countdown;

  public static int cardStyleDefault = R.layout.card_style_default;

  public static int cardStyleProgress = R.layout.card_style_progress;

  public static int cardStyleTraditional = R.layout.card_style_traditional;

  public static int cardsEmptyLayout = R.layout.cards_empty_layout;

  public static int containerEmpty = R.layout.layout_container_empty;

  /**
   * containerError and layout_container_error share layout_container_error; the empty, error and
   * progress containers are three separate layouts.
   */
  public static int containerError = R.layout.layout_container_error;

  public static int dateTimeLayout = R.layout.date_time_layout;

  /**
   * dialogCardStyle and layoutDialogCardStyle both hold dialog_card_style.
   */
  public static int dialogCardStyle = R.layout.dialog_card_style;

  /**
   * LoadingHelper inflates its dialog content from this field; dialog_loading_text holds the same
   * id.
   */
  public static int dialogLoadingText = R.layout.dialog_loading_text;

  public static int dialogRepeatTimePicker = R.layout.dialog_repeat_time_picker;

  public static int dialogShareCardStyle = R.layout.dialog_share_card_style;

  public static int dialogShareTarget = R.layout.dialog_share_target;

  public static int dialogSharedAlbumDetailInfo = R.layout.dialog_shared_album_detail_info;

  public static int dialogSharedAlbumInfo = R.layout.dialog_shared_album_info;

  /**
   * This points at dialog_shared_card_action1, while layoutDialogCardAction1 points at
   * dialog_card_action1; the names are close but the layouts differ.
   */
  public static int dialogSharedCardAction1 = R.layout.dialog_shared_card_action1;

  public static int dialogSharedPermissions = R.layout.dialog_shared_permissions;

  /**
   * The snake-case fields repeat their layout's file name exactly, but layoutCustomDialogConfirm
   * points at custom_dialog_confirm, a layout separate from dialog_confirm.
   */
  public static int dialog_check_confirm = R.layout.dialog_check_confirm;

  public static int dialog_confirm = R.layout.dialog_confirm;

  public static int dialog_flow_action = R.layout.dialog_flow_action;

  public static int dialog_flow_action_shared = R.layout.dialog_flow_action_shared;

  public static int dialog_font_picker = R.layout.dialog_font_picker;

  public static int dialog_info_confirm = R.layout.dialog_info_confirm;

  public static int dialog_loading_text = R.layout.dialog_loading_text;

  public static int dialog_qr = R.layout.dialog_qr;

  public static int dialog_repeat_time = R.layout.dialog_repeat_time;

  /**
   * The dt fields keep the prefix of their layouts: dt_dialog_time_picker, dt_layout_date_picker
   * and its globalization variant.
   */
  public static int dtDialogTimePicker = R.layout.dt_dialog_time_picker;

  public static int dtLayoutDatePicker = R.layout.dt_layout_date_picker;

  public static int dtLayoutDatePickerGlobalization = R.layout.dt_layout_date_picker_globalization;

  public static int fontPickerSheet = R.layout.font_picker_sheet;

  public static int fragmentAbout = R.layout.fragment_about;

  public static int fragmentAddFlow = R.layout.fragment_add_flow;

  /**
   * The toolbar variant of this layout is fragment_base_load_toolbar, held by
   * layoutFragmentBaseLoadToolbar.
   */
  public static int fragmentBaseLoad = R.layout.fragment_base_load;

  /**
   * fragmentDeleteAccount and fragment_delete_account both hold fragment_delete_account.
   */
  public static int fragmentDeleteAccount = R.layout.fragment_delete_account;

  public static int fragmentDiy = R.layout.fragment_diy;

  public static int fragmentEditAlbum = R.layout.fragment_edit_album;

  public static int fragmentEditCard = R.layout.fragment_edit_card;

  public static int fragmentFaqDetail = R.layout.fragment_faq_detail;

  public static int fragmentFeedback = R.layout.fragment_feedback;

  public static int fragmentFlowList = R.layout.fragment_flow_list;

  public static int fragmentGallery = R.layout.fragment_gallery;

  public static int fragmentHome = R.layout.fragment_home;

  public static int fragmentSearchResult = R.layout.fragment_search_result;

  public static int fragmentSetting = R.layout.fragment_setting;

  public static int fragmentShareCard = R.layout.fragment_share_card;

  public static int fragmentShareFlow = R.layout.fragment_share_flow;

  public static int fragmentSharedAlbumInfo = R.layout.fragment_shared_album_info;

  public static int fragmentSharedMembers = R.layout.fragment_shared_members;

  public static int fragmentTimeGallery = R.layout.fragment_time_gallery;

  /**
   * fragment_account_password and layoutAccountPassword share fragment_account_password.
   */
  public static int fragment_account_password = R.layout.fragment_account_password;

  /**
   * fragment_bind_phone and layoutFragmentBindPhone share fragment_bind_phone.
   */
  public static int fragment_bind_phone = R.layout.fragment_bind_phone;

  public static int fragment_delete_account = R.layout.fragment_delete_account;

  public static int fragment_login = R.layout.fragment_login;

  public static int fragment_main = R.layout.fragment_main;

  public static int fragment_me = R.layout.fragment_me;

  public static int fragment_notifi_tabs = R.layout.fragment_notifi_tabs;

  public static int fragment_password = R.layout.fragment_password;

  public static int fragment_password_login = R.layout.fragment_password_login;

  public static int fragment_phone_login = R.layout.fragment_phone_login;

  /**
   * fragment_search and layoutSearch share fragment_search.
   */
  public static int fragment_search = R.layout.fragment_search;

  /**
   * itemAlbumShared, itemAlbumSharedSimple and itemAlbumSimple each have a layoutItem twin further
   * down that holds the same id.
   */
  public static int itemAlbumShared = R.layout.item_album_shared;

  public static int itemAlbumSharedSimple = R.layout.item_album_shared_simple;

  public static int itemAlbumSimple = R.layout.item_album_simple;

  /**
   * itemCard and itemCard1 to itemCard4 are five separate layouts, item_card through item_card4.
   */
  public static int itemCard = R.layout.item_card;

  public static int itemCard1 = R.layout.item_card1;

  public static int itemCard2 = R.layout.item_card2;

  public static int itemCard3 = R.layout.item_card3;

  public static int itemCard4 = R.layout.item_card4;

  public static int itemCardStyleClassic = R.layout.item_card_style_classic;

  public static int itemCardStyleLarge = R.layout.item_card_style_large;

  public static int itemCarousel = R.layout.item_carousel;

  public static int itemColor = R.layout.item_color;

  public static int itemCompactCard = R.layout.item_compact_card;

  public static int itemFaq = R.layout.item_faq;

  public static int itemFlow = R.layout.item_flow;

  public static int itemFlowImage = R.layout.item_flow_image;

  public static int itemFlowImagePlus = R.layout.item_flow_image_plus;

  public static int itemFont = R.layout.item_font;

  public static int itemHistoryDay = R.layout.item_history_day;

  public static int itemImageCard = R.layout.item_image_card;

  public static int itemInteractiveNotif = R.layout.item_interactive_notif;

  public static int itemListenerCard = R.layout.item_listener_card;

  public static int itemMembershipBenefit = R.layout.item_membership_benefit;

  public static int itemNotification = R.layout.item_notification;

  public static int itemPicViewer = R.layout.item_pic_viewer;

  public static int itemPopupMenu = R.layout.item_popup_menu;

  public static int itemPresetCard = R.layout.item_preset_card;

  public static int itemPriceOption = R.layout.item_price_option;

  public static int itemPro = R.layout.item_pro;

  public static int itemProgressCard = R.layout.item_progress_card;

  public static int itemSearchHistory = R.layout.item_search_history;

  /**
   * itemShareTarget and layoutItemShareTarget share item_share_target; sheetShareTarget and
   * dialogShareTarget point at other layouts.
   */
  public static int itemShareTarget = R.layout.item_share_target;

  /**
   * itemSharedMembers and layoutItemSharedMembers share item_shared_members.
   */
  public static int itemSharedMembers = R.layout.item_shared_members;

  /**
   * item_album and layoutItemAlbum share item_album.
   */
  public static int item_album = R.layout.item_album;

  public static int item_notification = R.layout.item_notification;

  /**
   * The field name differs from the layout name here: this is fragment_account_and_safe.
   */
  public static int layoutAccountAndSafe = R.layout.fragment_account_and_safe;

  public static int layoutAccountPassword = R.layout.fragment_account_password;

  public static int layoutCustomDialogConfirm = R.layout.custom_dialog_confirm;

  public static int layoutCustomDialogConfirmCheck = R.layout.custom_dialog_confirm_check;

  public static int layoutDialogAccountBind = R.layout.dialog_account_bind;

  public static int layoutDialogAlbumAction = R.layout.dialog_album_action;

  public static int layoutDialogBottomDialog = R.layout.dialog_bottom_dialog;

  public static int layoutDialogCapacity = R.layout.dialog_capacity;

  public static int layoutDialogCardAction = R.layout.dialog_card_action;

  public static int layoutDialogCardAction1 = R.layout.dialog_card_action1;

  public static int layoutDialogCardOrder = R.layout.dialog_card_order;

  public static int layoutDialogCardStyle = R.layout.dialog_card_style;

  public static int layoutDialogClockTime = R.layout.dialog_clock_time;

  public static int layoutDialogColorPicker = R.layout.dialog_color_picker;

  public static int layoutDialogContact = R.layout.dialog_contact;

  public static int layoutFragmentAlbumDetail = R.layout.fragment_album_detail;

  /**
   * Points at fragment_albums_tab; the layout prefix of the field name is not part of the file
   * name.
   */
  public static int layoutFragmentAlbumsTab = R.layout.fragment_albums_tab;

  public static int layoutFragmentBaseList = R.layout.fragment_base_list;

  public static int layoutFragmentBaseLoadToolbar = R.layout.fragment_base_load_toolbar;

  public static int layoutFragmentBaseTabs = R.layout.fragment_base_tabs;

  public static int layoutFragmentBaseToolbarList = R.layout.fragment_base_toolbar_list;

  public static int layoutFragmentBindPhone = R.layout.fragment_bind_phone;

  public static int layoutFragmentUserInfo = R.layout.fragment_user_info;

  public static int layoutHeaderCalendar = R.layout.header_calendar;

  public static int layoutIncludeToolbar = R.layout.include_toolbar;

  public static int layoutItemAlbum = R.layout.item_album;

  public static int layoutItemAlbumShared = R.layout.item_album_shared;

  public static int layoutItemAlbumSharedSimple = R.layout.item_album_shared_simple;

  public static int layoutItemAlbumSimple = R.layout.item_album_simple;

  public static int layoutItemAlbumsEmptyImage = R.layout.item_albums_empty_image;

  public static int layoutItemCalendarDay = R.layout.item_calendar_day;

  public static int layoutItemShareCard1 = R.layout.item_share_card1;

  public static int layoutItemShareCard2 = R.layout.item_share_card2;

  public static int layoutItemShareTarget = R.layout.item_share_target;

  public static int layoutItemSharedMembers = R.layout.item_shared_members;

  /**
   * These five layoutMatisse fields and the three matisse fields further down all point at
   * matisse_ layouts.
   */
  public static int layoutMatisseActivityMatisse = R.layout.matisse_activity_matisse;

  public static int layoutMatisseActivityMediaPreview = R.layout.matisse_activity_media_preview;

  public static int layoutMatisseAlbumListItem = R.layout.matisse_album_list_item;

  public static int layoutMatisseFragmentMediaSelection = R.layout.matisse_fragment_media_selection;

  public static int layoutMatisseFragmentPreviewItem = R.layout.matisse_fragment_preview_item;

  /**
   * This is fragment_pic_viewer; item_pic_viewer is a different layout, held by itemPicViewer.
   */
  public static int layoutPicViewer = R.layout.fragment_pic_viewer;

  /**
   * Points at fragment_policy_info_dialog; bottom_sheet_policy is a separate layout.
   */
  public static int layoutPolicyInfoDialog = R.layout.fragment_policy_info_dialog;

  /**
   * layoutPresetCard and layoutPresetCardPage are fragment_preset_card and
   * fragment_preset_card_page, while itemPresetCard holds item_preset_card.
   */
  public static int layoutPresetCard = R.layout.fragment_preset_card;

  public static int layoutPresetCardPage = R.layout.fragment_preset_card_page;

  public static int layoutPreviewDefault = R.layout.layout_preview_default;

  public static int layoutPreviewOne = R.layout.layout_preview_one;

  public static int layoutPreviewThree = R.layout.layout_preview_three;

  public static int layoutPreviewTwo = R.layout.layout_preview_two;

  /**
   * layoutPro is fragment_pro and itemPro is item_pro, two different layouts.
   */
  public static int layoutPro = R.layout.fragment_pro;

  /**
   * Points at fragment_scanner.
   */
  public static int layoutScanner = R.layout.fragment_scanner;

  public static int layoutSearch = R.layout.fragment_search;

  public static int layoutThemePicker = R.layout.layout_theme_picker;

  public static int layout_container_empty = R.layout.layout_container_empty;

  public static int layout_container_error = R.layout.layout_container_error;

  public static int layout_container_progress = R.layout.layout_container_progress;

  public static int matisseMediaGridContent = R.layout.matisse_media_grid_content;

  public static int matisseMediaGridItem = R.layout.matisse_media_grid_item;

  public static int matissePhotoCaptureItem = R.layout.matisse_photo_capture_item;

  public static int pageEmptyAlbum = R.layout.page_empty_album;

  /**
   * The calendar has its own empty, error and progress pages here, separate from the shared
   * layout_container layouts.
   */
  public static int pageEmptyCalendar = R.layout.page_empty_calendar;

  public static int pageEmptyCard = R.layout.page_empty_card;

  public static int pageEmptyCardTop = R.layout.page_empty_card_top;

  public static int pageEmptyFlow = R.layout.page_empty_flow;

  public static int pageEmptyHistory = R.layout.page_empty_history;

  public static int pageEmptyMainAlbums = R.layout.page_empty_main_albums;

  public static int pageErrorCalendar = R.layout.page_error_calendar;

  public static int pageErrorFlow = R.layout.page_error_flow;

  public static int pageProgressCalendar = R.layout.page_progress_calendar;

  /**
   * pageWebError and webErrorPage share page_web_error.
   */
  public static int pageWebError = R.layout.page_web_error;

  /**
   * PermissionDescription inflates permission_description_popup through its generated binding
   * class, not through this field.
   */
  public static int permissionDescriptionPopup = R.layout.permission_description_popup;

  public static int pickerRepeatTime = R.layout.picker_repeat_time;

  public static int popupAddMenu = R.layout.popup_add_menu;

  public static int popupMenu = R.layout.popup_menu;

  public static int repeatTimePicker = R.layout.repeat_time_picker;

  /**
   * shareCard1 and share_card2 use different naming styles for share_card1 and share_card2;
   * layoutItemShareCard1 and layoutItemShareCard2 point at the item_share_card layouts instead.
   */
  public static int shareCard1 = R.layout.share_card1;

  public static int share_card2 = R.layout.share_card2;

  public static int sheetAlbums = R.layout.add_to_album_sheet;

  public static int sheetShareTarget = R.layout.sheet_share_target;

  /**
   * Each tutorialPage field points at the fragment_tutorial_page layout with the same number.
   */
  public static int tutorialPage1 = R.layout.fragment_tutorial_page1;

  public static int tutorialPage2 = R.layout.fragment_tutorial_page2;

  public static int tutorialPage3 = R.layout.fragment_tutorial_page3;

  public static int tutorialPage4 = R.layout.fragment_tutorial_page4;

  public static int tutorialPage6 = R.layout.fragment_tutorial_page6;

  /**
   * Points at fragment_update_sheet.
   */
  public static int updateSheet = R.layout.fragment_update_sheet;

  public static int webErrorPage = R.layout.page_web_error;

  /**
   * The private constructor keeps the class a pure holder of static fields.
   */
  private LayoutIds() {}
}
