/*
 * Routes many different click actions through one View.OnClickListener. Each listener is built
 * with a target object and an integer type code, and onClick switches on that code, casts the
 * target to the class that code expects, and runs one action. Every branch except type 9 first
 * passes the view to ViewInstrumentation.onClick. Codes with no branch, such as 4 and 19, do
 * nothing. The largest branch, type 2, parses a banner link and decides which screen to open, then
 * logs the banner click to both analytics paths.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.fragments.dialog.LowDiskSpaceDialog;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LiveChannelsActivity;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.network.model.response.category.ModuleListItem;
import com.cyneria.iq.mobil.provider.network.model.response.secureDevice.UserDeviceCommonResponse;
import com.cyneria.iq.mobil.provider.view.home.activity.AboutUsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.adapter.list.DailyProgramListAdapter;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.TvGuideDailyProgramListFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.dialog.ProgramDetailFragment;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.search.SearchActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.AddSecureDeviceActivity;
import com.cyneria.iq.mobil.provider.view.secureDevice.SecureDeviceFragment;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsActivity;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsFragment;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchFragment;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;
import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.iq.models.MenuCategoriesModel;
import com.cyneria.iq.models.ProductDetailModel;
import com.cyneria.iq.models.Products;
import com.cyneria.iq.models.TvProgrammeObject;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.internal.util.OpenHashSet;

/**
 * One instance is bound to one view. The pairing of type code and target class is fixed only by
 * the switch below, so a mismatched pair fails with a ClassCastException on the first click.
 */
