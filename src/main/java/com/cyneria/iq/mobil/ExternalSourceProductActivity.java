/*
 * Routes an incoming view intent to a screen chosen by which query parameter its URI carries, with
 * the activity itself showing only a progress wheel. onCreate and onNewIntent both pass the intent
 * to handleIntent. handleIntent first looks for a recent task whose base activity is HomeActivity;
 * without one, it parks the URI in GlobalState.pendingDeepLink and starts SplashActivity instead.
 * Otherwise the first parameter present, tested in a fixed order from pid to haftanin_maclari,
 * picks one branch. That branch starts an activity, queues a request whose callback reacts later,
 * or sets a global flag, and the activity finishes once handling returns.
 */
package com.cyneria.iq.mobil;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.cyneria.iq.mobil.customViews.BusyWheel;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.DataCacheManager;
import unnamed.DeviceVerificationCallback;
import unnamed.ErrorForwardingCallback;
import unnamed.ErrorResponseListener;
import unnamed.ExternalProductCallback;
import unnamed.JsonRequest;
import unnamed.LiveBlackoutHelper;
import unnamed.LiveSportsNavigator;
import unnamed.MatchRepository;
import io.reactivex.Single;
import unnamed.ProductDetailResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserType;
import unnamed.VolleyManager;
import unnamed.AppUtils;
import io.reactivex.internal.util.OpenHashSet;

public class ExternalSourceProductActivity extends AppCompatActivity {

    /**
     * Self reference set in onCreate and used as the Context for intents, requests and listeners;
     * it stays null until onCreate runs.
     */
    public ExternalSourceProductActivity activity;

    /**
     * Hidden while a view intent is handled, so only the progress wheel is visible.
     */
    public TextView pageTitle;

