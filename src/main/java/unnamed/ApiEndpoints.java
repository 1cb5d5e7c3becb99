/*
 * Builds the backend addresses the app calls. Static URLs for account and landing pages are joined
 * to the base host once, when the class is first initialized, through initUrls. Instance path
 * fields are built per object through SharedUtils.appendWithPrefix. getBaseUrl picks the host from
 * an override system property or from the app state held in GlobalState, and getApiUrl adds the
 * /api/ segment to it. Because initUrls runs at class load, GlobalState must already hold an app
 * state by then, and a later change of state leaves the static URLs on the old host unless
 * initUrls is called again.
 */
package unnamed;

import com.cyneria.iq.mobil.GlobalState;

public final class ApiEndpoints<T> {

    static {
        // Runs before the static field declarations below in textual order. The six URL fields
        // declared later have no initializer, so they keep what initUrls assigns. If getBaseUrl
        // throws here, for example on a null appState, class initialization fails and every later
        // use of the class fails with it.
        initUrls();
    }
    /**
     * Field initializers run at the start of construction, before the constructor body. These
     * nineteen paths therefore exist before the ones assigned in the constructor. Each comes from
     * SharedUtils.appendWithPrefix applied to a new StringBuilder and the relative route.
     */
    public String getMainMenuPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/getmainmenu");
    public String getLiveTvChannelsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getlivetvchannels");
    public String getProductsByCategoryIdPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getproductsbycategoryid");
    public String getProductDetailsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/getproductdetails");
    public String getEpisodesPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getepisodes");
    public String loginPath = SharedUtils.appendWithPrefix(new StringBuilder(), "account/login");
    public String liveSportsLoginPath = SharedUtils.appendWithPrefix(new StringBuilder(), "matchbegins/livesports/login");
    public String logoutPath = SharedUtils.appendWithPrefix(new StringBuilder(), "logout");
    public String changePasswordPath = SharedUtils.appendWithPrefix(new StringBuilder(), "changepassword");
    public String init2Path = SharedUtils.appendWithPrefix(new StringBuilder(), "init2");
    public String getShowcasePath = SharedUtils.appendWithPrefix(new StringBuilder(), "getshowcase");
    public String getFavoriteProductsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getfavoriteproducts");
    public String getFollowMeHistoryPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getfollowmehistory");
    public String addFavoriteProductPath = SharedUtils.appendWithPrefix(new StringBuilder(), "addfavoriteproduct");
    public String removeFavoriteProductPath = SharedUtils.appendWithPrefix(new StringBuilder(), "removefavoriteproduct");
    public String getFollowMeHistoryByEpisodeIdsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getfollowmehistorybyepisodeIds");
    public String forgotPasswordPath = SharedUtils.appendWithPrefix(new StringBuilder(), "forgotpassword");
    public String getLiveSportsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getlivesports");
    public String checkChannelPermissionPath = SharedUtils.appendWithPrefix(new StringBuilder(), "checkchannelpermission");
    /**
     * The fields from here through getInAppProductsPath have no initializer and start as null.
     * They are assigned only in the constructor body, so each is set by the time the constructor
     * returns.
     */
    public String sendBlackoutSmsPath;
    public String activateBlackoutPath;
    public String cancelBlackoutPath;
    public String setFollowMePath;
    public String isMultiLoginPath;
    public String isMultiLoginMatchBeginsPath;
    public String searchPath;
    public String getDailyTvGuidePath;
    public String getTvGuideDetailsPath;
    public String getSmartCardListPath;
    public String setRecordBroadcastPath;
    public String getPvrRecordsPath;
    public String createPvrOrderPath;
    public String deletePvrOrderPath;
    public String removeContentsFromContentListPath;
    public String addDeviceTokenPath;
    public String getBroadcastChannelsPath;
    public String addOrderPath;
    public String addOrderWithVerificationPath;
    public String checkVerificationCodePath;
    public String setPasswordPath;
    public String getRecommendationByContentPath;
    public String checkEntitlementPath;
    public String getDownloadTicketPath;
    public String cancelDownloadPath;
    public String getDownloadListPath;
    public String getDownloadContentStatusPath;
    public String getContentCountPath;
    public String checkFavoritesUserActionPath;
    public String getTrailerAssetPath;
    public String getLandingPagePath;
    public String addToBasketForAndroidPath;
    public String getInAppProductsPath;

