package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.layOutOnPhone;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.shownOnPhone;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneria.iq.mobil.ExclusiveProductsActivity;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.contents.PurchasedAndRentListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.watched.WatchedListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.main.favorite.FavoriteListFragment;
import com.cyneria.iq.models.Products;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendRule;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ExclusiveProductsFragment;
import unnamed.IntentType;

/** The Home LIST tab shows the logged-in user's lists from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Lays the grid out (the pager leaves it no height here) and returns its first card's title. */
    static String titleShown(RecyclerView grid) {
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
    }

    /** Posts the body to the stand-in for the logged-in user, as the app does (e.g. the detail page's favourite button, the player's follow-me). */
    static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(RuntimeEnvironment.getApplication()));
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    /** Logs the demo user in and lets the stand-in take the given call; the Home screen then. */
    static HomeActivity homeAfter(String path, String body) throws Exception {
        Intent homeIntent = logIn("demo@tod.example", "demo123");
        post(path, body);
        return Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
    }

    /** Opens the Home LIST tab, once it has its tabs. */
    static ListFragment listTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.navigation_list).performClick();
        ListFragment[] list = new ListFragment[1];
        assertTrue(waitFor(() -> (list[0] = (ListFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ListFragment.class.getName())) != null && list[0].tabLayout.getTabCount() > 0));
        return list[0];
    }

    @Test
    public void favouritesTabShowsAndRemovesTheUsersFavourites() throws Exception {
        HomeActivity home = homeAfter("/api/addfavoriteproduct", "{\"ProductId\": \"5001\"}");
        ListFragment list = listTab(home);
        assertEquals("Favorilerim", list.tabLayout.getTabAt(0).getText().toString());
        // The first tab's grid fills from getfavoriteproducts.
        RecyclerView grid = home.findViewById(R.id.rvProductList);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 1));
        assertEquals("Uzun Liman", titleShown(grid));

        // Edit (its word shows on the phone), tick the title, remove: the stand-in drops it and the grid empties.
        assertTrue(shownOnPhone(list.imageButtonEdit));
        list.imageButtonEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        titleShown(grid);
        grid.getChildAt(0).performClick();
        home.findViewById(R.id.btn_remove_list).performClick();
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 0));
        // The emptied list shows its empty text, as for an account with no favourites.
        FavoriteListFragment favourites = (FavoriteListFragment) list.pagerAdapter.fragments.get("0");
        assertTrue(waitFor(() -> favourites.tvListInfo.getVisibility() == View.VISIBLE));
    }

    /** The watched tab lists the titles the user has watched (getfollowmehistory, answered on the main thread), with their names and posters. */
    @Test
    public void watchedTabListsTheWatchedTitles() throws Exception {
        // A first visit keeps the list's tabs (the user's links); a new Home screen then shows them without asking.
        listTab(homeAfter("/api/setfollowme", "{\"ProductId\": \"5001\", \"Time\": 600, \"Duration\": 5820}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WatchedListFragment[] watched = new WatchedListFragment[1];
        // The screen is laid out before the answer comes, so that the list's update asks its window for a layout.
        synchronized (backend.answers()) {
            ListFragment list = listTab(home);
            assertEquals("İzlediklerim", list.tabLayout.getTabAt(1).getText().toString());
            list.tabLayout.getTabAt(1).select();
            assertTrue(waitFor(() -> (watched[0] = (WatchedListFragment) list.pagerAdapter.fragments.get("1")) != null
                    && watched[0].adapter != null));
            layOutOnPhone(home.getWindow().getDecorView());
        }
        assertTrue(waitFor(() -> watched[0].busyWheel.getVisibility() == View.GONE));
        assertEquals(1, watched[0].adapter.getItemCount());
        assertEquals("5001", ((Products) watched[0].adapter.items.get(0)).getProductId());
        // Its card shows the title's name and poster.
        assertEquals("Uzun Liman", titleShown(watched[0].recyclerViewCategoryList));
        ImageView poster = watched[0].recyclerViewCategoryList.getChildAt(0).findViewById(R.id.ivPoster);
        assertNotNull(poster.getDrawable());
    }

    /** A user who watched nothing, answered without a list (site "emptyHistoryWithoutList"): the watched tab shows its empty text and crashes nothing. */
    @Test
    public void watchedTabAnsweredWithoutAListShowsTheEmptyText() throws Exception {
        backend.site("{\"emptyHistoryWithoutList\": true}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("demo@tod.example", "demo123")).setup().get();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            ListFragment list = listTab(home);
            list.tabLayout.getTabAt(1).select();
            WatchedListFragment[] watched = new WatchedListFragment[1];
            assertTrue(waitFor(() -> (watched[0] = (WatchedListFragment) list.pagerAdapter.fragments.get("1")) != null
                    && watched[0].adapter != null && watched[0].busyWheel.getVisibility() == View.GONE));
            assertEquals(0, watched[0].adapter.getItemCount());
            assertEquals(View.VISIBLE, watched[0].tvListInfo.getVisibility());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    /** The older products screen, which the offline page's downloads button opens, opens for a logged-in user with its list and its messages hidden. */
    @Test
    public void olderProductsScreenOpensForTheDownloadsButton() throws Exception {
        logIn("demo@tod.example", "demo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveProductsActivity.class)
                .putExtra("com.cyneria.iq.extra_screen_type", IntentType.DOWNLOADS.toString());
        ExclusiveProductsActivity screen = Robolectric.buildActivity(ExclusiveProductsActivity.class, intent).setup().get();
        ExclusiveProductsFragment downloads = screen.defaultFragment;
        assertEquals(downloads.adapter, downloads.listView.getAdapter());
        assertEquals(View.INVISIBLE, downloads.emptyMessageView.getVisibility());
        assertEquals(View.INVISIBLE, downloads.errorMessageView.getVisibility());
    }

    /** The same answer on the older products screen's last-watched list (the old side menu's entry): its empty text shows and the list stays empty. */
    @Test
    public void lastWatchedScreenAnsweredWithoutAListShowsTheEmptyText() throws Exception {
        backend.site("{\"emptyHistoryWithoutList\": true}");
        logIn("demo@tod.example", "demo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExclusiveProductsActivity.class)
                .putExtra("com.cyneria.iq.extra_screen_type", IntentType.LAST_WATCHED_PRODUCTS.toString());
        ExclusiveProductsActivity screen = Robolectric.buildActivity(ExclusiveProductsActivity.class, intent).setup().get();
        ExclusiveProductsFragment lastWatched = screen.productsFragment;
        assertTrue(waitFor(() -> lastWatched.loadingWheel.getVisibility() == View.INVISIBLE));
        assertEquals(View.VISIBLE, lastWatched.emptyMessageView.getVisibility());
        assertEquals(0, lastWatched.adapter.getCount());
    }

    /** A watched card's tap opens its title; in edit mode it ticks the card, and remove takes the ticked title from the tab and the stand-in's follow-me list. */
    @Test
    public void watchedCardOpensItsTitleAndATickedOneIsRemoved() throws Exception {
        HomeActivity home = homeAfter("/api/setfollowme", "{\"ProductId\": \"5001\", \"Time\": 600, \"Duration\": 5820}");
        post("/api/setfollowme", "{\"ProductId\": \"5002\", \"Time\": 600, \"Duration\": 5820}");
        ListFragment list = listTab(home);
        list.tabLayout.getTabAt(1).select();
        WatchedListFragment[] watched = new WatchedListFragment[1];
        assertTrue(waitFor(() -> (watched[0] = (WatchedListFragment) list.pagerAdapter.fragments.get("1")) != null
                && watched[0].adapter != null && watched[0].adapter.getItemCount() == 2));
        RecyclerView grid = watched[0].recyclerViewCategoryList;
        titleShown(grid);
        grid.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5002", page.getStringExtra("com.cyneria.iq.extra_selected_productid"));

        list.imageButtonEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        titleShown(grid);
        grid.getChildAt(0).performClick();
        watched[0].btnRemoveList.performClick();
        assertTrue(waitFor(() -> watched[0].adapter.getItemCount() == 1));
        assertEquals("5001", ((Products) watched[0].adapter.items.get(0)).getProductId());
        List<Products> followMe = ApiClient.getService().getFollowMeHistory().blockingGet().getProducts();
        assertEquals(1, followMe.size());
        assertEquals("5001", followMe.get(0).getProductId());
    }

    /** Taps the LIST tab's tab at the index; its pager ends its slide to the page. */
    public static void selectTab(ListFragment list, int index) {
        list.tabLayout.getTabAt(index).select();
        BackendRule.endSlide(list.viewPagerList);
    }

    /** Selects the LIST tab's page at the index; its bought-or-rented grid once it has titles or shows its empty text. */
    static PurchasedAndRentListFragment ownedTab(ListFragment list, int index) throws Exception {
        selectTab(list, index);
        PurchasedAndRentListFragment[] tab = new PurchasedAndRentListFragment[1];
        assertTrue(waitFor(() -> (tab[0] = (PurchasedAndRentListFragment) list.pagerAdapter.fragments.get(String.valueOf(index))) != null
                && tab[0].adapter != null && (tab[0].adapter.getItemCount() > 0 || tab[0].tvListInfo.getVisibility() == View.VISIBLE)));
        return tab[0];
    }

    /** The bought and rented tabs list the user's own titles, a tile opens its title; another user's tabs show the empty text. */
    @Test
    public void boughtAndRentedTabsListTheUsersOwnTitles() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logIn("demo@tod.example", "demo123")).setup().get();
        ListFragment list = listTab(home);
        assertEquals("Satın Aldıklarım", list.tabLayout.getTabAt(3).getText().toString());
        PurchasedAndRentListFragment bought = ownedTab(list, 3);
        assertTrue(shownOnPhone(bought.recyclerViewCategoryList));
        assertEquals(1, bought.adapter.getItemCount());
        assertEquals("Derbi Hikayeleri", titleShown(bought.recyclerViewCategoryList));
        bought.recyclerViewCategoryList.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("8001", page.getStringExtra("com.cyneria.iq.extra_selected_productid"));
        assertEquals("Kiraladıklarım", list.tabLayout.getTabAt(4).getText().toString());
        PurchasedAndRentListFragment rented = ownedTab(list, 4);
        assertEquals(1, rented.adapter.getItemCount());
        assertEquals("Son Konser", titleShown(rented.recyclerViewCategoryList));

        // A user who bought and rented nothing sees the tabs' empty text.
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class, logIn("basic@tod.example", "basic123")).setup().get();
        ListFragment otherList = listTab(other);
        for (int index = 3; index <= 4; index++) {
            PurchasedAndRentListFragment empty = ownedTab(otherList, index);
            assertEquals(0, empty.adapter.getItemCount());
            assertEquals(other.getString(R.string.info_list_empty), empty.tvListInfo.getText().toString());
            assertTrue(shownOnPhone(empty.tvListInfo));
        }
    }

    @Test
    public void loggedOutListTabAsksToLogIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_list).performClick();
        TextView[] message = new TextView[1];
        assertTrue(waitFor(() -> (message[0] = home.findViewById(R.id.tv_message)) != null));
        assertEquals("Listeme erişmek için giriş yapınız.", message[0].getText().toString());
        home.findViewById(R.id.b_login).performClick();
        // ButterKnife takes clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
