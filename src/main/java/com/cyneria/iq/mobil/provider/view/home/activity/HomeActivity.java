/*
 * Hosts the home screen: a bottom navigation bar whose four pages live as fragments in one
 * container and are switched by showPage, which hides the visible fragment and shows the target,
 * reusing a fragment found by its tag or adding a new one. While a switch is in flight,
 * isPageTransitionPresent makes onNavigationItemSelected ignore taps until finishPageTransition or
 * endPageTransition clears it, and currentPage is set only from the commit callback.
 * onActionReceived reacts to login, logout and notification actions, and handleDeepLink turns a
 * link's query into the matching screen or request. onCreate must call setContentView before
 * initViews, and initViews before showPage, because both read views from the layout.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyneria.iq.fragments.dialog.LowDiskSpaceDialog;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.OimUrlModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obsalio.Obsalio;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.AddressUtils;
import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.ApiResponseObserver;
import unnamed.AppUtils;
import unnamed.BackgroundThread;
import unnamed.BaseFragment;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher4;
import unnamed.DismissRunnable;
import unnamed.DispatchingClickListener;
import unnamed.ErrorForwardingCallback;
import unnamed.ErrorModel;
import unnamed.ErrorResponseListener;
import unnamed.GooglePlayBillingManager;
import unnamed.HomeActivityCallback;
import androidx.appcompat.view.menu.MenuView;
import unnamed.JsonRequest;
import unnamed.ListAction;
import unnamed.LiveBlackoutHelper;
import unnamed.LiveSportsSliderCallback;
import unnamed.LoadStatusLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MatchRepository;
import unnamed.MediaPlaybackHelper;
import unnamed.PageTransitionCallback;
import unnamed.ProductDetailCallback;
import unnamed.ProductDetailListener;
import unnamed.DataCacheManager;
import unnamed.RemoteControllerActivity;
import io.reactivex.internal.util.OpenHashSet;
import unnamed.RxBus;
import unnamed.WebIntentBuilder;
import unnamed.TextHelper;
import unnamed.UserType;
import unnamed.VolleyManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.res.ResourcesCompat;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class HomeActivity extends RemoteControllerActivity implements BottomNavigationView.OnNavigationItemSelectedListener, ProductDetailListener {

    private static final String TAG = "HomeActivity";
    /**
     * Registered in initViews and removed by alignProfileCard once the account tab has a width, so
     * the card is placed after the first real layout.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            () -> alignProfileCard(this);
    /**
     * Receives the local "Permission" broadcast that initViews sends right after registering this
     * receiver, so each initViews call ends with one pass of this work on a background thread.
     */
    public BroadcastReceiver mPermissionRequested = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            HomeActivity homeActivity = HomeActivity.this;
            CallbackDispatcher4 callback = new CallbackDispatcher4(homeActivity, 18);
            new BackgroundThread(homeActivity, callback).start();
        }
    };
    /**
     * Null until the first page transition commits; onCreate restores it from saved state so a
     * recreated activity comes back to the same tab.
     */
    private HomePage currentPage;
    /**
     * The platform's medium animation time, used as the delay before a smooth transition is
     * treated as finished.
     */
    private int fragmentTransitionAnimationDuration;
    public static final int NO_OP_VALUE;
    /**
     * Created in onCreate on the main thread, so the runnables posted to it by
     * finishPageTransition run there.
     */
    private Handler pageTransitionStatusHandler;
    /**
     * Emits once in onDestroy, ending the RxBus subscription made in onCreate through takeUntil.
     */
    private final PublishSubject<Boolean> destroyedSignal = PublishSubject.create();
    /**
     * Set by showPage and cleared when the transition ends; while true, bottom bar taps are
     * refused.
     */
    private boolean isPageTransitionPresent;
    private RelativeLayout relativeLChat;
    private Context mContext;
    private DrawerLayout drawerLayoutMain;
    /**
     * Each home has its own bar, so a second home started on top does not take over this one's.
     */
    private BottomNavigationView navigationView;
    /**
     * Static so selectAccountTab can reach a bar without an instance. The most recent initViews
     * call decides which view it holds.
     */
    private static BottomNavigationView latestNavigationView;
    private MenuView.ItemView itemView;
    private SharedPreferences preferences;

    static {
        NO_OP_VALUE = 0;
    }

    private static final HomePage DEFAULT_HOME_PAGE = HomePage.MAIN_PAGE;

    /**
     * Side of the drawer that holds the remote controller; every open, close and lock check uses
     * this same value.
     */
    private static final int REMOTE_CONTROLLER_GRAVITY = 8388611;

    /**
     * Container that holds all page fragments; showPage and onResume add fragments only here.
     */
    private static final int FRAGMENT_CONTENT_ID = R.id.fl_main;

    /**
     * Bundle key under which onSaveInstanceState keeps currentPage, and onCreate reads it back.
     */
    private static final String KEY_STATE_CURRENT_PAGE = "current_page";

    public HomeActivity() {
        isPageTransitionPresent = false;
        currentPage = null;
    }

    /**
     * Static entry point that receives the activity explicitly; a null action is ignored.
     */
    public static void onActionReceived(HomeActivity activity, ListAction action) {
        if (action != null) {
            switch (action) {
                case LOGIN_COMPLETED:
                case LOGOUT_COMPLETED: {
                    // Clearing the store drops every view model tied to this activity, so pages
                    // rebuilt after a login or logout do not reuse the old user's data.
                    activity.getViewModelStore().clear();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    boolean pagesFound = false;
                    // Each page's fragment is looked up by its tag, the fragment class name, so
                    // every page added by showPage is found here.
                    for (HomePage page : HomePage.values()) {
                        Fragment fragment = fragmentManager.findFragmentByTag(page.getTag());
                        if (fragment != null) {
                            fragmentTransaction.remove(fragment);
                            pagesFound = true;
                        }
                    }
                    // Nothing is removed when no page fragment exists yet. In that case there is
                    // nothing to wait for, and showPage(null, false) runs at once, which resets
                    // currentPage through its commit callback.
                    if (pagesFound) {
                        // the pages are rebuilt once the old fragments are gone
                        DismissRunnable runnable = new DismissRunnable(activity, 13);
                        fragmentTransaction.runOnCommit(runnable);
                        fragmentTransaction.commit();
                    } else {
                        activity.showPage(null, false);
                    }
                    // The menu is rebuilt from its resource and initViews rebinds the views, which
                    // restores the account tab's title and icon for the new user's profile.
                    activity.navigationView.getMenu().clear();
                    activity.navigationView.inflateMenu(R.menu.navigation_main);
                    activity.initViews();
                    break;
                }
                case CHANNEL_NOTIFICATION: {
                    Context applicationContext = activity.getApplicationContext();
                    // The pending channel is kept as JSON in private preferences; it is read here
                    // and then cleared with a null save, so the same notification is not opened
                    // twice.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);
                    LiveChannelsObject channel = AppUtils.gson.fromJson(
                            sharedPreferences.getString("channel_notification", null), LiveChannelsObject.class);
                    // The "push_click" source tag is passed on so the opened channel is attributed
                    // to the notification.
                    new LiveBlackoutHelper(activity).openLiveChannel(activity, activity.getSupportFragmentManager(), channel, "push_click");
                    AppUtils.saveChannelNotification(activity.getApplicationContext(), null);
                    break;
                }
                case MATCH_NOTIFICATION: {
                    Context applicationContext = activity.getApplicationContext();
                    // Same pattern as the channel case, but for a match: read the stored JSON,
                    // open the live event, then clear the stored value.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);
                    LiveSportsItem match = AppUtils.gson.fromJson(
                            sharedPreferences.getString("match_notification", null), LiveSportsItem.class);
                    new LiveBlackoutHelper(activity).openLiveEvent(activity, match, null, "push_click");
                    AppUtils.saveMatchNotification(activity.getApplicationContext(), null);
                    break;
                }
                case OBSALIO_NOTIFICATION: {
                    Intent intent = activity.getIntent();
                    // A VIEW intent carries its own link and wins; only without one is a link
                    // waiting in the global state replayed, and only if it was not yet consumed.
                    if ("android.intent.action.VIEW".equals(intent.getAction())) {
                        activity.handleDeepLink(intent.getData());
                        break;
                    }
                    if (GlobalState.getInstance().pendingDeepLink != null && !GlobalState.getInstance().deepLinkConsumed) {
                        activity.handleDeepLink(GlobalState.getInstance().pendingDeepLink);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default preferences are loaded before any view work; other settings here come from the
        // "dtiqprefsv2" file instead.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        getWindow().setBackgroundDrawableResource(R.color.default_window_color);
        fragmentTransitionAnimationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        pageTransitionStatusHandler = new Handler();

        if (savedInstanceState != null) {
            currentPage = (HomePage) savedInstanceState.getSerializable(KEY_STATE_CURRENT_PAGE);
        }

        final User user = (User) AppUtils.getUserSegment(HomeActivity.this);
        // Crash reports are tagged with the user's analytics id, or with null when there is no
        // user segment.
        FirebaseCrashlytics.getInstance().setUserId(user != null ? user.getAnalyticsId() : null);

        setContentView(R.layout.activity_home);
        initViews();


        mContext = this;


        // The first page is shown without animation; on a fresh start this is MAIN_PAGE, after
        // recreation the restored page.
        showPage(currentPage == null ? DEFAULT_HOME_PAGE : currentPage, false);

        // Registers this activity with the shared helper, then observes the helper's load status
        // with this activity as lifecycle owner, so the observer is removed on destroy.
        TextHelper.getInstance().addEntry(this, new HomeActivityCallback(this));
        TextHelper textHelper = TextHelper.getInstance();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 17);
        ((LoadStatusLiveData) textHelper.second).observe(this, callbackDispatcher);
        // Events of this type from the bus reach a new callback for this activity until
        // destroyedSignal fires in onDestroy.
        RxBus.getInstance()
                .toObservable(AddressUtils.class)
                .takeUntil(destroyedSignal)
                .subscribe(new HomeActivityCallback(this));
        Obsalio.enablePopupPresentation();
        // Resets the stored match-started flag each time the home screen is created.
        AppUtils.setMatchStarted(this, false);

        // Obtains the billing manager with this context as soon as the home screen starts.
        GooglePlayBillingManager.getInstance(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The chat bubble follows the global minimised flag, which may have changed while another
        // screen was in front.
        AppUtils.setVisibilityFlag(relativeLChat, GlobalState.liveChatMinimised);

        // Broadcasts a media control message with control type 3 each time the home screen comes
        // back to the front.
        this.sendBroadcast(new Intent("pip_media_control").putExtra("control_type", 3));
        // The dialog's static flag is consumed once here: it is reset first, then the list page is
        // opened with hasPendingIndex set on its fragment.
        if (LowDiskSpaceDialog.isShown) {
            LowDiskSpaceDialog.isShown = false;
            currentPage = HomePage.LIST;
            navigationView.getMenu().findItem(R.id.navigation_list).setChecked(true);
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // This path bypasses showPage, so isPageTransitionPresent is not set and the bar's
            // listener stays attached while the list item is checked.
            Class fragmentClass = currentPage.fragmentClass;
            String tag = currentPage.getTag();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
            // An already added list fragment is reused; otherwise a new one is created from the
            // page's class before hasPendingIndex is set.
            if (targetFragment != null && targetFragment.isAdded()) {
                ((ListFragment) targetFragment).hasPendingIndex = true;
                fragmentTransaction.show(targetFragment);
                fragmentTransaction.replace(FRAGMENT_CONTENT_ID,
                        targetFragment,
                        null);
                fragmentTransaction.commit();
            } else {
                targetFragment = Fragment.instantiate(this, fragmentClass.getName(), null);
                ((ListFragment) targetFragment).hasPendingIndex = true;
                fragmentTransaction.add(FRAGMENT_CONTENT_ID, targetFragment, tag);
                fragmentTransaction.replace(FRAGMENT_CONTENT_ID,
                        targetFragment,
                        null);
                fragmentTransaction.commit();
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // HomePage is an enum and thus serializable, so the current page fits directly in the
        // bundle; a null page is stored as null.
        outState.putSerializable(KEY_STATE_CURRENT_PAGE, currentPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // Removes the receiver registered in initViews before the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPermissionRequested);
        destroyedSignal.onNext(Boolean.TRUE);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back is handled in priority order: an open drawer closes first, then any page other than
        // MAIN_PAGE goes back to it, and only on MAIN_PAGE does the activity take the default back
        // action.
        if (drawerLayoutMain.isDrawerOpen(REMOTE_CONTROLLER_GRAVITY)) {
            drawerLayoutMain.closeDrawer(REMOTE_CONTROLLER_GRAVITY);
        } else if (currentPage != DEFAULT_HOME_PAGE) {
            if (currentPage == HomePage.LIST) {
                // The cast assumes the visible fragment is the list page, since currentPage is
                // LIST.
                ListFragment listFragment = (ListFragment) getCurrentFragment();
                // While the list is being edited, back sends ENABLE_EDITABLE_LIST instead of
                // leaving the page; isEditing is then read again, so the page switch follows
                // whatever value it holds after that call.
                if (listFragment.isEditing)
                    TextHelper.getInstance().addListener(ListAction.ENABLE_EDITABLE_LIST);
                if (!listFragment.isEditing)
                    showPage(DEFAULT_HOME_PAGE, true);
            } else {
                showPage(DEFAULT_HOME_PAGE, true);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onRemoteControllerFound() {
        super.onRemoteControllerFound();
        // The drawer can be swiped open only while a remote controller is connected; once it is
        // lost the drawer is locked shut.
        drawerLayoutMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public final void onRemoteControllerLost() {
        super.onRemoteControllerLost();
        drawerLayoutMain.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public final void onRemoteControllerDisabled() {
        // Opens the remote controller drawer directly, without calling the superclass.
        drawerLayoutMain.openDrawer(REMOTE_CONTROLLER_GRAVITY);
    }

    @Override
    public final void stopSearch() {
        // Ending a search closes the remote controller drawer.
        drawerLayoutMain.closeDrawer(REMOTE_CONTROLLER_GRAVITY);
    }

    @Override
    public final void prepareFragmentTransaction() {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only one transition is tracked at a time: the flag set here is cleared later by
     * finishPageTransition or endPageTransition. A null newPage removes the visible fragment and
     * selects nothing.
     */
    public final void showPage(HomePage newPage, boolean isSmoothTransition) {
        isPageTransitionPresent = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isSmoothTransition) {
            if (currentPage == null) {
                // With no current page there is no direction to compare, so a plain fade is used.
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            } else {
                // Direction comes from enum order: from MAIN_PAGE to LIST,
                // MAIN_PAGE.compareTo(LIST) is negative, so the open animations play; from ACCOUNT
                // back to MAIN_PAGE it is positive, so the close animations play.
                boolean isForwardTransition = currentPage.compareTo(newPage) < 0;
                int enterAnimation = isForwardTransition ?
                        R.anim.fragment_open_enter :
                        R.anim.fragment_close_enter;
                int exitAnimation = isForwardTransition ?
                        R.anim.fragment_open_exit :
                        R.anim.fragment_close_exit;
                // Pop animations are 0 because these transactions are not added to the back stack
                // here.
                fragmentTransaction.setCustomAnimations(enterAnimation, exitAnimation, 0, 0);
            }

        }
        // Read before the transaction commits, so this is the fragment visible before the switch,
        // or null on first start.
        Fragment fragmentToHide = getCurrentFragment();
        if (newPage == null) {
            if (fragmentToHide != null)
                fragmentTransaction.remove(fragmentToHide);
        } else {
            if (fragmentToHide != null) {
                // hide throws when the fragment is attached to a different FragmentManager.
                fragmentTransaction.hide(fragmentToHide);
            }
            Class fragmentClass = newPage.fragmentClass;
            String tag = newPage.getTag();
            // The tag is the fragment class name, so the page's fragment is found again on later
            // switches and after recreation.
            Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
            if (targetFragment != null && targetFragment.isAdded()) {

                fragmentTransaction.show(targetFragment);
            } else {
                targetFragment = Fragment.instantiate(this, fragmentClass.getName(), null);
                // A new fragment is added with its tag so that later lookups by tag find it
                // instead of creating a second copy.
                fragmentTransaction.add(FRAGMENT_CONTENT_ID, targetFragment, tag);
            }

            // The bar is synced only when its selection differs, which happens when a page is
            // shown from code, not from a tap.
            int targetMenuItemId = newPage.navigationId;
            BottomNavigationView bottomNavigationView = navigationView;
            if (bottomNavigationView.getSelectedItemId() != targetMenuItemId) {
                // Detaching the listener keeps setSelectedItemId from re-entering
                // onNavigationItemSelected and logging a menu click for a change made by code.
                bottomNavigationView.setOnNavigationItemSelectedListener(null);
                bottomNavigationView.setSelectedItemId(targetMenuItemId);
                bottomNavigationView.setOnNavigationItemSelectedListener(this);
            }
        }
        PageTransitionCallback pageTransitionCallback =
                new PageTransitionCallback(this, isSmoothTransition, newPage);
        // This callback runs only after this transaction has committed, carrying the same
        // isSmoothTransition and newPage.
        fragmentTransaction.runOnCommit(pageTransitionCallback);
        fragmentTransaction.commit();
    }


    /**
     * Runs after a page transaction commits. A smooth switch keeps the transition flag set for the
     * animation duration and posts a runnable after that delay; an instant switch clears it here.
     * currentPage is updated in both cases.
     */
    public static void finishPageTransition(HomeActivity activity, boolean isSmoothTransition, HomePage newPage, int filterCategoryIndex) {
        if (isSmoothTransition)
            activity.pageTransitionStatusHandler.postDelayed(
                    new DismissRunnable(activity, 15),
                    activity.fragmentTransitionAnimationDuration);
        else activity.isPageTransitionPresent = false;
        activity.currentPage = newPage;
        // -1 means no tab to select; any other value picks that tab of the list page, for example
        // 1 selects its second tab, and only if the visible fragment is the list page.
        if (filterCategoryIndex != -1) {
            if (activity.getCurrentFragment() instanceof ListFragment)
                ((ListFragment) activity.getCurrentFragment()).tabLayout.getTabAt(filterCategoryIndex).select();
        }
    }

    /**
     * Returns the first visible fragment whose exact class equals a page's class, checking pages
     * in enum order; a subclass does not match, and null is returned when no page fragment is
     * visible yet.
     */
    public final Fragment getCurrentFragment() {
        for (HomePage tab : HomePage.values()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment.getClass() == tab.fragmentClass && fragment.isVisible()) {
                    return fragment;
                }
            }
        }

        return null;
    }

    /**
     * The OIM address is fetched on the io scheduler and handled on the main thread; callers pass
     * null for the home link and "buy" for the purchase link.
     */
    public final void openOimUrl(final String action) {
        Disposable[] disposables = new Disposable[1];
        Single<OimUrlModel> request = ApiClient.getService().getOimUrl(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ApiResponseObserver<OimUrlModel> observer = new ApiResponseObserver<OimUrlModel>(this) {
            @Override
            public final void onResult(OimUrlModel response, ErrorModel error) {
                super.onResult(response, error);

                // The web screen opens only when the response holds a non-empty URL; otherwise
                // nothing further happens after the base handling.
                if (response.getOimUrl() != null && response.getOimUrl().getUrl() != null && !response.getOimUrl().getUrl().equals("")) {
                    Intent intent = WebIntentBuilder.create(HomeActivity.this, response.getOimUrl().getUrl());
                    startActivity(intent);
                }
            }

            @Override
            public final void onError(Throwable error) {
                super.onError(error);
            }
        };
        request.subscribe(observer);
        disposables[0] = observer;
        OpenHashSet retryer = new OpenHashSet<>(2);
        for (Disposable disposable : disposables) {
            Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
            retryer.add(disposable);
        }
    }

    /**
     * The parameters are checked in a fixed priority order, and only the first one present is
     * handled: pid, cid, mid, chid, package, mypackages, settingsmyapps, the two OIM queries,
     * secure_device, haftanin_maclari. A null Uri is ignored. Each branch clears pendingDeepLink
     * so the OBSALIO path does not replay the same link.
     */
    public final void handleDeepLink(Uri data) {
        if (data != null) {
            data.toString();
            if (data.getQueryParameter("pid") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                // The product id is trimmed, then sent in a JSON body with a fixed source category
                // of "0"; the detail arrives through the response handler and errors through the
                // error listener.
                String productId = data.getQueryParameter("pid").trim();
                ProductDetailCallback responseHandler = new ProductDetailCallback(this);
                Context context = mContext;
                JSONObject body = new JSONObject();
                try {
                    body.put("ProductId", productId);
                    body.put("CategoryIdFrom", "0");
                } catch (JSONException e) {
                }
                String url = new ApiEndpoints<>().getProductDetailsPath;
                JsonRequest request = new JsonRequest<>(1, url, body.toString(), ProductDetailModel.class,
                        responseHandler,
                        new ErrorResponseListener(context, new ErrorForwardingCallback(this, 0)));
                // The request goes through the shared request queue, so the call returns at once
                // and the result comes later.
                VolleyManager.getInstance(context).addToRequestQueue(request);
            } else if (data.getQueryParameter("cid") != null) {
                // The category id may hold up to two useful segments split by "/"; the first is
                // compared with the menu items' search terms.
                String categoryId = data.getQueryParameter("cid").trim();
                ArrayList<MenuListItem> menuListItems = (ArrayList<MenuListItem>) DataCacheManager.getInstance().getMenuListItems();
                // With no cached menu the pending link is kept, so it can still be replayed once
                // the menu is loaded.
                if (!menuListItems.isEmpty()) {
                    GlobalState.getInstance().pendingDeepLink = null;
                }
                // leaving this block means a matching screen was opened
                categorySearch:
                {
                    if (!categoryId.isEmpty()) {
                        String[] categoryIds = categoryId.split("/");

                        if (categoryIds.length > 0) {
                            // Links write the live TV term with an underscore, while the menu
                            // item's search term uses a space, so the first segment is rewritten
                            // before comparing.
                            if (categoryIds[0].equals("CANLI_TV")) {
                                categoryIds[0] = "CANLI TV";
                            }
                            for (MenuListItem item : menuListItems) {
                                // A single-segment id checks every menu item's sub-menus and
                                // modules; a longer id only checks items whose search term equals
                                // its first segment.
                                if (item.getSearchTerm().equals(categoryIds[0]) || categoryIds.length == 1) {
                                    // The menu item itself opens for an exact term with no second
                                    // segment or with "TUMU" as the second one; for example "SPOR"
                                    // or "SPOR/TUMU" opens the live sports screen, while any other
                                    // matched term opens the menu detail screen.
                                    if (item.getSearchTerm().equals(categoryIds[0])
                                            && (categoryIds.length == 1 || (categoryIds.length == 2) && categoryIds[1].equals("TUMU"))) {
                                        Intent intent;
                                        if (categoryIds[0].equals("CANLI TV")) {
                                            intent = new Intent(mContext, LiveTvChannelsActivity.class);
                                            intent.putExtra("EXTRA_CHANNEL_FILTER_NAME", item.getTitle());
                                        } else if (categoryIds[0].equals("SPOR")) {
                                            intent = new Intent(mContext, LiveSportsActivity.class);
                                        } else {
                                            intent = new Intent(mContext, MenuDetailActivity.class);
                                        }
                                        intent.putExtra("TAG_EXTRA_MENU_ITEM", item);
                                        startActivity(intent);
                                        break categorySearch;
                                    }
                                    for (MenuListItem subMenuListItem : item.getSubMenu()) {
                                        // For ids without exactly two segments, every module of
                                        // each sub-menu is compared with the whole id; with two
                                        // segments, the sub-menu whose search term equals the
                                        // whole id opens the package screen at that sub-menu's
                                        // position.
                                        if (categoryIds.length != 2) {
                                            for (ModuleListItem moduleListItem : subMenuListItem.getModuleList()) {
                                                if (moduleListItem.getCategoryId().equals(categoryId)) {
                                                    Intent intent = new Intent(mContext, CategoryDetailActivity.class);
                                                    intent.putExtra("TAG_EXTRA_CATEGORY_ID", moduleListItem.getCategoryId());
                                                    intent.putExtra("TAG_EXTRA_CATEGORY_NAME", moduleListItem.getHeader());
                                                    intent.putExtra("TAG_CONTENT_NO_MESSAGE", moduleListItem.getEmptyContentMessage());
                                                    startActivity(intent);
                                                    break categorySearch;
                                                }
                                            }
                                        } else if (subMenuListItem.getSearchTerm().equals(categoryId)) {
                                            Intent intent = new Intent(mContext, PackageDetailActivity.class);
                                            intent.putExtra("TAG_EXTRA_PACKAGE_ID", item.getId());
                                            intent.putExtra("TAG_EXTRA_PACKAGE_NAME", item.getTitle());
                                            intent.putExtra("TAG_EXTRA_MENU_ITEM", item);
                                            intent.putExtra("TAG_EXTRA_SUB_MENU_ITEM_POS", item.getSubMenu().indexOf(subMenuListItem));
                                            startActivity(intent);
                                            break categorySearch;
                                        }
                                    }

                                    // Last, the item's own modules are compared with the final
                                    // segment: for "FILM/123", a module with category id "123"
                                    // under the "FILM" item opens its category screen.
                                    for (ModuleListItem moduleListItem : item.getModuleList()) {
                                        if (moduleListItem.getCategoryId().equals(categoryIds[categoryIds.length - 1])) {
                                            Intent intent = new Intent(mContext, CategoryDetailActivity.class);
                                            intent.putExtra("TAG_EXTRA_CATEGORY_ID", moduleListItem.getCategoryId());
                                            intent.putExtra("TAG_EXTRA_CATEGORY_NAME", moduleListItem.getHeader());
                                            intent.putExtra("TAG_CONTENT_NO_MESSAGE", moduleListItem.getEmptyContentMessage());
                                            startActivity(intent);
                                            break categorySearch;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when no menu entry matched. A logged-out user whose id is
                    // "login", "giris" or "giriş" in any case goes to the login screen at the top
                    // of a new task; every other case starts a new home screen marked as an
                    // external call.
                    if (!AppUtils.isLoggedIn(mContext) && (categoryId.equalsIgnoreCase("login") || categoryId.equalsIgnoreCase("giris") || categoryId.equalsIgnoreCase("giriş"))) {
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent.putExtra("com.cyneria.iq.is_external_call", true);
                        startActivity(intent);
                    }
                }
            } else if (data.getQueryParameter("mid") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                String mac_id = data.getQueryParameter("mid").trim();
                if (mac_id != null) {
                    // The match is fetched by its id and handled on the main thread by the sports
                    // slider callback, which gets this activity both as context and as host.
                    Single request = new MatchRepository().getMatch(mac_id).observeOn(AndroidSchedulers.mainThread());
                    LiveSportsSliderCallback callback = new LiveSportsSliderCallback(this, this, mac_id);
                    request.subscribe(callback);
                    Objects.requireNonNull(callback, "disposable is null");
                    try {
                        new OpenHashSet<>(16).add(callback);
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            } else if (data.getQueryParameter("chid") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                String chid = data.getQueryParameter("chid").trim();
                // The channel is opened by id alone, with the secondary menu's title as its
                // category and the notification source tag.
                new LiveBlackoutHelper(this).openChannel(this, getSupportFragmentManager(), "", chid,
                        "", GlobalState.getInstance().getSecondaryMenuCategories().getTitle(), "push_click");
            } else if (data.getQueryParameter("package") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                // The parameter value is appended directly to the OTT packages URL from the
                // initial data, with no separator added, so the link must carry the exact path
                // suffix.
                String url = data.getQueryParameter("package").trim();
                InitialDataModel.InitialResponse responseInitialData = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                if (responseInitialData != null) {
                    User currentUser = (User) AppUtils.getUserSegment(this);
                    // A user counts as OTT only when a user segment exists and its type maps to
                    // OTT; the packages screen opens for logged-out users or OTT users, and for
                    // nobody else.
                    boolean isOttDeepLink = currentUser != null ? UserType.get(currentUser.getUserType()).equals(UserType.OTT) : false;
                    if (!AppUtils.isLoggedIn(this) || isOttDeepLink) {
                        startActivity(CardSubscribeActivity.createIntent(this, responseInitialData.getInitValues().getOttPackagesUrl() + url));
                    }
                }

            } else if (data.getQueryParameter("mypackages") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                // Same rule as the package link, but it opens the profile screen on its packages
                // tab instead of a web URL.
                if (DataCacheManager.getInstance().getInitialData().getInitialResponse() != null) {
                    User currentUser = (User) AppUtils.getUserSegment(this);
                    boolean isOttDeepLink = currentUser != null ? UserType.get(currentUser.getUserType()).equals(UserType.OTT) : false;
                    if (!AppUtils.isLoggedIn(this) || isOttDeepLink) {
                        startActivity(ProfileActivity.createIntent(this, ApiEndpoints.packagesTabQuery));
                    }
                }

            } else if (data.getQueryParameter("settingsmyapps") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                // The intent carries both the app_package and app_uid extras and
                // Settings.EXTRA_APP_PACKAGE, so the notification settings screen can find this
                // app whichever form it reads.
                Intent intent = new Intent();
                String ACTION_APP_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";

                intent.setAction(ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                startActivity(intent);
            } else if (Objects.equals(data.getQuery(), "OIM_Anasayfa")) {
                GlobalState.getInstance().pendingDeepLink = null;
                openOimUrl(null);
            } else if (Objects.equals(data.getQuery(), "OIM_SatinAl")) {
                GlobalState.getInstance().pendingDeepLink = null;
                openOimUrl("buy");
            } else if (data.getQueryParameter("secure_device") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                // mContext is set in onCreate, so a link that arrives before that is dropped here
                // while pendingDeepLink is still cleared.
                if (mContext != null) {
                    Single<UserDeviceCommonResponse> request = ApiClient.getService().getUserDevice().observeOn(AndroidSchedulers.mainThread());
                    DeviceVerificationCallback callback = new DeviceVerificationCallback(this, this);
                    request.subscribe(callback);
                    Objects.requireNonNull(callback, "disposable is null");
                    try {
                        new OpenHashSet<>(16).add(callback);
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            } else if (data.getQueryParameter("haftanin_maclari") != null) {
                GlobalState.getInstance().pendingDeepLink = null;
                // This link opens no screen here; it only raises the global loginRequired flag for
                // other code to act on.
                GlobalState.getInstance().loginRequired = true;
            }
            // The intent data is cleared so that a later OBSALIO_NOTIFICATION does not handle the
            // same VIEW link a second time.
            getIntent().setData(null);
        }
    }

    /**
     * Called from onCreate and again after each login or logout, so every step here must be safe
     * to repeat: the receiver is unregistered before it is registered, and the profile card is
     * shown or hidden and the account tab's title and icon set on every call.
     */
    public final void initViews() {

        drawerLayoutMain =
                findViewById(R.id.dl_main);
        navigationView =
                findViewById(R.id.bnv_main);
        // Overwritten on each call, so the static field always points to the bar of the home
        // screen that ran initViews last.
        latestNavigationView = navigationView;
        relativeLChat =
                findViewById(R.id.rl_chat);
        CardView profileCard = findViewById(R.id.profileCardView);

        navigationView.setOnNavigationItemSelectedListener(this);
        AppUtils.setVisibilityFlag(relativeLChat, GlobalState.liveChatMinimised);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPermissionRequested);
        LocalBroadcastManager.getInstance(this).registerReceiver(mPermissionRequested, new IntentFilter("Permission"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Permission"));
        relativeLChat.setOnClickListener(new DispatchingClickListener(this, 11));

        UserProfileItem profile = DataCacheManager.getInstance().getUserProfile();

        // A profile with a name turns the account tab into a profile tab: its title becomes the
        // name and its icon is removed, with the profile card drawn over that tab.
        if (profile != null && profile.getProfileName() != null) {

            profileCard.setVisibility(View.VISIBLE);

            navigationView.getMenu().findItem(HomePage.ACCOUNT.navigationId).setTitle(profile.getProfileName());
            navigationView.getMenu().findItem(HomePage.ACCOUNT.navigationId).setIcon(null);
            ImageView profileImageView = this.findViewById(R.id.profileImageView);
            TextView profileNameTextView = this.findViewById(R.id.profileNameTextView);


            if (profile.getProfileName() != null && !profile.getProfileName().isEmpty()) {
                // Only the first character is shown as the avatar letter; for a name "abc" the
                // card shows "a".
                profileNameTextView.setText(profile.getProfileName().substring(0, 1));
            }
            profileImageView.setImageDrawable(null);
            if (profile.getIconPath() != null && !profile.getIconPath().isEmpty()) {
                // A path with "https" or a "/" is loaded as a circular image, and the letter is
                // hidden behind it.
                if (profile.getIconPath().contains("https") || profile.getIconPath().contains("/")) {
                    ((RequestBuilder) Glide.with(getApplicationContext()).load(profile.getIconPath()).circleCrop()).into(profileImageView);
                    profileNameTextView.setVisibility(View.GONE);
                } else {
                    // an icon path without a URL is a hex color for the initial's background
                    profileNameTextView.setVisibility(View.VISIBLE);
                    try {
                        // For example an icon path "FF8800" becomes "#FF8800"; a value that does
                        // not parse leaves the background unchanged.
                        profileNameTextView.setBackgroundColor(Color.parseColor("#" + profile.getIconPath()));
                    } catch (Exception e) {
                    }
                }
            } else {
                profileNameTextView.setVisibility(View.VISIBLE);

                try {
                    // Without an icon path, the letter sits on the default avatar color.
                    profileNameTextView.setBackgroundColor(getColor(R.color.profiling_default_avatar_color));
                } catch (Exception e) {
                }
            }
        } else {

            profileCard.setVisibility(View.GONE);

            // Without a profile the default account title and icon are put back, since an earlier
            // call may have replaced them with the profile name.
            navigationView.getMenu().findItem(HomePage.ACCOUNT.navigationId).setTitle(getResources().getString(R.string.title_account));
            navigationView.getMenu().findItem(HomePage.ACCOUNT.navigationId).setIcon(
                    ResourcesCompat.getDrawable(getResources(), R.drawable.account_icon, getTheme()));

        }

        // Profile card placement waits for the next layout pass, when the account tab has a width.
        navigationView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Static so it can be called without a HomeActivity reference; it acts on the bar stored in
     * latestNavigationView.
     */
    public static void selectAccountTab() {
        try {
            // This goes through onNavigationItemSelected, so it does nothing during a transition.
            // Exceptions are swallowed, for example when latestNavigationView is not yet set.
            latestNavigationView.setSelectedItemId(R.id.navigation_account);
        } catch (Exception e) {

        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Returning false during a transition leaves the bar's selection unchanged, so taps made
        // while a switch animates have no effect.
        if (isPageTransitionPresent) return false;
        // The list tab is recognised by its title; when a cold start is pending its pager is
        // refreshed once and the flag cleared, so later visits skip this refresh.
        if (item.getTitle().toString().equals(getResources().getString(HomePage.LIST.screenName))) {
            Fragment listFragment = getSupportFragmentManager().findFragmentByTag(
                    ListFragment.class.getName());
            if (listFragment != null) {

                if (GlobalState.getInstance().coldStartPending) {
                    ((ListFragment) listFragment).pagerAdapter.notifyDataSetChanged();
                    GlobalState.getInstance().coldStartPending = false;
                }
            }
        }
        int itemId = item.getItemId();
        String screenName = item.getTitle().toString();
        HomePage newPage = HomePage.getPageHomeById(itemId);
        // An unknown id or a tap on the page already shown returns false, and no page switch or
        // analytics event happens.
        if (newPage != null && newPage != currentPage) {
            showPage(newPage, true);
            // Each real page change is logged twice: once as a bottom menu click and once as a
            // custom screen view with the title of the tapped item.
            AnalyticsTracker.trackMenuClick(this, "menu/bottom", screenName, getString(newPage.screenName));
            User user = (User) AppUtils.getUserSegment(this);
            String analyticsId = user != null ? user.getAnalyticsId() : null;
            Bundle map = MediaPlaybackHelper.bundleOf(
                    "pagetype",
                    "Home",
                    "contentType",
                    null);
            map.putString("contentId", null);
            map.putString("contentTitle", null);
            map.putString(
                    "isBehindPaywall",
                    "no");
            map.putString(
                    "custom_screen_name",
                    screenName);
            map.putString(
                    "userID",
                    analyticsId);
            FirebaseAnalytics.getInstance(this).logEvent("custom_screen_view",
                    map);
            return true;
        } else return false;

    }

    /**
     * A product deep link's detail opens its detail screen.
     */
    @Override
    public final void onSuccess(ProductDetailModel.ProductDetail productDetail) {
        // The detail is cached by product id before the detail screen starts, and the screen gets
        // the same id with the fixed source category "0".
        DataCacheManager.getInstance().getProductDetails().put(productDetail.getProductId(), productDetail);
        Intent detailIntent = new Intent(this, ProductDetailActivity.class);
        detailIntent.putExtra("com.cyneria.iq.extra_selected_productid", productDetail.getProductId());
        detailIntent.putExtra("com.cyneria.iq.extra_selected_product_categoryid", "0");
        detailIntent.putExtra("com.cyneria.iq.extra_selected_producttype", productDetail.getProductType());
        detailIntent.putExtra("com.cyneria.iq.extra_need_pvr", productDetail.getNeedPvr());
        startActivity(detailIntent);
    }

    @Override
    public final void onError(String error) {
        // Errors are shown to the user as a long toast with the given message.
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Static helper that clears the transition flag, so bottom bar taps are accepted again.
     */
    public static void endPageTransition(HomeActivity activity) {
        activity.isPageTransitionPresent = false;
    }

    /**
     * Static helpers that return to MAIN_PAGE, animated or not; both go through showPage and so
     * set the transition flag.
     */
    public static void showDefaultPage(HomeActivity activity) {
        activity.showPage(DEFAULT_HOME_PAGE, true);
    }

    public static void showDefaultPageWithoutAnimation(HomeActivity activity) {
        activity.showPage(DEFAULT_HOME_PAGE, false);
    }

    /**
     * Declaration order matters: showPage compares pages by it to pick the animation direction,
     * and getCurrentFragment checks pages in this order.
     */
    public enum HomePage {

        MAIN_PAGE(
                R.id.navigation_home,
                MenuDetailFragment.class,
                R.string.text_home),
        SEARCH(
                R.id.navigation_search,
                SearchFragment.class,
                R.string.text_search),
        LIST(
                R.id.navigation_list,
                ListFragment.class,
                R.string.text_my_list),
        ACCOUNT(
                R.id.navigation_account,
                AccountFragment.class,
                R.string.text_my_account);
        /**
         * Menu item id of the page's tab in the bottom bar, matched by getPageHomeById.
         */
        public final int navigationId;
        public final Class fragmentClass;
        /**
         * String resource id of the page's title, used for analytics and to recognise the list tab
         * by its title.
         */
        public final int screenName;

        private <T extends BaseFragment> HomePage(int navigationId, Class<T> fragmentClass, int screenName) {
            this.navigationId = navigationId;
            this.fragmentClass = fragmentClass;
            this.screenName = screenName;
        }

        /**
         * Returns the first page with the given menu id, or null when no page uses it.
         */
        public static HomePage getPageHomeById(int navigationId) {
            HomePage pageHome = null;
            for (HomePage pageHome2 : HomePage.values()) {
                if (pageHome2.navigationId == navigationId) {
                    pageHome = pageHome2;
                    break;
                }
            }
            return pageHome;
        }

        public String getTag() {
            // The fragment class name doubles as the fragment tag, so each page has one tag that
            // stays the same across recreation.
            return this.fragmentClass.getName();
        }
    }

    public static Context getHostContext(HomeActivity host) {
        // Returns the context stored by onCreate; it is null before onCreate has run.
        return host.mContext;
    }

    /**
     * Places the profile card over the account tab once that tab has a width; until then it
     * returns and is called again on the next layout pass.
     */
    public static void alignProfileCard(HomeActivity host) {
        View accountItemView = (host.findViewById(
                host.navigationView.getMenu().findItem(HomePage.ACCOUNT.navigationId).getItemId()));
        // wait until the bottom navigation has been laid out
        if (accountItemView.getWidth() > 0) {
            // The listener is removed once a width is known, so the card is positioned only once
            // per initViews call.
            accountItemView.getViewTreeObserver().removeOnGlobalLayoutListener(host.globalLayoutListener);
            ConstraintLayout layout = (ConstraintLayout) host.findViewById(R.id.mainConstraintLayout);
            int profileMenuItemWidth = accountItemView.getWidth();

            final float scalingFactor = 1.5f;
            // For a tab 144 px wide, the rounded margin is 216 px and the card's left margin is
            // twice that, 432 px.
            int menuItemMargin = Math.round(profileMenuItemWidth * scalingFactor);
            CardView profileCard = (CardView) host.findViewById(R.id.profileCardView);
            ViewGroup.MarginLayoutParams cardMargins = (ViewGroup.MarginLayoutParams) profileCard.getLayoutParams();
            // The top margin is 6 dp in pixels, rounded: at density 2.0 that is round(12.5) = 13
            // px.
            cardMargins.setMargins((menuItemMargin * 2), Math.round(host.getResources().getDisplayMetrics().density * 6.0f + 0.5f), 0, 0);
            profileCard.setLayoutParams(cardMargins);

            androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
            constraintSet.clone(layout);
            // Each connect ties one edge of the card to the same edge of the navigation view, so
            // the margins above are measured from the bar.
            constraintSet.connect(profileCard.getId(), 3, host.navigationView.getId(), 3);
            constraintSet.connect(profileCard.getId(), 6, host.navigationView.getId(), 6);
            constraintSet.connect(profileCard.getId(), 7, host.navigationView.getId(), 7);
            constraintSet.applyTo(layout);
        }
    }
}
