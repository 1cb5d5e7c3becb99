/*
 * Tests HomeActivity's main page, a MenuDetailFragment, under Robolectric. Most tests start Home,
 * wait until its tabs and banner pager have filled from the backend, then tap a tab, a row or a
 * banner fragment and read which activity and extras the shadow recorded. Waits are either loops
 * that idle the main looper and sleep, or BackendRule.waitFor with a condition. The two login
 * tests first save a playback position so the rebuilt main page puts a continue-watching row
 * first. The last test stops the backend to check Home's no-connection path.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.LiveTvChannelsActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.sport.LiveSportsActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendRule;
import unnamed.ContentRequests;
import unnamed.ContinueWatchingAdapter;
import unnamed.GalleryImageFragment;
import unnamed.ResponseCallback2;
import unnamed.ShowcaseItemType;
import unnamed.TextHelper;

/** The home page: HomeActivity, started as the splash starts it, shows the stand-in's menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule public final BackendRule backend = new BackendRule();

    /**
     * Set by homePage or by the test itself; every started-activity assertion reads this
     * instance's shadow.
     */
    private HomeActivity home;

    /** Starts Home and waits until its menu (GET /api/v2/menunew) has made the tabs and its banners are in. */
    private MenuDetailFragment homePage() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Right after setup the current fragment is Home's main page, but the menu answer that
        // fills it has not arrived yet.
        MenuDetailFragment main = (MenuDetailFragment) home.getCurrentFragment();
        // Both the tab count and the pager adapter are checked because the menu and the banners
        // come from separate requests. The wait is up to 200 rounds of 50 ms, about 10 seconds.
        for (int i = 0; i < 200 && (main.tabLayout.getTabCount() == 0 || main.viewPagerPosters.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return main;
    }

    @Test
    public void homePageShowsTheMenuRowsAndTabs() throws Exception {
        MenuDetailFragment main = homePage();
        // The home entry's modules are the rows (continue-watching is for logged-in users only); the
        // other five menus are the tabs.
        assertEquals(2, main.recyclerViewCategoryList.getAdapter().getItemCount());
        assertEquals(5, main.tabLayout.getTabCount());
        assertEquals("Filmler", String.valueOf(main.tabLayout.getTabAt(0).getText()));
        assertTrue(main.viewPagerPosters.getAdapter().getCount() > 0);
        // A guest's login button shows its sign on the phone (it was a blank grey button).
        assertTrue(BackendRule.shownOnPhone(main.imageButtonLogin) && main.imageButtonLogin.getDrawable() != null);
        // Both rows show under the banner (the rows had a quarter of the page), and the bottom bar's items have icons.
        BackendRule.layOutOnPhone(main.recyclerViewCategoryList);
        // The second row only has a view after layOutOnPhone, and shownOnPhone checks that this
        // view is visible in a phone-sized layout below the banner.
        assertTrue(BackendRule.shownOnPhone(main.recyclerViewCategoryList.getChildAt(1)));
        assertTrue(((BottomNavigationView) home.findViewById(R.id.bnv_main)).getMenu().findItem(R.id.navigation_search).getIcon() != null);
    }

    @Test
    public void aTabOpensItsMenuPageAndARowItsCategoryGrid() throws Exception {
        MenuDetailFragment main = homePage();
        // Selecting tab 0 does not switch pages inside Home. It starts MenuDetailActivity with the
        // chosen MenuListItem as a parcelable extra.
        main.tabLayout.getTabAt(0).select();
        Intent menuPage = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), menuPage.getComponent().getClassName());
        assertEquals("M10", ((MenuListItem) menuPage.getParcelableExtra("TAG_EXTRA_MENU_ITEM")).getId());

        RecyclerView rows = main.recyclerViewCategoryList;
        // A RecyclerView creates no child views until it is measured and laid out, so a tall 1080
        // by 5000 pass makes both rows exist before child 1 is clicked.
        rows.measure(1080, 5000);
        rows.layout(0, 0, 1080, 5000);
        rows.getChildAt(1).performClick();
        Intent grid = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), grid.getComponent().getClassName());
        // A row click passes its category as a prefixed id string and its title as a separate
        // extra.
        assertEquals("CATEGORY:20", grid.getStringExtra("TAG_EXTRA_CATEGORY_ID"));
        assertEquals("Diziler", grid.getStringExtra("TAG_EXTRA_CATEGORY_NAME"));
    }

    @Test
    public void theLiveTvAndSportsTabsOpenTheirScreensWithTheirMenus() throws Exception {
        MenuDetailFragment main = homePage();
        // Tabs 2 and 3 start their own screens instead of a menu page, each carrying its whole
        // menu item.
        main.tabLayout.getTabAt(2).select();
        Intent liveTv = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveTvChannelsActivity.class.getName(), liveTv.getComponent().getClassName());
        // Its channel categories are the menu item's sub-menus (see LiveTvChannelsTest).
        assertEquals(5, ((MenuListItem) liveTv.getParcelableExtra("TAG_EXTRA_MENU_ITEM")).getSubMenu().size());

        main.tabLayout.getTabAt(3).select();
        Intent sports = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveSportsActivity.class.getName(), sports.getComponent().getClassName());
        assertEquals("SPOR", ((MenuListItem) sports.getParcelableExtra("TAG_EXTRA_MENU_ITEM")).getId());
    }

    @Test
    public void aBannerTapOpensItsProduct() throws Exception {
        MenuDetailFragment main = homePage();
        // The pager's current banner (POST /api/getshowcasenew for the home entry) is a product banner.
        int current = main.viewPagerPosters.getCurrentItem() % MenuDetailFragment.getShowCaseAdapter(main).count();
        GalleryImageFragment banner = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            // If several fragments have a scaleMode equal to that index, the last one in the list
            // is kept.
            if (f instanceof GalleryImageFragment && ((GalleryImageFragment) f).scaleMode == current) {
                banner = (GalleryImageFragment) f;
            }
        }
        banner.getView().findViewById(R.id.galleryImageView).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The product id extra equals the banner's url field, so for a product banner that field
        // carries the id.
        assertEquals(banner.url, detail.getStringExtra("com.cyneria.iq.extra_selected_productid"));
    }

    /** A guest's banner link with the login word opens the login screen, on a Turkish phone too. */
    @Test
    public void aLoginBannerOnATurkishPhoneOpensTheLoginScreen() throws Exception {
        MenuDetailFragment main = homePage();
        GalleryImageFragment banner = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            // Keeps the last GalleryImageFragment; which banner is kept does not matter, because
            // its type and link are overwritten next.
            banner = f instanceof GalleryImageFragment ? (GalleryImageFragment) f : banner;
        }
        // A link banner, as BannerPagerAdapter sets one up
        banner.imageLoader = ShowcaseItemType.ShowcaseItemTypeURL;
        banner.url = "https://tod.example/link?cid=LOGIN";
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            banner.getView().findViewById(R.id.galleryImageView).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A banner link to a category the menu lacks opens a second Home on top; once the viewer is back on the
     * first one, its own bottom bar follows its pages.
     */
    @Test
    public void afterASecondHomeFromAnUnknownCategoryLinkTheFirstHomesBarFollowsItsPages() throws Exception {
        // The controller is kept so the first Home can be paused, stopped and restarted by hand
        // around the second one.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class);
        home = first.setup().get();
        MenuDetailFragment main = (MenuDetailFragment) home.getCurrentFragment();
        assertTrue(BackendRule.waitFor(() -> main.tabLayout.getTabCount() > 0 && main.viewPagerPosters.getAdapter() != null));
        GalleryImageFragment banner = null;
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            banner = f instanceof GalleryImageFragment ? (GalleryImageFragment) f : banner;
        }
        banner.imageLoader = ShowcaseItemType.ShowcaseItemTypeURL;
        // A category id the menu lacks makes the banner start a new Home instead of switching tabs
        // in this one.
        banner.url = "https://tod.example/link?cid=YOK";
        banner.getView().findViewById(R.id.galleryImageView).performClick();
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        // These calls replay the lifecycle order Android uses when back leaves a top activity. The
        // first Home stops, the second comes up and then pauses, the first restarts and resumes,
        // and the second is stopped and destroyed.
        first.pause().stop();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class, again).setup();
        // Back on the second Home leaves it
        second.pause();
        first.restart().start().resume();
        second.stop().destroy();

        BottomNavigationView bar = home.findViewById(R.id.bnv_main);
        // idleFor runs one second of main-looper time so the fragment change posted by the bar,
        // and later by the back press, takes effect before the checks.
        bar.setSelectedItemId(R.id.navigation_search);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.getCurrentFragment() instanceof SearchFragment);
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.getCurrentFragment() instanceof MenuDetailFragment);
        assertEquals(R.id.navigation_home, bar.getSelectedItemId());
    }

    @Test
    public void afterLoginHomeRebuildsItsMainPageWithWhatTheViewerIsWatching() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("demo@tod.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo123");
        login.findViewById(R.id.b_login).performClick();
        Intent next = null;
        // Up to 200 rounds of 50 ms; the intent the login starts after success is the one Home is
        // built from below.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
            Thread.sleep(50);
        }
        // The player reports where the viewer stopped (POST /api/setfollowme).
        final boolean[] saved = new boolean[1];
        // Saves position 600 of 5400 for content 5002 through the login's context. The callback
        // only sets a flag that the next loop waits on.
        new ContentRequests().reportPlaybackProgress(login, new ResponseCallback2() {
            @Override public void onSuccess(Object result) { saved[0] = true; }
            @Override public void onError(String message) { }
        }, "5002", 600, 5400);
        for (int i = 0; i < 200 && !saved[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Home opens as the login opens it; on the login it drops its pages and builds the main page
        // again, now with the continue-watching row first.
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        MenuDetailFragment main = null;
        // At least three rows means the two home modules plus continue-watching. The fragment is
        // re-read each round because Home replaces its main page after the login.
        for (int i = 0; i < 200 && (main == null || main.recyclerViewCategoryList.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            main = (MenuDetailFragment) home.getCurrentFragment();
        }
        main.recyclerViewCategoryList.measure(1080, 5000);
        main.recyclerViewCategoryList.layout(0, 0, 1080, 5000);
        // Row 0 is the continue-watching row; its inner list fills on a request of its own, so it
        // is waited on separately.
        RecyclerView watching = main.recyclerViewCategoryList.getChildAt(0).findViewById(R.id.rvContentList);
        for (int i = 0; i < 200 && (watching.getAdapter() == null || watching.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The inner list must be laid out too, or getChildAt(0) below has no card to read.
        watching.measure(1080, 500);
        watching.layout(0, 0, 1080, 500);
        assertEquals(5, main.tabLayout.getTabCount());
        assertTrue(watching.getAdapter() instanceof ContinueWatchingAdapter);
        assertEquals(1, watching.getAdapter().getItemCount());
        assertEquals("Kağıt Uçurtmalar", ((TextView) watching.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The card's info button, its way to the title's page, shows on the phone.
        assertTrue(BackendRule.shownOnPhone(watching.getChildAt(0).findViewById(R.id.iv_info)));
    }

    /** A film has no seasons: its continue-watching card still plays it. */
    @Test
    public void aFilmsContinueWatchingCardPlaysIt() throws Exception {
        Intent next = BackendRule.logIn("demo@tod.example", "demo123");
        final boolean[] saved = new boolean[1];
        new ContentRequests().reportPlaybackProgress(RuntimeEnvironment.getApplication(), new ResponseCallback2() {
            @Override public void onSuccess(Object result) { saved[0] = true; }
            @Override public void onError(String message) { }
        }, "5002", 600, 5400);
        assertTrue(BackendRule.waitFor(() -> saved[0]));
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView[] watching = new RecyclerView[1];
        // The whole chain is redone inside the condition. The fragment can be null while Home
        // rebuilds, rows have no views until laid out, and the inner list's adapter and cards
        // arrive later. Re-measuring on every check turns newly arrived data into views.
        assertTrue(BackendRule.waitFor(() -> {
            MenuDetailFragment main = (MenuDetailFragment) home.getCurrentFragment();
            if (main == null) return false;
            main.recyclerViewCategoryList.measure(1080, 5000);
            main.recyclerViewCategoryList.layout(0, 0, 1080, 5000);
            if (main.recyclerViewCategoryList.getChildCount() == 0) return false;
            watching[0] = main.recyclerViewCategoryList.getChildAt(0).findViewById(R.id.rvContentList);
            watching[0].measure(1080, 500);
            watching[0].layout(0, 0, 1080, 500);
            return watching[0].getAdapter() instanceof ContinueWatchingAdapter && watching[0].getChildCount() > 0;
        }));
        // The tap goes to the card body, not its info button; for a film without seasons this must
        // still reach the player.
        watching[0].getChildAt(0).findViewById(R.id.linear_layout).performClick();
        assertEquals(BasePlayerActivity.class.getName(), BackendRule.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void withoutTheBackendHomeSaysSoAndStopsLoading() throws Exception {
        // Stopping the backend before Home starts makes Home's requests fail. The check below then
        // needs both the no-connection toast and a hidden busyWheel, and no tabs may be made.
        backend.stop();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MenuDetailFragment main = (MenuDetailFragment) home.getCurrentFragment();
        String noConnection = home.getString(R.string.server_error_no_connection);
        assertTrue(BackendRule.waitFor(() -> noConnection.equals(ShadowToast.getTextOfLatestToast())
                && main.busyWheel.getVisibility() == View.GONE));
        assertEquals(0, main.tabLayout.getTabCount());
    }
}
