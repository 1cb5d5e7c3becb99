package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.category.CategoryDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;

/** The home page: HomeActivity, started as the splash starts it, shows the stand-in's menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule public final BackendRule backend = new BackendRule();

    private HomeActivity home;

    /** Starts Home and waits until its menu (GET /api/v2/menunew) has made the tabs. */
    private MenuDetailFragment homePage() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MenuDetailFragment main = (MenuDetailFragment) home.getCurrentFragment();
        for (int i = 0; i < 200 && main.tabLayout.getTabCount() == 0; i++) {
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
    }

    @Test
    public void aTabOpensItsMenuPageAndARowItsCategoryGrid() throws Exception {
        MenuDetailFragment main = homePage();
        main.tabLayout.getTabAt(0).select();
        Intent menuPage = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), menuPage.getComponent().getClassName());
        assertEquals("M10", ((MenuListItem) menuPage.getParcelableExtra("TAG_EXTRA_MENU_ITEM")).getId());

        RecyclerView rows = main.recyclerViewCategoryList;
        rows.measure(1080, 5000);
        rows.layout(0, 0, 1080, 5000);
        rows.getChildAt(1).performClick();
        Intent grid = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryDetailActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("CATEGORY:20", grid.getStringExtra("TAG_EXTRA_CATEGORY_ID"));
        assertEquals("Diziler", grid.getStringExtra("TAG_EXTRA_CATEGORY_NAME"));
    }
}
