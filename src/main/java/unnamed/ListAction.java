package unnamed;

/**
 * Events that screens post to each other through TextHelper: list edits and refreshes, login and
 * logout, and the notification targets that Home opens.
 */
public enum ListAction {
    ENABLE_EDITABLE_LIST,
    DISABLE_EDITABLE_LIST,
    REFRESH_OFFER_LIST,
    REFRESH_FAVORITES_LIST,
    REFRESH_WATCHED_LIST,
    REFRESH_LIST_PAGE_FAVORITES,
    LOGIN_COMPLETED,
    LOGOUT_COMPLETED,
    CHANNEL_NOTIFICATION,
    MATCH_NOTIFICATION,
    OBSALIO_NOTIFICATION,
    BLACKOUT_AND_OFFERS_ACTIVATED
}
