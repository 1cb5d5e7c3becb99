/*
 * Builds the live TV channel list through LiveTvChannelsTest.openChannelList, opens
 * LiveChannelSearchDialog from its search button and types a query. search polls the main looper
 * until results arrive or a toast appears, since a query ends in one or the other, then lays the
 * results out so rows exist. The tests check a matching name and its tap into the player, the
 * toast for no match, and that the dialog's chosen category tab survives the screen being rebuilt.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailTest;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendRule;
import unnamed.LiveChannelSearchDialog;

/** The channel list's search button opens the search dialog, which asks the backend for the typed name. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelSearchTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the search dialog from the channel list's search button and types the query. */
    private static RecyclerView search(String query) throws InterruptedException {
        // openChannelList returns the list; its context is the channel list activity.
        LiveTvChannelsActivity activity = (LiveTvChannelsActivity) LiveTvChannelsTest.openChannelList().getContext();
        activity.findViewById(R.id.ic_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag, the class's simple name.
        LiveChannelSearchDialog dialog = (LiveChannelSearchDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(LiveChannelSearchDialog.class.getSimpleName());
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.et_search)).setText(query);
        RecyclerView list = dialog.getView().findViewById(R.id.rv_channel_list);
        // Up to 100 rounds of 50 ms, about 5 seconds, stopping early on any result or any toast.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A 5000 px height lets every result row be created as a child, not just those a phone
        // screen would fit.
        list.measure(1080, 5000);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void typedNameListsTheMatchingChannelWhichStartsOnTap() throws Exception {
        // Logged in, so the tap leads to the player rather than to login.
        logIn("demo@tod.example", "demo123");
        RecyclerView list = search("Spor");
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            names.add(((TextView) list.getChildAt(c).findViewById(R.id.tv_channel_name)).getText().toString());
        }
        // Exactly one channel matches "Spor".
        assertEquals("[TOD Spor]", names.toString());

        // A tap on the found channel asks for its stream and opens the player.
        Activity activity = FragmentManager.findFragment(list).requireActivity();
        // The dialog's host activity records the next started activity once the stream request
        // returns.
        list.getChildAt(0).performClick();
        Intent next = null;
        // Up to 200 rounds of 50 ms, about 10 seconds, ending as soon as an activity has been
        // recorded.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(BasePlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nameWithoutMatchSaysNoChannelFound() throws Exception {
        RecyclerView list = search("Yok böyle kanal");
        assertEquals(0, list.getAdapter().getItemCount());
        // No match leaves the list empty and shows the query-empty message as a toast.
        assertEquals(list.getContext().getString(R.string.message_search_channel_query_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenCategoryStaysChosenWhenTheScreenIsBuiltAgain() throws Exception {
        MenuListItem liveTv = MenuDetailTest.menu("CANLI TV");
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", liveTv)
                .putExtra("EXTRA_CHANNEL_FILTER_NAME", liveTv.getTitle());
        // A controller is kept, unlike openChannelList, so the same screen can be recreated later.
        ActivityController<LiveTvChannelsActivity> controller = Robolectric.buildActivity(LiveTvChannelsActivity.class, intent).setup();
        controller.get().findViewById(R.id.ic_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveChannelSearchDialog dialog = (LiveChannelSearchDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(LiveChannelSearchDialog.class.getSimpleName());
        ((TabLayout) dialog.getView().findViewById(R.id.tabsLayout)).getTabAt(1).select();

        // A turned phone builds the screen and its dialog again from their saved state: the news category stays chosen.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (LiveChannelSearchDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag(LiveChannelSearchDialog.class.getSimpleName());
        // Tab 1, the news category chosen before, is still selected.
        assertEquals(1, ((TabLayout) dialog.getView().findViewById(R.id.tabsLayout)).getSelectedTabPosition());
    }
}