    public BusyWheel pageProgress;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_products);

        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.closeOptionsMenu();

        pageTitle = findViewById(R.id.txtvwPageTitle);
        pageProgress = findViewById(R.id.prgsSearchProducts);
        pageProgress.setVisibility(View.VISIBLE);
        // finish only asks the system to close the activity, so handleIntent below still runs in
        // this call and can start other screens.
        finish();
        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                onSearchRequested();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }


    /**
     * Decides where a deep link goes; every branch that reaches the end closes this activity,
     * while screens it started and requests it queued carry on.
     */
    public final void handleIntent(Intent intent) {

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean isPreRunning = false;
        // With no ActivityManager the method returns early, without routing and without the finish
        // call at the end.
        if (activityManager == null) {
            return;
        }
        // Only the ten most recent tasks are checked; a HomeActivity base in any of them counts as
        // the app already running.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo running : list) {
            if (running.baseActivity != null) {
                if (running.baseActivity.getClassName().equals(HomeActivity.class.getCanonicalName())) {
                    isPreRunning = true;
                }
            }
        }
        // Without a running home screen the deep link is handed to the splash flow
        if (!isPreRunning) {
            Intent nextIntent = new Intent(activity, SplashActivity.class);
            // Only the URI is kept for the splash flow; the intent's action and extras are not
            // forwarded.
            GlobalState.getInstance().pendingDeepLink = intent.getData();
            startActivity(nextIntent);
            finish();
            return;
        }

        // Any action other than ACTION_VIEW skips routing and goes straight to finish.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            pageTitle.setVisibility(View.INVISIBLE);
            pageProgress.setVisibility(View.VISIBLE);
            Uri uri = intent.getData();
            if (uri != null) {
                // Parameters are tested in order, so a URI with both pid and cid is handled only
                // as a product link.
                if (uri.getQueryParameter("pid") != null) {
                    String pid = uri.getQueryParameter("pid").trim();
                    ExternalProductCallback productCallback = new ExternalProductCallback(this);
                    JSONObject body = new JSONObject();
                    try {
                        // The product id is sent trimmed, with CategoryIdFrom fixed to "0".
                        body.put("ProductId", pid);
                        body.put("CategoryIdFrom", "0");
                    } catch (JSONException e) {
                        // ignored, the request is sent with what could be put
                    }
                    String url = new ApiEndpoints<>().getProductDetailsPath;
                    // POSTs the body and parses the reply as ProductDetailModel; success goes
                    // through ProductDetailResponseHandler and errors through
                    // ErrorForwardingCallback to the same ExternalProductCallback.
                    JsonRequest request = new JsonRequest<>(Request.Method.POST, url, body.toString(), ProductDetailModel.class,
                            new ProductDetailResponseHandler(productCallback),
                            new ErrorResponseListener(activity, new ErrorForwardingCallback(productCallback, 0)));
                    // The reply arrives asynchronously, after this activity has already been asked
                    // to finish.
                    VolleyManager.getInstance(activity).addToRequestQueue(request);
                } else if (uri.getQueryParameter("cid") != null) {
                    String cid = uri.getQueryParameter("cid").trim();

                    DataCacheManager dataCacheManager = DataCacheManager.getInstance();
                    // Categories are matched only against the cached menu, so links resolve only
                    // to items already loaded into DataCacheManager.
                    List<MenuListItem> menuList = dataCacheManager.getMenuListItems();
                    boolean foundCat = false;
                    if (!cid.isEmpty()) {
                        // cid is split on "/": the first token must equal a top menu item's search
                        // term, and later tokens select inside it.
                        String[] cidTokens = cid.split("/");
                        if (cidTokens.length > 0) {
                            if (cidTokens[0].equals("CANLI_TV")) {
                                // Links spell the live TV term with an underscore; it is rewritten
                                // to the spaced form stored in search terms, so "CANLI_TV/TUMU"
                                // matches "CANLI TV".
                                cidTokens[0] = "CANLI TV";
                            }
                            outerLoop:
                            for (MenuListItem menuItem : menuList) {
                                if (menuItem.getSearchTerm().equals(cidTokens[0])) {
                                    // A single token, or exactly two tokens ending in "TUMU",
                                    // opens the top item itself, for example "SPOR" opens
                                    // LiveSportsActivity.
                                    if (cidTokens.length == 1 || (cidTokens.length == 2 && cidTokens[1].equals("TUMU"))) {
                                        Intent nextIntent;
                                        if (cidTokens[0].equals("CANLI TV")) {
                                            nextIntent = new Intent(activity, LiveTvChannelsActivity.class);
                                            nextIntent.putExtra("EXTRA_CHANNEL_FILTER_NAME", menuItem.getTitle());
                                        } else if (cidTokens[0].equals("SPOR")) {
                                            nextIntent = new Intent(activity, LiveSportsActivity.class);
                                        } else {
                                            nextIntent = new Intent(activity, MenuDetailActivity.class);
                                        }
                                        nextIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                                        startActivity(nextIntent);
                                        foundCat = true;
                                        // This break leaves the menu loop, so only the first
                                        // matching menu item is opened.
                                        break;
                                    } else {
                                        innerLoop:
                                        for (MenuListItem subMenuItem : menuItem.getSubMenu()) {
                                            if (cidTokens.length == 2) {
                                                if (subMenuItem.getSearchTerm().equals(cid)) {
                                                    Intent nextIntent = new Intent(activity, PackageDetailActivity.class);
                                                    nextIntent.putExtra("TAG_EXTRA_PACKAGE_ID", menuItem.getId());
                                                    nextIntent.putExtra("TAG_EXTRA_PACKAGE_NAME", menuItem.getTitle());
                                                    nextIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                                                    // The sub menu's position within its parent is
                                                    // passed so the package screen can select it.
                                                    nextIntent.putExtra("TAG_EXTRA_SUB_MENU_ITEM_POS", menuItem.getSubMenu().indexOf(subMenuItem));
                                                    startActivity(nextIntent);
                                                    foundCat = true;
                                                    break outerLoop;
                                                }
                                            } else {
                                                for (ModuleListItem module : subMenuItem.getModuleList()) {
                                                    if (module.getCategoryId().equals(cid)) {
                                                        Intent nextIntent = new Intent(activity, CategoryDetailActivity.class);
                                                        nextIntent.putExtra("TAG_EXTRA_CATEGORY_ID", module.getCategoryId());
                                                        nextIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", module.getHeader());
                                                        nextIntent.putExtra("TAG_CONTENT_NO_MESSAGE", module.getEmptyContentMessage());
                                                        startActivity(nextIntent);
                                                        foundCat = true;
                                                        // Leaves only the sub menu scan; the foundCat check
                                                        // below then ends the menu loop.
                                                        break innerLoop;
                                                    }
                                                }
                                            }
                                        }
                                        if (foundCat) {
                                            break;
                                        }
                                        // Fallback: a module directly under the top item whose
                                        // category id equals the second token, so "X/123" opens
                                        // category 123 when item X lists it.
                                        for (ModuleListItem module : menuItem.getModuleList()) {
                                            if (module.getCategoryId().equals(cidTokens[1])) {
                                                Intent nextIntent = new Intent(activity, CategoryDetailActivity.class);
                                                nextIntent.putExtra("TAG_EXTRA_CATEGORY_ID", module.getCategoryId());
                                                nextIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", module.getHeader());
                                                nextIntent.putExtra("TAG_CONTENT_NO_MESSAGE", module.getEmptyContentMessage());
                                                startActivity(nextIntent);
                                                foundCat = true;
                                                break;
                                            }
                                        }
                                        // Without a match here the loop moves on to any later menu
                                        // item with the same search term.
                                        if (foundCat) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!foundCat) {
                        // With no menu match, the three login aliases, compared ignoring case,
                        // open the login screen for logged-out users only; any other unmatched cid
                        // opens nothing.
                        if (!AppUtils.isLoggedIn(activity) && (cid.equalsIgnoreCase("login") || cid.equalsIgnoreCase("giris") || cid.equalsIgnoreCase("giriş"))) {
                            Intent loginIntent = new Intent(this, LoginActivity.class);
                            // CLEAR_TOP removes activities above an existing login screen, and
                            // NEW_TASK allows it to start in a separate task.
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(loginIntent);
                        }
                    }
                } else if (uri.getQueryParameter("mid") != null) {
                    String mid = uri.getQueryParameter("mid").trim();
                    if (mid != null) {
                        MatchRepository matchRepository = new MatchRepository();
                        // The match is loaded by id and observed on the main thread, so
                        // LiveSportsNavigator can start screens from its callback.
                        Single contentRequest = matchRepository.getMatch(mid).observeOn(AndroidSchedulers.mainThread());
                        LiveSportsNavigator navigator = new LiveSportsNavigator(this, this, mid);
                        contentRequest.subscribe(navigator);
                        try {
                            new OpenHashSet<>(16).add(navigator);
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        Intent nextIntent = new Intent(activity, HomeActivity.class);
                        startActivity(nextIntent);
                    }
                } else if (uri.getQueryParameter("chid") != null) {
                    String chId = uri.getQueryParameter("chid").trim();
                    // The channel opens through LiveBlackoutHelper, with the secondary menu title
                    // as the category and "push_click" as the source; the other text arguments are
                    // passed empty.
                    new LiveBlackoutHelper(this).openChannel(this, getSupportFragmentManager(), "", chId, "", GlobalState.getInstance().getSecondaryMenuCategories().getTitle(), "push_click");
                } else if (uri.getQueryParameter("package") != null) {
                    String packageName = uri.getQueryParameter("package").trim();
                    // This branch and the next two act only when the cached initial response
                    // exists, and then only for logged-out users or OTT users.
                    InitialDataModel.InitialResponse initialResponse = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                    if (initialResponse != null) {
                        boolean isOttUser = false;
                        User user = (User) AppUtils.getUserSegment(this);
                        if (user != null) {
                            // A missing user segment leaves isOttUser false, so a logged-in user
                            // without a segment gets no screen.
                            isOttUser = (UserType.get(user.getUserType()).equals(UserType.OTT));
                        }
                        if (!AppUtils.isLoggedIn(this) || isOttUser) {
                            // The page address is the configured OTT packages URL with the raw
                            // package name appended, so base "B" and package "p" give "Bp".
                            String packageUrl = initialResponse.getInitValues().getOttPackagesUrl() + packageName;
                            startActivity(CardSubscribeActivity.createIntent(this, packageUrl));
                        }
                    }
                } else if (uri.getQueryParameter("mypackages") != null) {
                    InitialDataModel.InitialResponse initialResponse = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                    if (initialResponse != null) {
                        boolean isOttUser = false;
                        User user = (User) AppUtils.getUserSegment(this);
                        if (user != null) {
                            isOttUser = (UserType.get(user.getUserType()).equals(UserType.OTT));
                        }
                        if (!AppUtils.isLoggedIn(this) || isOttUser) {
                            // Opens the profile web screen on the packages tab query.
                            startActivity(ProfileActivity.createIntent(this, ApiEndpoints.packagesTabQuery));
                        }
                    }
                } else if (uri.getQueryParameter("myaccounts") != null) {
                    InitialDataModel.InitialResponse initialResponse = DataCacheManager.getInstance().getInitialData().getInitialResponse();
                    if (initialResponse != null) {
                        boolean isOttUser = false;
                        User user = (User) AppUtils.getUserSegment(this);
                        if (user != null) {
                            isOttUser = (UserType.get(user.getUserType()).equals(UserType.OTT));
                        }
                        if (!AppUtils.isLoggedIn(this) || isOttUser) {
                            // Same gating as above, but opens the profile web screen on the custom
                            // page query.
                            startActivity(ProfileActivity.createIntent(this, ApiEndpoints.customPageQuery));
                        }
                    }
                } else if (uri.getQueryParameter("settingsmyapps") != null) {
                    Intent settingsIntent = new Intent();
                    // Opens the system notification settings for this app; the app_package and
                    // app_uid extras serve older platform versions and the APP_PACKAGE extra
                    // serves newer ones.
                    settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    settingsIntent.putExtra("app_package", getPackageName());
                    settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
                    settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    startActivity(settingsIntent);
                } else if (uri.getQueryParameter("secure_device") != null) {
                    if (activity != null) {
                        // Fetches the user's device record and hands the result, on the main
                        // thread, to DeviceVerificationCallback.
                        Single<UserDeviceCommonResponse> deviceRequest = ApiClient.getService().getUserDevice().observeOn(AndroidSchedulers.mainThread());
                        DeviceVerificationCallback deviceCallback = new DeviceVerificationCallback(this, this);
                        deviceRequest.subscribe(deviceCallback);
                        try {
                            new OpenHashSet<>(16).add(deviceCallback);
                        } catch (Throwable e) {
                            throw e;
                        }
                    }

                } else if (uri.getQueryParameter("haftanin_maclari") != null) {
                    // Only sets the global flag; no screen is started here.
                    GlobalState.getInstance().loginRequiredFlag = true;
                }

            }
        }
        finish();
    }

}
