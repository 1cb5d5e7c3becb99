package com.cyneria.iq.mobil.provider.view.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.sport.detail.LiveSportsDetailActivity;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;

/** Job 43: the sports page opens the weekly matches, grouped by day, and sorts them by league. */
@RunWith(RobolectricTestRunner.class)
public class LiveSportsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static MenuListItem menuItem(String id, String title) {
        MenuListItem item = new MenuListItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubMenu(new ArrayList<>());
        return item;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void weeklyPageOpensTheWeeksMatches() throws Exception {
        MenuListItem sport = menuItem("M30", "Spor");
        sport.getSubMenu().add(menuItem("SPOR/HAFTANIN_MACLARI", "Haftanın Maçları"));
        sport.getSubMenu().add(menuItem("SPOR/LIGLER", "Ligler"));
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", sport).putExtra("TAG_IS_WEEKLY_PAGE", "1");
        LiveSportsActivity page = Robolectric.buildActivity(LiveSportsActivity.class, intent).setup().get();

        // The weekly flag opens the first sub menu's detail at once.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveSportsDetailActivity.class.getName(), next.getComponent().getClassName());
        LiveSportsDetailActivity detail = Robolectric.buildActivity(LiveSportsDetailActivity.class, next).setup().get();
        assertEquals(2, detail.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, detail.imageButtonSorting.getVisibility());

        // The page fills from POST /api/LiveSportsListWithGroup in the first order, by league.
        RecyclerView list = detail.findViewById(R.id.rvFeatureCategoryList);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(headers(list).toString(), headers(list).contains("Süper Lig"));

        // Sorting by date (choices from GET /api/LiveSportsSortingList) regroups them by day.
        idleUntil(() -> !detail.sortingOptions.isEmpty());
        detail.imageButtonSorting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView choices = detail.sortingDialog.getView().findViewById(R.id.rv_selectable_item);
        choices.measure(1080, 2000);
        choices.layout(0, 0, 1080, 2000);
        assertEquals("Tarih", detail.sortingOptions.get(0).getOrderFieldName());
        choices.getChildAt(0).performClick();
        idleUntil(() -> !headers(list).contains("Süper Lig"));
        assertTrue(headers(list).toString(), !headers(list).isEmpty() && !headers(list).contains("Süper Lig"));
    }

    private static List<String> headers(RecyclerView list) {
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            names.add(((TextView) list.getChildAt(c).findViewById(R.id.tv_header)).getText().toString());
        }
        return names;
    }
}
