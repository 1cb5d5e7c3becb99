package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    @Test
    public void homePageShowsTheMenuRowsAndTabs() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MenuDetailFragment main = (MenuDetailFragment) home.getCurrentFragment();
        for (int i = 0; i < 200 && main.tabLayout.getTabCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The home entry's modules are the rows (continue-watching is for logged-in users only); the
        // other five menus are the tabs.
        assertEquals(2, main.recyclerViewCategoryList.getAdapter().getItemCount());
        assertEquals(5, main.tabLayout.getTabCount());
        assertEquals("Filmler", String.valueOf(main.tabLayout.getTabAt(0).getText()));
        assertTrue(main.viewPagerPosters.getAdapter().getCount() > 0);
    }
}
