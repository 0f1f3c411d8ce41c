package app.settings

import app.countdown.PreferenceDelegate

/**
 * Application settings backed by preferences.
 */
object AppSettings {
    /**
     * Each key string is the stored preference name; renaming one leaves saved values unread, so
     * the default is returned.
     */
    private var isFirstLaunch by PreferenceDelegate("key_first_launch", true)
    var themeMode by PreferenceDelegate("key_theme_mode", 0)
    private var notificationEnabled by PreferenceDelegate("key_notification", true)
    private var listAnimationEnabled by PreferenceDelegate("key_list_animation", true)
    var useTodayText by PreferenceDelegate("card_use_today_text", true)
    var showTargetTimeText by PreferenceDelegate("card_show_target_time_text", false)
    var cardNameFont by PreferenceDelegate("card_name_font", "Default")
    /**
     * Stored separately from cardNameFont; nothing here keeps the two in step.
     */
    var cardNameFontName by PreferenceDelegate("card_name_font_name", "\u9ed8\u8ba4")
    var flowTextFont by PreferenceDelegate("flow_text_font", "Default")
    var flowTextFontName by PreferenceDelegate("flow_text_font_name", "\u9ed8\u8ba4")

    var colorBefore by PreferenceDelegate("color_before", "#ffe131")
    var colorFuture by PreferenceDelegate("color_future", "#a1a1ff")
    var colorToday by PreferenceDelegate("color_today", "#f44336")

    /**
     * Base URL of the API server (ending with "/"). Empty means ApiService.SERVER_URL; when set,
     * ApiServiceProvider uses it instead, e.g. "http://127.0.0.1:8080/" for a local backend.
     */
    var serverUrl by PreferenceDelegate("key_server_url", "")


}
