package com.cyneria.iq.mobil.provider.view.home.fragment.list;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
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

import stub.backend.BackendRule;
import unnamed.AppUtils;

/** Job 36: the Home LIST tab shows the logged-in user's lists from the backend stand-in. */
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

    /** Adds a title to the logged-in user's favourites on the stand-in, as the detail page's favourite button does. */
    static void favourite(String productId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + "/api/addfavoriteproduct").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(RuntimeEnvironment.getApplication()));
        c.getOutputStream().write(("{\"ProductId\": \"" + productId + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void favouritesTabShowsAndRemovesTheUsersFavourites() throws Exception {
        Intent homeIntent = logIn("demo@tod.example", "demo123");
        favourite("5001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        home.findViewById(R.id.navigation_list).performClick();
        ListFragment[] list = new ListFragment[1];
        assertTrue(waitFor(() -> (list[0] = (ListFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ListFragment.class.getName())) != null && list[0].tabLayout.getTabCount() > 0));
        assertEquals("Favorilerim", list[0].tabLayout.getTabAt(0).getText().toString());
        // The first tab's grid fills from getfavoriteproducts.
        RecyclerView grid = home.findViewById(R.id.rvProductList);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 1));
        assertEquals("Uzun Liman", titleShown(grid));

        // Edit, tick the title, remove: the stand-in drops it and the grid empties.
        list[0].imageButtonEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        titleShown(grid);
        grid.getChildAt(0).performClick();
        home.findViewById(R.id.btn_remove_list).performClick();
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 0));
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