    // The API URL is resolved repeatedly here; the results are not kept.
    public ApiEndpoints() {
        getApiUrl();
        getApiUrl();
        getApiUrl();
        getApiUrl();
        getApiUrl();
        sendBlackoutSmsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "Sendblackoutsms");
        getApiUrl();
        activateBlackoutPath = SharedUtils.appendWithPrefix(new StringBuilder(), "activateblackout");
        getApiUrl();
        cancelBlackoutPath = SharedUtils.appendWithPrefix(new StringBuilder(), "CancelBlackout");
        getApiUrl();
        getApiUrl();
        getApiUrl();
        getApiUrl();
        setFollowMePath = SharedUtils.appendWithPrefix(new StringBuilder(), "setfollowme");
        isMultiLoginPath = SharedUtils.appendWithPrefix(new StringBuilder(), "ismultilogin");
        isMultiLoginMatchBeginsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "ismultiloginMatchBegins");
        searchPath = SharedUtils.appendWithPrefix(new StringBuilder(), "search");
        getApiUrl();
        getDailyTvGuidePath = SharedUtils.appendWithPrefix(new StringBuilder(), "getdailytvguide");
        getTvGuideDetailsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "gettvguidedetails");
        getSmartCardListPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getsmartcardlist");
        setRecordBroadcastPath = SharedUtils.appendWithPrefix(new StringBuilder(), "setrecordbroadcast");
        getPvrRecordsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getpvrrecords");
        createPvrOrderPath = SharedUtils.appendWithPrefix(new StringBuilder(), "createpvrorder");
        deletePvrOrderPath = SharedUtils.appendWithPrefix(new StringBuilder(), "deletepvrorder");
        getApiUrl();
        removeContentsFromContentListPath = SharedUtils.appendWithPrefix(new StringBuilder(), "removecontentsfromcontentlist");
        addDeviceTokenPath = SharedUtils.appendWithPrefix(new StringBuilder(), "adddevicetoken");
        getBroadcastChannelsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getbroadcastchannels");
        getApiUrl();
        getApiUrl();
        getApiUrl();
        addOrderPath = SharedUtils.appendWithPrefix(new StringBuilder(), "addorder");
        addOrderWithVerificationPath = SharedUtils.appendWithPrefix(new StringBuilder(), "addorderwithverification");
        checkVerificationCodePath = SharedUtils.appendWithPrefix(new StringBuilder(), "checkverificationcode");
        setPasswordPath = SharedUtils.appendWithPrefix(new StringBuilder(), "setpassword");
        getApiUrl();
        getRecommendationByContentPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getrecommendationbycontent");
        checkEntitlementPath = SharedUtils.appendWithPrefix(new StringBuilder(), "entitlement/check");
        getDownloadTicketPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/GetDownloadTicket");
        cancelDownloadPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/DownloadCancelRequest");
        getDownloadListPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/GetDownloadList");
        getDownloadContentStatusPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/DownloadContentStatus");
        getContentCountPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getcontentcount");
        checkFavoritesUserActionPath = SharedUtils.appendWithPrefix(new StringBuilder(), "useraction/favorites/check");
        getApiUrl();
        getApiUrl();
        getApiUrl();
        getApiUrl();
        // The route keeps the literal tokens #contentId# and #assetId#. Nothing in this class
        // replaces them, so a usable URL needs them substituted.
        getTrailerAssetPath = SharedUtils.appendWithPrefix(new StringBuilder(), "v2/vod/contents/#contentId#/assets/#assetId#/trailer");
        getLandingPagePath = SharedUtils.appendWithPrefix(new StringBuilder(), "getlandingpage");
        addToBasketForAndroidPath = SharedUtils.appendWithPrefix(new StringBuilder(), "orders/inapp/addtobasketforandroid");
        getInAppProductsPath = SharedUtils.appendWithPrefix(new StringBuilder(), "getinnappproducts");
        getApiUrl();
    }

    /**
     * Calls getBaseUrl on every invocation, so the result follows the current override and app
     * state. With a base B it returns B/api/.
     */
    public static String getApiUrl() {
        return getBaseUrl() + "/api/";
    }
    /**
     * ALFA and TEST share one host. LIVE, PASSIVE, NEW_PROJECT, MW_DEBUG, CLOUD_FRONT and any
     * unlisted state all return the LIVE host. appState must be non-null, since equals is called
     * on it. The system property tod.backend.url, when set, replaces all of them (a backend on
     * this machine).
     */
    public static String getBaseUrl() {
        // An empty property value counts as unset and falls through to the app-state lookup.
        String backendUrl = System.getProperty("tod.backend.url");
        if (backendUrl != null && !backendUrl.isEmpty()) {
            return backendUrl;
        }
        // GlobalState is read on each call rather than cached, so switching appState changes the
        // result of later calls.
        GlobalState global = GlobalState.getInstance();
        if (global.appState.equals(LinkType.LIVE)) {
            return "https://mobileservice.tvservice.example";
        }
        // BETA and DISASTER each map to a host of their own.
        if (global.appState.equals(LinkType.BETA)) {
            return "https://reg-mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.ALFA)) {
            return "https://test-mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.TEST)) {
            return "https://test-mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.DISASTER)) {
            return "https://sim-mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.PASSIVE)) {
            return "https://mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.NEW_PROJECT)) {
            return "https://mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.MW_DEBUG)) {
            return "https://mobileservice.tvservice.example";
        }
        if (global.appState.equals(LinkType.CLOUD_FRONT)) {
            return "https://mobileservice.tvservice.example";
        }
        // Fallback for any state that no branch above matches.
        return "https://mobileservice.tvservice.example";
    }

    /**
     * These query suffixes are appended to a page URL. Unlike the URLs below, they need no host,
     * so they are plain constants.
     */
    public static String customPageQuery = "?pageInformation=custompage";
    public static String packagesTabQuery = "?tab=packages";
    /**
     * These six are assigned by initUrls from the static block, not by their declarations.
     */
    public static String accountRegisterUrl;
    public static String accountUserInfoUrl;
    public static String cardSubscribeUrl;
    public static String landingIndexUrl;
    public static String authorizeUrl;
    public static String changePasswordUrl;

    /**
     * Being public, it can be called again to rebuild all six URLs after the host changes. Each
     * call reads getBaseUrl once and reuses that value, so all six share one host.
     */
    public static void initUrls() {
        String baseUrl = getBaseUrl();

        // Each path is joined with a leading slash. A base B without a trailing slash gives
        // B/account/register.
        accountRegisterUrl = baseUrl + "/account/register";
        accountUserInfoUrl = baseUrl + "/account/userinfo";
        cardSubscribeUrl = baseUrl + "/card/subscribe";
        landingIndexUrl = baseUrl + "/landing/index";
        authorizeUrl = baseUrl + "/Account/Authorize";
        changePasswordUrl = baseUrl + "/account/changepassword";
    }

}
