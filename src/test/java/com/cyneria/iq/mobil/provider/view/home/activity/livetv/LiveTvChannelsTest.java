package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;

/** Job 39: the live TV menu item opens the channel list, one tab per category, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvChannelsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static MenuListItem menuItem(String id, String title) {
        MenuListItem item = new MenuListItem();
        item.setId(id);
        item.setTitle(title);
        item.setSubMenu(new ArrayList<>());
        return item;
    }

    /** Opens the channel list as the home menu's "CANLI TV" item does and waits for the first tab's channels. */
    private static RecyclerView openChannelList() throws InterruptedException {
        // The menu item carries its categories as sub-menu (all, then news).
        MenuListItem liveTv = menuItem("M50", "Canlı TV");
        liveTv.setSearchTerm("CANLI TV");
        liveTv.getSubMenu().add(menuItem("0", "Tümü"));
        liveTv.getSubMenu().add(menuItem("1", "Haber"));
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", liveTv)
                .putExtra("EXTRA_CHANNEL_FILTER_NAME", liveTv.getTitle());
        LiveTvChannelsActivity activity = Robolectric.buildActivity(LiveTvChannelsActivity.class, intent).setup().get();
        assertEquals(2, activity.tabLayout.getTabCount());

        // The first tab (all categories) fills from POST /api/getlivetvchannels.
        RecyclerView list = activity.findViewById(R.id.rv_list);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void categoryTabListsTheBackendsChannels() throws Exception {
        RecyclerView list = openChannelList();
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            names.add(((TextView) list.getChildAt(c).findViewById(R.id.tv_channel_name)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("TOD Haber"));
        assertTrue(names.toString(), names.contains("TOD Spor"));
    }

    @Test
    public void channelTapWithoutLoginOpensLogin() throws Exception {
        RecyclerView list = openChannelList();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
