/*
 * Runs app startup. It reads the launch extras into public fields, then sends the init request and
 * applies the reply: it saves the session key, sets kids mode, reports errors, shows a blocking
 * update dialog, logs analytics events and caches the response. Startup then goes one of two ways.
 * If a deep link is pending, it calls openNextScreen at once. Otherwise it asks for the start mode
 * and hands the rest to SplashStartCallback. openStartScreen turns the stored notification fields
 * into a target screen, and onDestroy disposes any request still in flight.
 */
package com.cyneria.iq.mobil.provider.view.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.network.model.response.StartModeResponse;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.view.coldStart.ColdStartActivity;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.offline.OfflineModeActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.InitialValuesObject;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.VersionDataObject;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import unnamed.AnalyticsHelper;
import unnamed.ApiService2;
import unnamed.ApiResponseObserver;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CommonUtils;
import unnamed.ConnectivityMonitor3;
import unnamed.DeepLinkHandler;
import unnamed.DialogClickListener2;
import unnamed.ErrorModel;
import unnamed.ListAction;
import unnamed.MenuDialogClickListener;
import unnamed.NetworkStateListener;
import unnamed.OfflineDownloadManager;
import unnamed.DataCacheManager;
import unnamed.ServerError;
import unnamed.SplashStartCallback;
import unnamed.PolicyKey;
import unnamed.TextHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Web-link target, opened with ACTION_VIEW only when isWebUrl is also set and no
     * higher-priority notification field is present.
     */
    public String uri;
    /**
     * When true, openNextScreen passes the launch to openStartScreen whatever the preview mode or
     * start mode.
     */
    public boolean isNotification = false;
    public boolean isWebUrl = false;
    /**
     * Routing in openStartScreen depends on which of menuItem, moduleItem and vodItemId are set
     * together. A menu item alone opens a menu or package screen, and a menu item plus a module
     * item opens category detail.
     */
    public MenuListItem menuItem;
    public ModuleListItem moduleItem;
    /**
     * A non-null id outranks the module/category and web-link targets, but liveChannel and
     * matchItem are checked first.
     */
    public String vodItemId;
    /**
     * Read from preferences in the init callback and passed to SplashStartCallback with the
     * cold-start flag.
     */
    public boolean landingShown = false;
    /**
     * Sent with the init request as the profiling id, together with isChildProfile, only when
     * non-null.
     */
    public String selectedProfile = null;
    public boolean isChildProfile = false;
    /**
     * Both views are made visible only when an init error carries the x-amz-cf-id header, whose
     * first value fills errorText.
     */
    public TextView staticText, errorText;
    /**
     * Chooses between package detail (true) and live TV / menu detail (false) when only menuItem
     * is set.
     */
    public boolean isSubMenu;
    /**
     * Matched against sub-menu slugs: with a leading "/" in the package branch, and as given in
     * the category branch.
     */
    public String slug;

    public GlobalState globalState;

    /**
     * Its delegate is cast to ApiService2 to issue the init and start-mode requests.
     */
    public ApiService apiService;
    /**
     * Holds the init observer and the start-mode callback so onDestroy can dispose both.
     */
    public CompositeDisposable disposables;

    // Kept for the process: the downloads follow the network after the splash is gone, and a
    // splash created again reuses this listener rather than adding another.
    private static NetworkStateListener networkStateListener;

    /**
     * Highest-priority notification targets: the live channel is checked first, then the match.
     */
    public LiveChannelsObject liveChannel;
    public LiveSportsItem matchItem;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        globalState = GlobalState.getInstance();

        staticText = this.findViewById(R.id.txtStaticText);
        errorText = this.findViewById(R.id.txtErrorId);

        apiService = new ApiService(2);
        disposables = new CompositeDisposable();

        // The extras bundle can be null when the activity is launched without extras. The profile
        // extras come straight from the intent, where a missing extra gives null or false.
        Bundle b = getIntent().getExtras();
        selectedProfile = getIntent().getStringExtra("com.cyneria.iq.extra_selected_profile");
        isChildProfile = getIntent().getBooleanExtra("com.cyneria.iq.extra_is_child_profile", false);

        // Without extras, every notification field keeps its default of null or false, so
        // openStartScreen only opens Home.
        if (b != null) {
            uri = b.getString("com.cyneria.iq.uri");
            isNotification = b.getBoolean("com.cyneria.iq.is_notification");
            isWebUrl = b.getBoolean("EXTRA_IS_WEB_URL", false);
            menuItem = b.getParcelable("MENU_ITEM");
            moduleItem = b.getParcelable("MODULE_ITEM");
            isSubMenu = b.getBoolean("IS_SUB_MENU", false);
            vodItemId = b.getString("VOD_ITEM_ID", null);
            liveChannel = b.getParcelable("LIVE_ITEM");
            matchItem = b.getParcelable("MATCH_ITEM");
            slug = b.getString("SLUG", null);

        }

        // If any step throws, the steps after it are skipped and the exception is dropped. An init
        // request that was already subscribed keeps running.
        try {
            loadInitialData();
            AppUtils.cancelPendingDownloads();
            OfflineDownloadManager downloadManager = OfflineDownloadManager.requireSharedInstance();
            ConnectivityMonitor3 connectionState = downloadManager.getConnectivityMonitor();
            // A listener is replaced when it is missing or its player is not the current shared
            // download manager, so a listener bound to an older manager is not reused.
            if (networkStateListener == null || networkStateListener.player != downloadManager) {
                networkStateListener = new NetworkStateListener(downloadManager);
            }
            // Deliver the current state right away, then keep listening for changes
            networkStateListener.invoke(connectionState.getState());
            // The membership check keeps a reused listener from being registered twice with the
            // same monitor.
            if (!connectionState.getListeners().contains(networkStateListener)) {
                connectionState.getListeners().add(networkStateListener);
            }

        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Builds the version data, sends the init request and, on the main thread, applies the reply
     * and chooses how startup continues.
     */
    public final void loadInitialData() {
        final VersionDataObject versionData = AppUtils.buildVersionData(GlobalState.getAppContext());

        // A stored session key is sent back only when it is non-empty. Otherwise the request goes
        // out without one.
        if (!AppUtils.getLoginSessionKey(this).isEmpty())
            versionData.setSessionKey(AppUtils.getLoginSessionKey(this));

        // The child flag is sent only together with a profile id. Without a selected profile,
        // isChildProfile is ignored.
        if (selectedProfile != null) {
            versionData.setUserProfilingId(selectedProfile);
            versionData.setChildProfile(isChildProfile);
        }

        // The request runs on the io scheduler and the result comes back on the main thread,
        // because the observer updates views and starts activities.
        Single<InitialDataModel> initialDataRequest = ((ApiService2) apiService.delegate).init(versionData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver<InitialDataModel> initialDataObserver = new ApiResponseObserver<InitialDataModel>(this) {
            @Override
            public final void onResult(InitialDataModel resultData, ErrorModel errorModel) {
                super.onResult(resultData, errorModel);

                // The session key is saved before any branch that returns, so it is kept even on
                // the kids-mode and error paths.
                if (resultData != null && resultData.getInitialResponse() != null && resultData.getInitialResponse().getSessionKey() != null) {
                    AppUtils.saveLoginSessionKey(resultData.getInitialResponse().getSessionKey(), SplashActivity.this);
                }

                // Kids mode follows init2's childMode, on for a child profile's session and off
                // for any other.
                if (resultData != null && resultData.getInitialResponse() != null && resultData.getInitialResponse().getInitValues() != null) {
                    // The chained assignment gives both static flags the same value, which is then
                    // persisted. If the reply has no init values, the value from earlier in the
                    // process stays in force.
                    GlobalState.isKidsMode = GlobalState.kidsModeEnabled = resultData.getInitialResponse().getInitValues().isChildMode();
                    AppUtils.setChildMode(SplashActivity.this, GlobalState.isKidsMode);
                }

                // Kids mode turns profiling off and opens the disaster page. It returns before the
                // error handling, analytics, caching and navigation, and the splash is not
                // finished.
                if (GlobalState.isKidsMode) {
                    globalState.setProfilingDisabled(Boolean.TRUE);
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, DisasterPageActivity.class));
                    return;
                }

                // A NO_CONNECTION error opens offline mode and finishes the splash. Any other
                // error only shows the request-id header, and execution falls through to the null
                // check below.
                if (errorModel != null) {
                    if (errorModel.errorCode.equals(ServerError.NO_CONNECTION.toString())) {
                        Intent offlineIntent = new Intent(SplashActivity.this, OfflineModeActivity.class);
                        SplashActivity.this.startActivity(offlineIntent);
                        SplashActivity.this.finish();
                    } else {
                        try {
                            if (errorModel.headers != null) {
                                // Only the first value of the header is shown. Any exception while
                                // reading or showing it is ignored.
                                if (errorModel.headers.size() > 0 && errorModel.headers.containsKey("x-amz-cf-id")) {
                                    AppUtils.setVisibilityFlag(staticText, true);
                                    AppUtils.setVisibilityFlag(errorText, true);

                                    errorText.setText(errorModel.headers.get("x-amz-cf-id").get(0));
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }

                // With no result there is no navigation. After an error other than NO_CONNECTION,
                // the splash stays open showing the error text.
                if (resultData == null) {
                    return;
                }

                InitialDataModel.InitialResponse initialResponse = resultData.getInitialResponse();


                // A missing initial response skips the dialog, analytics and caching, but startup
                // still goes on to the navigation below.
                if (initialResponse != null) {

                    // A non-empty server message with an update URL blocks startup: the update
                    // dialog is shown and the method returns without navigating. The dialog cannot
                    // be cancelled, so the user must pick one of its buttons. A message without a
                    // URL asks nothing of the user, and startup goes on.
                    if (initialResponse.getMessage() != null && !initialResponse.getMessage().isEmpty()) {
                        // If the activity is finishing, no dialog is built and startup continues
                        // as if no message had been sent.
                        if (!SplashActivity.this.isFinishing()) {
                            final AlertDialog.Builder builder = AppUtils.buildInfoDialogWithTitle(SplashActivity.this, initialResponse.getMessage());
                            builder.setCancelable(false);
                            String url = initialResponse.getUpdateUrl();
                            // The forced flag is passed to both button listeners, which decide
                            // what each choice does.
                            final Boolean isForced = initialResponse.getIsForced();
                            if (url != null && !url.equals("")) {
                                builder.setPositiveButton(SplashActivity.this.getResources().getString(R.string.btn_go), new MenuDialogClickListener(SplashActivity.this, url, isForced, 2));
                                builder.setNegativeButton(SplashActivity.this.getResources().getString(R.string.btn_close), new DialogClickListener2(SplashActivity.this, isForced, 3));
                                builder.show();
                                return;
                            }
                        }
                    }

                    // Network type is logged as WIFI or MOBILE, as the type name the platform
                    // reports for any other network, or as null when there is no active network.
                    String osVersion = versionData.getDeviceOSVersion();
                    Context applicationContext = SplashActivity.this.getApplicationContext();
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) SplashActivity.this.getApplicationContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    String connectionType = null;
                    if (activeNetworkInfo != null) {
                        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            connectionType = "WIFI";
                        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            connectionType = "MOBILE";
                        } else {
                            connectionType = activeNetworkInfo.getTypeName();
                        }
                    }
                    // Every event below uses the same category/label keys, with the dimension name
                    // as the category value and the measured value as the label.
                    Bundle networkBundle = AnalyticsHelper.buildEventBundle("category", "cd_Network Type", "label", connectionType);
                    FirebaseAnalytics.getInstance(applicationContext).logEvent("networkType", networkBundle);

                    Context osContext = SplashActivity.this.getApplicationContext();
                    Bundle osBundle = AnalyticsHelper.buildEventBundle("category", "cd_Operating System Info", "label", osVersion);
                    FirebaseAnalytics.getInstance(osContext).logEvent("cdOperatingSystemInfo", osBundle);

                    // The IP event is logged only when the server returned an address.
                    if (initialResponse.getClientIpAdress() != null) {
                        Context ipContext = SplashActivity.this.getApplicationContext();
                        Bundle ipBundle = AnalyticsHelper.buildEventBundle("category", "cd_IP Address", "label", initialResponse.getClientIpAdress());
                        FirebaseAnalytics.getInstance(ipContext).logEvent("cdIpAddress", ipBundle);
                    }

                    Context clientContext = SplashActivity.this.getApplicationContext();
                    Bundle clientBundle = AnalyticsHelper.buildEventBundle("category", "cd_client_id", "label", versionData.getDeviceId());
                    FirebaseAnalytics.getInstance(clientContext).logEvent("cdClientId", clientBundle);

                    Context appIdContext = SplashActivity.this.getApplicationContext();
                    Bundle appIdBundle = AnalyticsHelper.buildEventBundle("category", "cappid", "label", SplashActivity.this.getPackageName());
                    FirebaseAnalytics.getInstance(appIdContext).logEvent("cappId", appIdBundle);

                    // The response is cached only after the update-dialog return, so a blocking
                    // update leaves the cached initial response unset.
                    DataCacheManager.getInstance().getInitialData().setInitialResponse(initialResponse);

                    if (initialResponse.getSessionKey() != null) {
                        // The session key is also stored under the "user_match_beginning"
                        // preference and logged as an analytics event.
                        AppUtils.putPrefString(SplashActivity.this, "user_match_beginning", initialResponse.getSessionKey());
                        Context sessionContext = SplashActivity.this.getApplicationContext();
                        Bundle sessionBundle = AnalyticsHelper.buildEventBundle("category", "cd_Session ID", "label", initialResponse.getSessionKey());
                        FirebaseAnalytics.getInstance(sessionContext).logEvent("cdSessionID", sessionBundle);
                    }

                    // Allowed web-view domains go into the ApiService singleton's delegate map,
                    // keyed by the ALLOWED_DOMAINS name. Without init values nothing is written
                    // and any earlier entry stays.
                    InitialValuesObject defaultValues = initialResponse.getInitValues();
                    if (defaultValues != null) {
                        String[] webViewsAllowedDomains = defaultValues.getWebViewsAllowedDomains();
                        ((HashMap) ApiService.getInstance().delegate).put(PolicyKey.ALLOWED_DOMAINS.name(), webViewsAllowedDomains);
                    }

                    // With a stored user segment, analytics gets the user id (when present) and
                    // isLoggedIn "yes". Setting isSignedUp to null clears that user property.
                    User user = (User) AppUtils.getUserSegment(SplashActivity.this);
                    if (user != null) {
                        String userId = user.getAnalyticsId();
                        FirebaseAnalytics mFirebaseAnalytics;

                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SplashActivity.this);
                        if (userId != null) {
                            mFirebaseAnalytics.setUserId(userId);
                            mFirebaseAnalytics.setUserProperty("userId", userId);
                        }

                        mFirebaseAnalytics.setUserProperty("isLoggedIn", "yes");
                        mFirebaseAnalytics.setUserProperty("isSignedUp", null);
                    }
                }

                landingShown = AppUtils.getPrefBoolean(SplashActivity.this, "KEY_IS_LANDING_PAGE_SHOWN");
                // A pending deep link skips the start-mode request. Example: openNextScreen(this,
                // true, 0) with no notification has preview true and start mode 0, which is
                // neither 1 nor 3, so Home opens and the splash is finished.
                if (GlobalState.getInstance().pendingDeepLink != null) {
                    openNextScreen(SplashActivity.this, true, 0);
                    SplashActivity.this.finish();
                } else {
                    boolean isLandingPageShown = landingShown;
                    // Both flags are taken before the start-mode request. SplashStartCallback gets
                    // them along with this activity and decides the next screen when the start
                    // mode arrives.
                    boolean isColdStart = resultData.isColdStart();
                    Single<StartModeResponse> startModeRequest = ((ApiService2) apiService.delegate).getStartMode()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread());
                    SplashStartCallback startCallback = new SplashStartCallback(SplashActivity.this, SplashActivity.this, isColdStart, isLandingPageShown);
                    // The callback is added to disposables right after subscribing, so a destroy
                    // before the reply disposes it.
                    startModeRequest.subscribe(startCallback);
                    disposables.add(startCallback);
                }
            }
        };
        initialDataRequest.subscribe(initialDataObserver);
        disposables.add(initialDataObserver);
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending init and start-mode subscriptions before the activity is torn
        // down, and leaves the composite usable.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Chooses the next screen. A notification launch always wins. Outside preview mode, the
     * landing page opens when the user is logged out and GlobalState.landingPageShown is false;
     * otherwise Home opens. In preview mode, startMode 1 opens the starting-match screen only when
     * no user profile is loaded, startMode 3 opens cold start, and every other value, including 1
     * with a profile, opens Home.
     */
    public static void openNextScreen(SplashActivity splashActivity, boolean previewMode, int startMode) {
        if (splashActivity.isNotification) {
            splashActivity.openStartScreen();
        } else if (!previewMode) {
            boolean isLandingPageRequired = (!AppUtils.isLoggedIn(splashActivity) && !GlobalState.landingPageShown);
            if (isLandingPageRequired) {
                splashActivity.startActivity(new Intent(splashActivity, LandingPageActivity.class));


                // Setting GlobalState.landingPageShown here makes later calls in this process skip
                // the landing page. The shown flag is also persisted, so the next launch reads it
                // back into landingShown.
                GlobalState.landingPageShown = true;
                AppUtils.putPrefBoolean(splashActivity, "KEY_IS_LANDING_PAGE_SHOWN", true);
            } else {
                splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));

            }
            // Only this non-preview branch passes the launch intent to DeepLinkHandler, and only
            // while the splash is not finishing.
            if (!splashActivity.isFinishing()) {
                DeepLinkHandler.handleIntent(splashActivity.getIntent());
            }
        } else if (startMode == 1 && DataCacheManager.getInstance().getUserProfile() == null) {
            // The match-start state is set both in memory and in preferences before the
            // starting-match screen opens.
            GlobalState.matchStartMode = true;
            AppUtils.setMatchStarted(splashActivity, true);
            splashActivity.startActivity(new Intent(splashActivity, StartingMatchActivity.class));
        } else if (startMode == 3) {
            splashActivity.startActivity(new Intent(splashActivity, ColdStartActivity.class));
            // The cold-start requirement is cleared right after the cold start screen is launched.
            GlobalState.getInstance().coldStartRequired = false;
        } else {
            splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
        }
    }

    /**
     * Always starts Home first, then opens at most one target screen on top of it, chosen by the
     * notification fields in priority order. When nothing matches, only Home is started and the
     * splash is not finished.
     */
    public final void openStartScreen() {
        // Only the VOD branch fills this bundle, with the product id.
        Bundle bundle = new Bundle();

        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        if (liveChannel != null) {
            // The channel is stored and a CHANNEL_NOTIFICATION action is registered. Home, already
            // started, handles the rest.
            AppUtils.saveChannelNotification(this.getApplicationContext(), liveChannel);
            TextHelper.getInstance().addListener(ListAction.CHANNEL_NOTIFICATION);
            finish();
        } else if (matchItem != null) {
            AppUtils.saveMatchNotification(this.getApplicationContext(), matchItem);
            TextHelper.getInstance().addListener(ListAction.MATCH_NOTIFICATION);
            finish();
        } else if (menuItem != null && vodItemId == null && moduleItem == null) {
            if (!isSubMenu) {
                Intent intent;
                // A menu whose search term is exactly "CANLI TV" opens the live TV channel list,
                // and any other menu opens menu detail.
                if (menuItem.getSearchTerm().equals("CANLI TV"))
                    intent = new Intent(SplashActivity.this, LiveTvChannelsActivity.class);
                else
                    intent = new Intent(SplashActivity.this, MenuDetailActivity.class);

                intent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                startActivity(intent);
                finish();
            } else {
                Intent packageDetailIntent = new Intent(this, PackageDetailActivity.class);
                packageDetailIntent.putExtra("TAG_EXTRA_PACKAGE_ID", menuItem.getId());
                packageDetailIntent.putExtra("TAG_EXTRA_PACKAGE_NAME", menuItem.getTitle());
                packageDetailIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                // Each sub-menu slug is compared with "/" plus slug, so slug "sports" matches
                // "/sports". If several match, the last one's index is kept. If none match, no
                // position extra is added.
                for (MenuListItem subMenuItem : menuItem.getSubMenu()) {
                    if (subMenuItem.getSlug().equals(CommonUtils.newBuilder("/").append(slug).toString())) {
                        packageDetailIntent.putExtra("TAG_EXTRA_SUB_MENU_ITEM_POS", menuItem.getSubMenu().indexOf(subMenuItem));
                    }
                }
                startActivity(packageDetailIntent);
                finish();
            }
        } else if (vodItemId != null) {
            Intent intent = new Intent(SplashActivity.this, ProductDetailActivity.class);
            bundle.putString("com.cyneria.iq.extra_selected_productid", vodItemId);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (moduleItem != null && menuItem != null) {
            Intent categoryDetailIntent = new Intent(this, CategoryDetailActivity.class);
            categoryDetailIntent.putExtra("TAG_EXTRA_CATEGORY_ID", moduleItem.getCategoryId());
            categoryDetailIntent.putExtra("TAG_EXTRA_PACKAGE_NAME", menuItem.getTitle());
            // This branch compares slugs without the "/" prefix. The last matching sub-menu's
            // title becomes the category name, and with no match the extra is left out.
            for (MenuListItem subMenuItem : menuItem.getSubMenu()) {
                if (subMenuItem.getSlug().equals(slug)) {
                    categoryDetailIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", subMenuItem.getTitle());
                }
            }
            categoryDetailIntent.putExtra("TAG_EXTRA_SUB_CATEGORY_NAME", moduleItem.getHeader());
            startActivity(categoryDetailIntent);
            finish();
        } else if (isWebUrl && this.uri != null) {
            try {
                Uri uri = Uri.parse(this.uri);
                Intent weblink = new Intent(Intent.ACTION_VIEW);
                weblink.setData(uri);
                startActivity(weblink);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
