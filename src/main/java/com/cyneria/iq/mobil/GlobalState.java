package com.cyneria.iq.mobil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.conviva.apptracker.configuration.NetworkConfiguration;
import com.conviva.apptracker.internal.emitter.Emitter;
import com.conviva.apptracker.internal.tracker.Subject;
import com.conviva.apptracker.internal.tracker.Tracker;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.SetTopBoxObject;

import unnamed.AnalyticsManager;
import unnamed.ContentDetails;
import unnamed.DownloadConfig;
import unnamed.LinkType;
import unnamed.OfflineDownloadManager;
import unnamed.PageTracker;
import unnamed.PersistentCookieStore;
import unnamed.TaskRunner;
import unnamed.PlayerDefaults;

/**
 * The application object. It holds the app-wide state that screens share: the server environment,
 * the screen in front, pending deep links and intents, set-top box pairing and the flags that the
 * start, login and home flows hand to each other.
 */
public class GlobalState extends Application implements Application.ActivityLifecycleCallbacks {

    public static GlobalState instance;

    // Set once the landing page was shown in this process, so later starts skip it.
    public static boolean landingPageShown = false;
    public static boolean isKidsMode = false;
    public static boolean kidsModeEnabled = false;
    public static boolean profilingDisabled = false;
    public static boolean landingPageDisabled = false;
    // Set when the start mode is "match begins".
    public static boolean matchStartMode = false;
    // Set when the subscribe page was opened from the match-start screen.
    public static boolean subscribeOpenedFromMatch = false;
    // Set while the live chat is minimised, so Home shows the chat bubble.
    public static boolean liveChatMinimised = false;
    // The live chat URL last opened.
    public static String liveHelpInfo;

    public LinkType appState = PlayerDefaults.DEFAULT_STATE;
    // Team colours JSON from remote config, read by the match statistics.
    public String teamColors;
    public Activity currentActivity;
    // True while a set-top box cast session plays.
    public boolean castSessionActive = false;
    // The content that the cast session plays; the cast view shows its titles.
    public ContentDetails castContent;
    public Boolean hasConnectedTVBox = Boolean.FALSE;
    // Name of the paired set-top box.
    public String setTopBoxName;
    // A set-top box was found / is paired.
    public boolean setTopBoxFound = false;
    public boolean setTopBoxPaired = false;
    // The paired set-top box the remote and the cast view use.
    public SetTopBoxObject setTopBox;

    public Uri pendingDeepLink;
    public boolean deepLinkConsumed = false;
    public Intent pendingIntent;
    public Boolean menuItemLaunched = Boolean.FALSE;
    // The top menu category and its sub-category that the category screens show.
    public MenuCategoriesModel menuCategories;
    public MenuCategoriesModel secondaryMenuCategories;
    // The categories that were in front when a banner opened a detail screen.
    public MenuCategoriesModel savedPrimaryState;
    public MenuCategoriesModel savedSecondaryState;

    public boolean favoritesChanged = false;
    public boolean firstLaunch = false;
    public boolean coldStartRequired = false;
    public boolean coldStartPending = false;
    public boolean showColdStart = false;
    public boolean loginRequired = false;
    public boolean loginRequiredFlag = false;
    public boolean loginCompleted = false;
    public boolean isLoggedIn = false;
    public boolean isGuestSession = false;
    public boolean navigationAllowed = false;
    // A password-change dialog is pending.
    public boolean chatOpen = false;
    public boolean showPasswordChangeDialog = false;
    public boolean showSecureDeviceDialog = false;
    public boolean awaitingDeviceRegistration = false;
    public boolean sportsModeEnabled = false;
    public boolean offlineModeEnabled = false;
    public boolean offlineModeIsEnabled = false;
    public boolean matchScreenOpen = false;
    /** The Conviva app tracker; AnalyticsManager gives its subject the signed-in user id. */
    public Tracker eventTracker;

    public static GlobalState getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // Both HTTP stacks read the login cookie from here; PersistentCookieStore keeps it across starts.
        java.net.CookieHandler.setDefault(new java.net.CookieManager(new PersistentCookieStore(this), java.net.CookiePolicy.ACCEPT_ALL));
        // Screen views: every activity and fragment that resumes is reported as a page load.
        PageTracker.getInstance().application = this;
        registerActivityLifecycleCallbacks(PageTracker.getInstance().activityCallbacks);
        // The two analytics trackers that AnalyticsManager hands the signed-in user's id to.
        AnalyticsManager.getInstance().tracker = new com.google.android.gms.analytics.Tracker();
        eventTracker = new Tracker.TrackerBuilder(new Emitter("CAT", new NetworkConfiguration()), "CAT", "", getPackageName(), this).build();
        eventTracker.setSubject(new Subject(this));
        // The download service, the player and Splash take the manager from here; downloads are
        // tagged with the logged-in user's mail.
        OfflineDownloadManager downloadManager = new OfflineDownloadManager(this, new DownloadConfig());
        downloadManager.setCurrentUserProvider(() -> {
            String userMail = getSharedPreferences("dtiqprefsv2", MODE_PRIVATE).getString("com.cyneria.iq.usermail", "");
            return userMail.isEmpty() ? null : userMail;
        });
        OfflineDownloadManager.sharedInstance = downloadManager;
        // The push SDK (Obsalio) starts with the app, so pushes and its inbox reach it.
        new TaskRunner(this, 15).run();
    }

    public MenuCategoriesModel getMenuCategories() {
        return menuCategories;
    }

    public MenuCategoriesModel getSecondaryMenuCategories() {
        return secondaryMenuCategories;
    }

    public void setProfilingDisabled(Boolean disabled) {
        profilingDisabled = disabled;
    }

    /**
     * Hands the push token to BackendRegistrationService, which registers it with the backend
     * (api/adddevicetoken).
     */
    public void startBackendRegistration(Context context, String token) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.cyneria.iq.mobil.fcm.BackendRegistrationService");
        intent.putExtra("com.cyneria.iq.extra_token", token);
        context.startService(intent);
    }

    /**
     * Runs when a dialog that held the user back (password change, match screen) has closed: once
     * none is left open, the cold start screen that the login asked for opens over the screen in
     * front.
     */
    public void redirectIfNeeded() {
        if (chatOpen || matchScreenOpen || currentActivity == null) {
            return;
        }
        if (coldStartRequired || showColdStart) {
            coldStartRequired = false;
            showColdStart = false;
            // Named by class name: the cold start screen is not in the build yet.
            currentActivity.startActivity(new Intent().setClassName(currentActivity,
                    "com.cyneria.iq.mobil.provider.view.coldStart.ColdStartActivity"));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
