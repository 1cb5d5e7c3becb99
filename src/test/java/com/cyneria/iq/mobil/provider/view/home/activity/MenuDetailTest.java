package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.packets.PackageDetailActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.BackendRule;
import unnamed.ApiClient;
import unnamed.ListAction;
import unnamed.PackageDetailPagerAdapter;
import unnamed.RxBus;
import unnamed.TextHelper;

/** A home menu tab opens its menu page; a sub-menu tab there opens the package detail on that tab. */
@RunWith(RobolectricTestRunner.class)
public class MenuDetailTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The menu item as the home page gets it from GET /api/v2/menunew. */
    public static MenuListItem menu(String id) {
        for (MenuListItem item : ApiClient.getService().getMenuNew().blockingGet().getMenuItems()) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void aOneBannerPageReloadsOnItsWayBackFromAFavouriteChange() throws Exception {
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", menu("M20"));
        ActivityController<MenuDetailActivity> controller = Robolectric.buildActivity(MenuDetailActivity.class, intent).setup();
        MenuDetailFragment page = (MenuDetailFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertTrue(BackendRule.waitFor(() -> page.viewPagerPosters.getAdapter() != null));
        assertEquals(1, MenuDetailFragment.getShowCaseAdapter(page).count());

        // A title page opened from here changes a favourite and says so as ProductDetailFragment does; back here,
        // the page reloads and turns its banners (and their indicator, hidden for one) to the first.
        controller.pause().stop();
        TextHelper.getInstance().addListener(ListAction.REFRESH_FAVORITES_LIST);
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MenuDetailFragment.getShowCaseAdapter(page).count());
    }

    /** The series and kids pages have a row of their category's titles (their menus' one module), as the films page has. */
    @Test
    public void seriesAndKidsPagesShowARowOfTheirTitles() throws Exception {
        for (String id : new String[]{"M20", "M40"}) {
            Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", menu(id));
            MenuDetailActivity activity = Robolectric.buildActivity(MenuDetailActivity.class, intent).setup().get();
            RecyclerView rows = ((MenuDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer)).recyclerViewCategoryList;
            assertTrue(id, BackendRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            RecyclerView titles = rows.getChildAt(0).findViewById(R.id.rvContentList);
            assertTrue(id, BackendRule.waitFor(() -> titles.getAdapter().getItemCount() == 2));
        }
    }

    /** How many handlers the app's event bus holds. */
    private static int busHandlers() throws ReflectiveOperationException {
        Field subject = RxBus.class.getDeclaredField("subject");
        subject.setAccessible(true);
        Field subscribers = PublishSubject.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        return ((Object[]) ((AtomicReference<?>) subscribers.get(subject.get(RxBus.getInstance()))).get()).length;
    }

    /** The menu page's and the package page's rows listen on the app's event bus while they show; closed, the pages leave no handler there. */
    @Test
    public void closedMenuAndPackagePagesLeaveNoHandlerOnTheEventBus() throws Exception {
        int before = busHandlers();
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", menu("M10"));
        ActivityController<MenuDetailActivity> menuPage = Robolectric.buildActivity(MenuDetailActivity.class, intent).setup();
        MenuDetailFragment page = (MenuDetailFragment) menuPage.get().getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        RecyclerView rows = page.recyclerViewCategoryList;
        assertTrue(BackendRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        int menuRows = busHandlers();
        assertTrue(menuRows > before);

        page.tabLayout.getTabAt(1).select();
        Intent next = shadowOf(menuPage.get()).getNextStartedActivity();
        ActivityController<PackageDetailActivity> packagePage = Robolectric.buildActivity(PackageDetailActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PackageDetailPagerAdapter pages = (PackageDetailPagerAdapter) packagePage.get().viewPagerDetail.getAdapter();
        RecyclerView packageRows = pages.fragmentMap.get("1").getView().findViewById(R.id.rvFeatureCategoryList);
        packageRows.measure(1080, 1920);
        packageRows.layout(0, 0, 1080, 1920);
        assertTrue(busHandlers() > menuRows);

        packagePage.pause().stop().destroy();
        menuPage.pause().stop().destroy();
        assertEquals(before, busHandlers());
    }

    @Test
    public void menuPageShowsBannersRowsAndTabsAndATabOpensThePackagePage() throws Exception {
        // HomeActivity's openTab puts the tapped menu item under this key.
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", menu("M10"));
        MenuDetailActivity activity = Robolectric.buildActivity(MenuDetailActivity.class, intent).setup().get();
        MenuDetailFragment page = (MenuDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        for (int i = 0; i < 200 && page.viewPagerPosters.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Title, the menu's banners (POST /api/getshowcasenew), one row per module, one tab per sub-menu;
        // the back button shows on the phone.
        assertEquals("Filmler", page.textViewTitle.getText().toString());
        assertTrue(BackendRule.shownOnPhone(page.imageViewBackButton));
        assertTrue(page.viewPagerPosters.getAdapter().getCount() > 0);
        assertEquals(2, page.recyclerViewCategoryList.getAdapter().getItemCount());
        assertEquals(2, page.tabLayout.getTabCount());
        assertEquals("Komedi", String.valueOf(page.tabLayout.getTabAt(1).getText()));

        page.tabLayout.getTabAt(1).select();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        PackageDetailActivity packagePage = Robolectric.buildActivity(PackageDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Filmler", packagePage.textViewTitle.getText().toString());
        assertEquals(2, packagePage.tabLayout.getTabCount());
        assertEquals(1, packagePage.viewPagerDetail.getCurrentItem());
        // The open tab lists the sub-menu's own module as its row.
        PackageDetailPagerAdapter pages = (PackageDetailPagerAdapter) packagePage.viewPagerDetail.getAdapter();
        RecyclerView rows = pages.fragmentMap.get("1").getView().findViewById(R.id.rvFeatureCategoryList);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