public final class TaggedClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and fixes which class target is cast to.
     */
    public final int type;
    /**
     * The object the chosen branch acts on: a fragment, activity, view, view holder, model or id
     * string, depending on type.
     */
    public final Object target;

    /**
     * The target comes first and the type code second, the reverse of the field order.
     */
    public TaggedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * All branches return without a result. Every action is a side effect such as starting an
     * activity, showing or dismissing a dialog, or sending a request.
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // The target is a Products model, and only its product id is used.
                final Products product = (Products) target;

                ViewInstrumentation.onClick(view);

                // This resumes the download keyed by the product's id.
                OfflineDownloadManager.getSharedInstance().resumeDownload(product.getProductId());
                return;
            }

            case 1: {
                // The live TV holder's tag carries the menu category id. Without a tag nothing
                // happens.
                final MainScreenFragment screen = (MainScreenFragment) target;

                LinearLayout buttonsHolder = MainScreenFragment.categoryButtonsHolder;

                ViewInstrumentation.onClick(view);

                if (screen.liveTvHolder.getTag() == null) {
                    return;
                }

                // The intent is built before the channel-list check, but it is started only if
                // that check passes.
                Intent intent = new Intent(screen.ctx, LiveChannelsActivity.class);
                intent.putExtra("com.cyneria.iq.extra_page_title", screen.getResources().getString(R.string.live_tv));

                // The same tag string serves as the category id extra and as the menu id looked up
                // below.
                String categoryId = screen.liveTvHolder.getTag().toString();
                intent.putExtra("com.cyneria.iq.extra_selected_menu_categoryid", categoryId);

                String menuId = screen.liveTvHolder.getTag().toString();
                // The menu and its first sub-menu are written to the shared GlobalState before the
                // channel list is checked, so they change even when no screen opens.
                MenuCategoriesModel menu = MenuFragment.findMenuById(menuId);
                screen.globalState.menuCategories = menu;

                if (menu.getSubMenu() != null) {
                    MenuCategoriesModel subMenu = (MenuCategoriesModel) menu.getSubMenu().get(0);
                    screen.globalState.secondaryMenuCategories = subMenu;
                }

                List<LiveChannelsObject> liveChannelList = screen.liveChannelList;
                // The live channels screen opens only when at least one channel is loaded. A null
                // list and an empty list both stop here.
                if (liveChannelList == null || liveChannelList.size() <= 0) {
                    return;
                }

                screen.startActivity(intent);
                return;
            }

            case 2: {
                // A slider banner was clicked. Its url field is either a link to route or, for
                // other loader types, a bare product id.
                final GalleryImageFragment fragment = (GalleryImageFragment) target;
                int initialIndex = GalleryImageFragment.INITIAL_INDEX;
                String urlString = fragment.url;

                ViewInstrumentation.onClick(view);

                // Links holding "#" are ignored, and so are a missing loader or url. No analytics
                // are logged for these.
                if (fragment.imageLoader == null || urlString == null || urlString.contains("#")) {
                    return;
                }

                Gson gson = AppUtils.gson;
                // Before any routing, the shared menu state is reset to a "Headline" category with
                // an empty secondary category, so the screen that opens sees banner context.
                MenuCategoriesModel headline = new MenuCategoriesModel();

                headline.setVisilabsCg("Headline");
                headline.setTitle("Headline");

                GlobalState globalState = GlobalState.getInstance();
                globalState.menuCategories = headline;
                globalState.secondaryMenuCategories = new MenuCategoriesModel();

                // A break out of this block skips only the remaining routing. The analytics after
                // the block run for every non-ignored click, whichever screen opened.
                label0: {
                    if (fragment.imageLoader.equals(ShowcaseItemType.ShowcaseItemTypeURL)) {
                        // The link is URL-decoded before parsing. The query parameters are then
                        // tried in a fixed order: pid, cid, mid, chid, package, mypackages,
                        // settingsmyapps, then the raw query. Only the first one present is acted
                        // on.
                        Uri uri = Uri.parse(AnalyticsTracker.urlDecode(fragment.url));
                        if (uri != null) {
                            if (uri.getQueryParameter("pid") != null) {
                                String productId = uri.getQueryParameter("pid").trim();
                                ProductDetailOpener opener = new ProductDetailOpener(fragment, productId);
                                Context context = fragment.context;

                                // The product details call is a POST with a JSON body holding the
                                // trimmed pid and category "0". put only throws for a null key or
                                // a non-finite number, so the empty catch is never reached with
                                // these values.
                                JSONObject body = new JSONObject();
                                try {
                                    body.put("ProductId", productId);
                                    body.put("CategoryIdFrom", "0");
                                } catch (JSONException e) {
                                }

                                ApiEndpoints endpoints = new ApiEndpoints();
                                String path = endpoints.getProductDetailsPath;

                                // The response goes to ProductDetailResponseHandler and the error
                                // goes to ErrorResponseListener. Both wrap the same
                                // ProductDetailOpener, so success and failure report back to one
                                // object.
                                JsonRequest request = new JsonRequest(Request.Method.POST, path, body.toString(), ProductDetailModel.class, new ProductDetailResponseHandler(opener), new ErrorResponseListener(context, new ErrorForwardingCallback(opener, 0)));
                                VolleyManager.getInstance(context).addToRequestQueue(request);

                            } else if (uri.getQueryParameter("cid") != null) {
                                // cid holds a menu path such as "SPOR", "SPOR/TUMU", "A/B" or
                                // "A/B/C". Each segment before the first slash is matched against
                                // the cached menu items' search terms.
                                String cid = uri.getQueryParameter("cid").trim();
                                DataCacheManager cacheManager = DataCacheManager.getInstance();
                                List<MenuListItem> menuList = cacheManager.getMenuListItems();

                                if (!cid.isEmpty()) {

                                    // split drops trailing empty strings, so a cid of "/" gives an
                                    // empty array. Such a cid skips the menu search and falls
                                    // through to the login/home choice.
                                    String[] split = cid.split("/");

                                    if (split.length > 0) {
                                        String searchTerm = split[0];
                                        // The link form "CANLI_TV" is mapped to the menu search
                                        // term "CANLI TV". For example, cid "CANLI_TV" matches the
                                        // menu item whose search term is "CANLI TV" and opens the
                                        // live TV channels screen.
                                        if (searchTerm.equals("CANLI_TV")) {
                                            searchTerm = "CANLI TV";
                                        }
                                        Iterator<MenuListItem> it = menuList.iterator();
                                        while (it.hasNext()) {
                                            MenuListItem menuItem = it.next();
                                            if (menuItem.getSearchTerm().equals(searchTerm)) {
                                                // A single segment, or two segments where the second
                                                // is "TUMU", opens the whole menu. "CANLI TV" and
                                                // "SPOR" get their own activities, and any other
                                                // term opens the generic menu detail screen.
                                                if (split.length == 1 || (split.length == 2 && split[1].equals("TUMU"))) {
                                                    Intent menuIntent;
                                                    if (searchTerm.equals("CANLI TV")) {
                                                        menuIntent = new Intent(fragment.context, LiveTvChannelsActivity.class);

                                                    } else if (searchTerm.equals("SPOR")) {
                                                        menuIntent = new Intent(fragment.context, LiveSportsActivity.class);
                                                    } else {
                                                        menuIntent = new Intent(fragment.context, MenuDetailActivity.class);
                                                    }
                                                    menuIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                                                    fragment.startActivity(menuIntent);
                                                    break label0;
                                                } else {
                                                    // For deeper paths, each sub-menu is searched. With
                                                    // exactly two segments, a sub-menu whose search term
                                                    // equals the whole cid opens the package screen.
                                                    // With three or more, a module whose category id
                                                    // equals the whole cid opens the category screen.
                                                    Iterator<MenuListItem> subIterator = menuItem.getSubMenu().iterator();
                                                    while (subIterator.hasNext()) {
                                                        MenuListItem subMenuItem = subIterator.next();

                                                        if (split.length == 2) {
                                                            if (subMenuItem.getSearchTerm().equals(cid)) {
                                                                Intent packageIntent = new Intent(fragment.context, PackageDetailActivity.class);
                                                                // The package extras use the parent menu item's id
                                                                // and title, plus the matched sub-item's index in
                                                                // its sub-menu. For example, "A/B" matching the
                                                                // third sub-item passes position 2.
                                                                packageIntent.putExtra("TAG_EXTRA_PACKAGE_ID", menuItem.getId());
                                                                packageIntent.putExtra("TAG_EXTRA_PACKAGE_NAME", menuItem.getTitle());
                                                                packageIntent.putExtra("TAG_EXTRA_MENU_ITEM", menuItem);
                                                                packageIntent.putExtra("TAG_EXTRA_SUB_MENU_ITEM_POS", menuItem.getSubMenu().indexOf(subMenuItem));
                                                                fragment.startActivity(packageIntent);
                                                                break label0;
                                                            }

                                                        } else {
                                                            Iterator<ModuleListItem> subModuleIterator = subMenuItem.getModuleList().iterator();
                                                            while (subModuleIterator.hasNext()) {
                                                                ModuleListItem module = subModuleIterator.next();
                                                                if (module.getCategoryId().equals(cid)) {
                                                                    Intent categoryIntent = new Intent(fragment.context, CategoryDetailActivity.class);
                                                                    categoryIntent.putExtra("TAG_EXTRA_CATEGORY_ID", module.getCategoryId());
                                                                    categoryIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", module.getHeader());
                                                                    categoryIntent.putExtra("TAG_CONTENT_NO_MESSAGE", module.getEmptyContentMessage());
                                                                    fragment.startActivity(categoryIntent);
                                                                    break label0;
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // This is the fallback when no sub-menu matched: the
                                                    // menu item's own modules are compared against the
                                                    // second segment alone. For example, "A/X/Y" can
                                                    // still open the module whose category id is "X".
                                                    Iterator<ModuleListItem> moduleIterator = menuItem.getModuleList().iterator();
                                                    while (moduleIterator.hasNext()) {
                                                        ModuleListItem module = moduleIterator.next();
                                                        if (module.getCategoryId().equals(split[1])) {
                                                            Intent categoryIntent = new Intent(fragment.context, CategoryDetailActivity.class);
                                                            categoryIntent.putExtra("TAG_EXTRA_CATEGORY_ID", module.getCategoryId());
                                                            categoryIntent.putExtra("TAG_EXTRA_CATEGORY_NAME", module.getHeader());
                                                            categoryIntent.putExtra("TAG_CONTENT_NO_MESSAGE", module.getEmptyContentMessage());
                                                            fragment.startActivity(categoryIntent);
                                                            break label0;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // This code is reached only when no menu route was taken: an empty
                                // cid, an empty split, or a search that ended without a match.
                                boolean loggedIn = AppUtils.isLoggedIn(fragment.context);

                                // The login screen opens only for logged-out users whose cid is a
                                // login keyword, in any case and either spelling of "giriş". Every
                                // other cid, including an empty or unmatched one, opens home
                                // flagged as an external call.
                                if (!loggedIn && (cid.equalsIgnoreCase("login") || cid.equalsIgnoreCase("giris")
                                    || cid.equalsIgnoreCase("giri\u015f"))) {

                                    Intent loginIntent = new Intent(fragment.getContext(), LoginActivity.class);
                                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    fragment.startActivity(loginIntent);
                                } else {
                                    Intent homeIntent = new Intent(fragment.context, HomeActivity.class);
                                    homeIntent.putExtra("com.cyneria.iq.is_external_call", true);
                                    fragment.startActivity(homeIntent);
                                }

                            } else if (uri.getQueryParameter("mid") != null) {
                                String menuId = uri.getQueryParameter("mid").trim();
                                if (menuId != null) {
                                    // The match lookup for the mid value is observed on the main
                                    // thread. Its callback is also registered in the fragment's
                                    // urlDisposables, so the fragment can dispose of it.
                                    Single menuRequest = new MatchRepository().getMatch(menuId).observeOn(AndroidSchedulers.mainThread());
                                    final LiveSportsCallback2 callback = new LiveSportsCallback2(fragment, fragment.context, menuId);
                                    menuRequest.subscribe(callback);
                                    fragment.urlDisposables.add(callback);

                                    OpenHashSet<Object> disposableSet = new OpenHashSet<>(16);
                                    try  {
                                        disposableSet.add(callback);

                                    } catch (Throwable t) {
                                        throw t;
                                    }
                                }

                            } else if (uri.getQueryParameter("chid") != null) {
                                // Channel links are accepted but need no action here.

                            } else if (uri.getQueryParameter("package") != null) {
                                // The package value is appended to a base URL taken from the
                                // cached initial data. No initial data means no action.
                                String packageLookup = uri.getQueryParameter("package").trim();
                                DataCacheManager cacheManager = DataCacheManager.getInstance();

                                InitialDataModel.InitialResponse initialResponse = cacheManager.getInitialData().getInitialResponse();
                                if (initialResponse != null) {

                                    User user = (User) AppUtils.getUserSegment(fragment.context);
                                    // A missing user segment counts as not OTT.
                                    boolean isOttUser = user != null
                                            ? UserType.get(user.getUserType()).equals(UserType.OTT)
                                            : false;

                                    // The subscribe page opens for logged-out users and for OTT
                                    // users only. Other logged-in users get no response to this
                                    // link.
                                    if (!AppUtils.isLoggedIn(fragment.context) || isOttUser) {
                                        Context context = fragment.context;
                                        String packagesUrl = initialResponse.getInitValues().getOttPackagesUrl();

                                        // The base URL and package value are joined with no
                                        // separator. For example, base "P/" and package "12" give
                                        // "P/12".
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(packagesUrl);
                                        sb.append(packageLookup);
                                        Intent subscribeIntent = CardSubscribeActivity.createIntent(context, sb.toString());

                                        fragment.startActivity(subscribeIntent);
                                    }
                                }

                            } else if (uri.getQueryParameter("mypackages") != null) {

                                // The same gate as the package link applies here: initial data
                                // must be cached, and the user must be logged out or OTT. It opens
                                // the profile screen on its packages tab.
                                if (DataCacheManager.getInstance().getInitialData().getInitialResponse() != null) {
                                    User user = (User) AppUtils.getUserSegment(fragment.context);
                                    boolean isOttUser = user != null
                                            ? UserType.get(user.getUserType()).equals(UserType.OTT)
                                            : false;

                                    if (!AppUtils.isLoggedIn(fragment.getContext()) || isOttUser) {
                                        Context context = fragment.context;

                                        Intent profileIntent = ProfileActivity.createIntent(context, ApiEndpoints.packagesTabQuery);
                                        fragment.startActivity(profileIntent);
                                    }
                                }
                            } else if (uri.getQueryParameter("settingsmyapps") != null) {

                                Intent intent = new Intent();
                                // Opens the system notification settings for this app. The
                                // "app_package" and "app_uid" extras are read by older Android
                                // releases, and EXTRA_APP_PACKAGE is read by Android 8 and later,
                                // so both are set.
                                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                intent.putExtra("app_package", fragment.context.getPackageName());
                                intent.putExtra("app_uid", fragment.context.getApplicationInfo().uid);
                                intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context.getPackageName());

                                fragment.startActivity(intent);
                            } else if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {

                                // These two compare the whole raw query, not a parameter. A query
                                // of "OIM_Anasayfa&x=1" matches neither and goes on to the
                                // secure_device check.
                                if (uri.getQuery().equals("OIM_Anasayfa")) {
                                    fragment.openUrl(null);

                                } else if (uri.getQuery().equals("OIM_SatinAl")) {
                                    fragment.openUrl("buy");

                                } else if (uri.getQueryParameter("secure_device") != null && fragment.context != null) {
                                    // The device lookup needs a context. It runs on the main
                                    // thread through DeviceVerificationCallback, which gets the
                                    // hosting activity via requireActivity, and its subscription
                                    // is kept in urlDisposables.
                                    Single<UserDeviceCommonResponse> secureDeviceRequest = ApiClient.getService().getUserDevice().observeOn(AndroidSchedulers.mainThread());
                                    final DeviceVerificationCallback callback = new DeviceVerificationCallback(fragment.requireActivity(), fragment.context);
                                    secureDeviceRequest.subscribe(callback);
                                    fragment.urlDisposables.add(callback);

                                    OpenHashSet<Object> disposableSet = new OpenHashSet<>(16);
                                    try {
                                        disposableSet.add(callback);

                                    } catch (Throwable th) {
                                        throw th;
                                    }
                                }
                            }

                        }
                    }
                    else {
                        // For a non-link loader type, the url field itself is passed as the
                        // product id. The category is "0" and the product type is "1", and the
                        // activity is started from the fragment's context.
                        Intent productIntent = new Intent(fragment.context, ProductDetailActivity.class);
                        Bundle extras = new Bundle();

                        extras.putString("com.cyneria.iq.extra_selected_productid", fragment.url);
                        extras.putString("com.cyneria.iq.extra_selected_product_categoryid", "0");
                        extras.putString("com.cyneria.iq.extra_selected_producttype", "1");
                        productIntent.putExtras(extras);
                        fragment.context.startActivity(productIntent);
                    }
                }

                // The analytics path starts with "banner", then adds "home" when the host activity
                // is HomeActivity and "menu" otherwise.
                ArrayList<String> tags = new ArrayList<>();

                tags.add("banner");

                if (!(fragment.getActivity() instanceof HomeActivity)) {
                    tags.add("menu");
                } else {
                    tags.add("home");
                }

                NavigationPath eventParams = new NavigationPath(tags, null);

                String actionName = GaAction.click.name();
                Integer showcaseScaleMode = Integer.valueOf(fragment.scaleMode);
                String showcaseLink = fragment.link;
                // The slider event carries the click action name, the scale mode, the link and the
                // url. The scale mode is boxed because the factory takes an Integer.
                AnalyticsEvent event = BannerType.SLIDER.create(eventParams, actionName, showcaseScaleMode, showcaseLink, null, fragment.url);

                AnalyticsManager.getInstance().trackEvent(event);
                Context context = fragment.getContext();
                int scaleMode = fragment.scaleMode;
                String link = fragment.link;
                String url = fragment.url;

                Bundle bundle = new Bundle();
                String sliderRoute = AnalyticsTracker.buildPageRoute("slider/top");

                // The Firebase "slider" event repeats the same click. Its label joins the scale
                // mode, link, a null slot and the url, and its category is the page route built
                // for "slider/top".
                bundle.putString("category", sliderRoute);
                bundle.putString("action", "click");
                bundle.putString("contentTitle", link);
                bundle.putString("label", AnalyticsTracker.joinLabels(String.valueOf(scaleMode), link, null, url));

                FirebaseAnalytics.getInstance(context).logEvent("slider", bundle);
                bundle.toString();

                return;

            }

            case 3: {
                // Unlike type 0, the target here is already the content id string, and it is
                // passed straight to resumeDownload.
                String contentId = (String) target;
                int initialState = ProductDetailFragment2.TYPE_DESCRIPTION_COLLAPSED;

                ViewInstrumentation.onClick(view);

                OfflineDownloadManager.getSharedInstance().resumeDownload(contentId);
                return;
            }

            case 5: {
                final ItemSelectDialogFragment dialog = (ItemSelectDialogFragment) target;
                int defaultStyle = ItemSelectDialogFragment.DEFAULT_STYLE;

                ViewInstrumentation.onClick(view);

                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state. It does not throw there, at the cost of possibly losing the dismissal on
                // restore.
                dialog.dismissAllowingStateLoss();
                return;
            }

            case 6: {
                final LowDiskSpaceDialog dialog = (LowDiskSpaceDialog) target;
                boolean isShown = LowDiskSpaceDialog.isShown;

                ViewInstrumentation.onClick(view);

                // This dismisses the same way as type 5, here for the low disk space dialog.
                dialog.dismissAllowingStateLoss();
                return;
            }

            case 7: {
                final ColdStartFragment coldStartFragment = (ColdStartFragment) target;

                int initialState = ColdStartFragment.INITIAL_STATE;

                ViewInstrumentation.onClick(view);

                // The swap goes through the parent fragment manager because the cold start
                // fragment lives inside fl_container, the container it replaces itself in.
                FragmentManager parentFragmentManager = coldStartFragment.getParentFragmentManager();

                FragmentTransaction transaction = parentFragmentManager.beginTransaction();

                // Custom animations apply only to operations added after this call, so it must
                // come before replace. The zeros mean popping back plays no animation.
                transaction.setCustomAnimations(R.anim.fragment_close_enter, R.anim.exit, 0, 0);

                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ContentFragment contentFragment = new ContentFragment();

                transaction.replace(R.id.fl_container, contentFragment, null);
                // Putting the replacement on the back stack lets the back button bring the cold
                // start fragment back.
                transaction.addToBackStack(null);
                transaction.commit();

                return;
            }

            case 8: {
                final AboutUsActivity activity = (AboutUsActivity) target;
                int defaultValue = AboutUsActivity.DEFAULT_VALUE;

                ViewInstrumentation.onClick(view);
                // This behaves as if the system back button were pressed. Types 13, 16 and 23 do
                // the same for their activities.
                activity.onBackPressed();

                return;
            }

            case 9: {
                MenuDetailFragment menuDetailFragment = (MenuDetailFragment) target;
                // The close handling and any click recording are left to the fragment's static
                // method, which receives the clicked view.
                MenuDetailFragment.onCloseClicked(menuDetailFragment, view);
                return;

            }

            case 10: {
                final LiveTvChannelsActivity activity = (LiveTvChannelsActivity) target;
                int defaultIndex = LiveTvChannelsActivity.DEFAULT_INDEX;

                ViewInstrumentation.onClick(view);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                String dialogTag = LiveChannelSearchDialog.class.getSimpleName();
                // The activity's menu items are copied into a new ArrayList, because
                // putParcelableArrayList requires an ArrayList. The search dialog reads them as
                // "channel_categories".
                ArrayList categories = new ArrayList<>(activity.menuItems);

                int initialValue = LiveChannelSearchDialog.INITIAL_VALUE;

                Bundle arguments = new Bundle();

                arguments.putParcelableArrayList("channel_categories", categories);
                LiveChannelSearchDialog searchDialog = new LiveChannelSearchDialog();

                searchDialog.setArguments(arguments);
                // The dialog is tagged with its simple class name in the activity's fragment
                // manager.
                searchDialog.show(supportFragmentManager, dialogTag);

                return;
            }

            case 11: {
                final DailyProgramListAdapter.ViewHolder holder = (DailyProgramListAdapter.ViewHolder) target;
                int defaultPosition = DailyProgramListAdapter.ViewHolder.DEFAULT_POSITION;

                ViewInstrumentation.onClick(view);
                // Nothing happens unless the holder's adapter has a listener. That listener is
                // expected to be a MultiCallback2 whose target is the TV guide fragment, and the
                // cast below fails otherwise.
                DailyProgramListAdapter adapter = (DailyProgramListAdapter) holder.getBindingAdapter();
                DailyProgramListAdapter.Listener listener = adapter.listener;

                if (listener != null) {
                    // The program is looked up at the holder's current adapter position, and that
                    // same position is reported to trackProgramClick.
                    TvProgrammeObject program = (TvProgrammeObject) adapter.items.get(holder.getAdapterPosition());

                    int position = holder.getAdapterPosition();

                    TvGuideDailyProgramListFragment guideFragment = (TvGuideDailyProgramListFragment) ((MultiCallback2) listener).target;

                    String channelId = guideFragment.channelId;
                    String epgProgramId = program.getEpgProgramId();

                    // The guide's channelId fills both CHANNEL_ID and EXTRA_CHANNEL_ID_ON_CMS.
                    String channelNoOnCMS = guideFragment.channelId;
                    String channelName = guideFragment.channelName;
                    String channelNo = guideFragment.channelNo;

                    String startDate = program.getUtcStartDateTime();
                    Bundle bundle = new Bundle();

                    ProgramDetailFragment programDetailFragment = new ProgramDetailFragment();
                    bundle.putString("CHANNEL_ID", channelId);
                    bundle.putString("EPG_BROADCAST_ID", epgProgramId);

                    bundle.putString("EXTRA_CHANNEL_ID_ON_CMS", channelNoOnCMS);
                    bundle.putString("EXTRA_CHANNEL_NAME", channelName);
                    bundle.putString("EXTRA_CHANNEL_NO", channelNo);
                    bundle.putString("EXTRA_START_DATE", startDate);

                    programDetailFragment.setArguments(bundle);
                    // The detail dialog is shown in the guide fragment's child fragment manager,
                    // so it is tied to that fragment rather than to the activity.
                    programDetailFragment.show(guideFragment.getChildFragmentManager(), "ProgramDetailDialog");
                    guideFragment.trackProgramClick(program, position, ProgramDetailFragment.class);

                    String programName = program.getProgramName();
                    // The Java literal " \\ " yields a single backslash. For example, id "123" and
                    // name "News" give the label "123 \ News".
                    AnalyticsTracker.trackButtonClick(guideFragment.getContext(), null, program.getEpgProgramId() + " \\ " + programName, PageMapping.TVGUIDE_DETAIL.id);
                }

                return;
            }

            case 12: {
                final ProgramDetailFragment programDetailFragment = (ProgramDetailFragment) target;
                int defaultValue = ProgramDetailFragment.DEFAULT_VALUE;

                ViewInstrumentation.onClick(view);

                // The close click is logged with the fixed label "Kapat" before the dialog is
                // dismissed.
                AnalyticsTracker.trackButtonClick(programDetailFragment.getContext(), null, "Kapat", null);

                programDetailFragment.dismiss();
                return;
            }

            case 13: {
                final PackageDetailActivity activity = (PackageDetailActivity) target;
                int defaultValue = PackageDetailActivity.DEFAULT_VALUE;

                ViewInstrumentation.onClick(view);
                activity.onBackPressed();

                return;
            }

            case 14: {
                final InboxFragment inboxFragment = (InboxFragment) target;

                int noFlags = InboxFragment.NO_FLAGS;
                ViewInstrumentation.onClick(view);

                // Status code 4 is both stored on the fragment and sent, together with the
                // selected items, to inbox.updateStatus, with the fragment as the callback.
                inboxFragment.statusMode = 4;
                inboxFragment.inbox.updateStatus(inboxFragment.selectedItems, 4, inboxFragment);
                // Both bars hide and the notification list shows.
                inboxFragment.selectionBar.setVisibility(View.GONE);
                inboxFragment.cancelBar.setVisibility(View.GONE);
                inboxFragment.notificationContainer.setVisibility(View.VISIBLE);
                // A fresh list replaces the old one instead of clearing it, so the list object
                // already handed to updateStatus keeps its items.
                inboxFragment.selectedItems = new ArrayList<>();

                return;
            }

            case 15: {
                final ListFragment listFragment = (ListFragment) target;
                int defaultPage = ListFragment.DEFAULT_PAGE;

                ViewInstrumentation.onClick(view);

                // The edit button's current text is used as the tracked label. Then the
                // DISABLE_EDITABLE_LIST action is passed to the shared TextHelper.
                String editText = listFragment.imageButtonEdit.getText().toString();
                AnalyticsTracker.trackButtonClick(listFragment.getContext(), null, editText, null);
                TextHelper.getInstance().addListener(ListAction.DISABLE_EDITABLE_LIST);

                return;
            }

            case 16: {
                final DownloadsListActivity activity = (DownloadsListActivity) target;
                int defaultIndex = DownloadsListActivity.DEFAULT_INDEX;

                ViewInstrumentation.onClick(view);
                activity.onBackPressed();

                return;
            }

            case 17: {
                // The click toggles casting according to the shared castSessionActive flag in
                // GlobalState.
                final CastPlayerView castPlayerView = (CastPlayerView) target;
                CastPlayerView.Companion companion =
                    CastPlayerView.Companion;

                ViewInstrumentation.onClick(view);

                // castSessionActive is the cast session's flag: stop while one runs, else start.
                if (GlobalState.getInstance().castSessionActive)
                    castPlayerView.stopCasting();
                else
                    castPlayerView.startCasting();

                return;
            }

            case 18: {
                final SmartBingeView smartBingeView = (SmartBingeView) target;
                int defaultState = SmartBingeView.DEFAULT_STATE;

                ViewInstrumentation.onClick(view);
                // All of the binge button's behavior is left to the view itself.
                smartBingeView.onSmartBingeButtonClick(view);

                return;
            }

            case 20: {
                final AddSecureDeviceActivity activity = (AddSecureDeviceActivity) target;
                int defaultMode = AddSecureDeviceActivity.DEFAULT_MODE;

                ViewInstrumentation.onClick(view);

                // An empty verification code shows a toast and sends nothing. No progress dialog
                // is opened on that path.
                if (activity.verificationCodeField.getText().toString().isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.msg_empty_verification_code), Toast.LENGTH_SHORT).show();
                    return;

                } else {
                    String processingMessage = activity.getResources().getString(R.string.info_processing);
                    // The progress dialog is opened before the request and handed to the callback,
                    // which receives the request's outcome.
                    ProgressDialog progressDialog = AppUtils.showProgressDialog(activity, processingMessage);

                    JsonObject body = new JsonObject();
                    // An empty device name field falls back to getDefaultDeviceName. For example,
                    // a blank field with code "1234" sends that default name with "1234" and the
                    // activity's userDeviceId.
                    if (activity.deviceNameField.getText().toString().isEmpty()) {
                        body.addProperty("DeviceName", activity.getDefaultDeviceName());
                    } else {
                        body.addProperty("DeviceName", activity.deviceNameField.getText().toString());
                    }

                    body.addProperty("VerificationCode", activity.verificationCodeField.getText().toString());

                    body.addProperty("UserDeviceId", activity.userDeviceId);

                    CompositeDisposable disposables = activity.disposables;

                    // The registration result is observed on the main thread. Adding the callback
                    // to the activity's CompositeDisposable ties the subscription to that
                    // activity's disposables.
                    Single<BaseResponse> registerRequest = ApiClient.getService().verifyOtpAndRegisterDevice(body).observeOn(AndroidSchedulers.mainThread());
                    DeviceRegistrationCallback callback = new DeviceRegistrationCallback(activity, activity, progressDialog);

                    registerRequest.subscribe(callback);
                    disposables.add(callback);
                    return;
                }
            }

            case 21: {
                final SecureDeviceFragment secureDeviceFragment = (SecureDeviceFragment) target;
                int defaultMode = SecureDeviceFragment.DEFAULT_MODE;

                ViewInstrumentation.onClick(view);

                // Nothing happens until a device is set. A device with a null name is shown with
                // an empty name in the confirmation text.
                if (secureDeviceFragment.device != null) {
                    Context context = secureDeviceFragment.requireContext();
                    String deviceName = secureDeviceFragment.device.getDeviceName() == null
                            ? ""
                            : secureDeviceFragment.device.getDeviceName();

                    String message = secureDeviceFragment.requireContext().getString(R.string.msg_delete_secure_device, deviceName);

                    // The confirm dialog runs DeviceDeleteListener, built with the fragment and
                    // code 5, on confirm, and DialogListeners.CANCEL on cancel.
                    DeviceDeleteListener deleteListener = new DeviceDeleteListener(secureDeviceFragment, 5);
                    AppUtils.buildConfirmDialog(context, message, deleteListener, DialogListeners.CANCEL).show();
                }

                return;
            }

            case 22: {
                final LiveSportsFragment liveSportsFragment = (LiveSportsFragment) target;
                int firstTabIndex = LiveSportsFragment.firstTabIndex;
                ViewInstrumentation.onClick(view);

                // The search screen is started from the fragment, using its activity as the
                // intent's context.
                Intent searchIntent = new Intent(liveSportsFragment.getActivity(), SearchActivity.class);
                liveSportsFragment.startActivity(searchIntent);

                return;
            }

            case 23: {
                final LiveSportsDetailActivity activity = (LiveSportsDetailActivity) target;
                int defaultValue = LiveSportsDetailActivity.DEFAULT_VALUE;

                ViewInstrumentation.onClick(view);
                activity.onBackPressed();
                return;
            }

            case 24: {
                final StartingMatchFragment startingMatchFragment = (StartingMatchFragment) target;

                int defaultTab = StartingMatchFragment.defaultTab;

                ViewInstrumentation.onClick(view);
                // The static flag is set before the subscribe screen starts, so it is already true
                // by the time CardSubscribeActivity is created.
                GlobalState.subscribeOpenedFromMatch = true;

                // The button's visible text is logged against the packages page id, and the
                // subscribe screen is then opened with a null URL.
                AnalyticsTracker.trackButtonClick(startingMatchFragment.getContext(), null, startingMatchFragment.buttonPackageDetail.getText().toString(), PageMapping.PACKAGES.id);

                Intent subscribeIntent = CardSubscribeActivity.createIntent(startingMatchFragment.requireContext(), null);
                startingMatchFragment.startActivity(subscribeIntent);

                return;
            }
        }
    }
}
