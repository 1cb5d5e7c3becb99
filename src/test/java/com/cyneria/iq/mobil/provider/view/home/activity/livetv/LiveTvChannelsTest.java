package com.cyneria.iq.mobil.provider.view.home.activity.livetv;

import static stub.backend.BackendRule.waitFor;
import static stub.backend.BackendRule.playUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.inWindow;
import static stub.backend.BackendRule.layOutOnPhone;
import static stub.backend.BackendRule.logIn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.tod.mobil.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.cyneria.iq.mobil.provider.view.home.activity.MenuDetailTest;
import com.cyneria.iq.mobil.provider.view.home.activity.livetv.fragment.LiveTvChannelsFragment;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerTest;
import stub.backend.BackendRule;
import unnamed.BlackOutInfoDialog;
import unnamed.ChannelPlayerArgs;

/** The live TV menu item opens the channel list, one tab per category, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvChannelsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the channel list as the home menu's "CANLI TV" tab does and waits for the first tab's channels. */
    static RecyclerView openChannelList() throws InterruptedException {
        // The menu item (GET /api/v2/menunew) carries its channel categories as sub-menu: all, then one each.
        MenuListItem liveTv = MenuDetailTest.menu("CANLI TV");
        Intent intent = new Intent().putExtra("TAG_EXTRA_MENU_ITEM", liveTv)
                .putExtra("EXTRA_CHANNEL_FILTER_NAME", liveTv.getTitle());
        LiveTvChannelsActivity activity = Robolectric.buildActivity(LiveTvChannelsActivity.class, intent).setup().get();
        assertEquals(5, activity.tabLayout.getTabCount());
        assertEquals("Haber", String.valueOf(activity.tabLayout.getTabAt(1).getText()));

        // The first tab (all categories) fills from POST /api/getlivetvchannels.
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Laid out at a phone's size, the page leaves its rows room below the bars.
        layOutOnPhone(list);
        assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
        return list;
    }

    @Test
    public void categoryTabListsTheBackendsChannels() throws Exception {
        RecyclerView list = openChannelList();
        LiveTvChannelsActivity activity = (LiveTvChannelsActivity) list.getContext();
        // The page's title stands above the category tabs it heads.
        assertTrue(inWindow(activity.textViewTitle).bottom <= inWindow(activity.tabLayout).top);
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            names.add(((TextView) list.getChildAt(c).findViewById(R.id.tv_channel_name)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("TOD Haber"));
        assertTrue(names.toString(), names.contains("TOD Spor"));

        // The news tab's page asks for its category (the sub-menu's id) and lists its one channel.
        activity.tabLayout.getTabAt(1).select();
        LiveTvChannelsFragment[] news = new LiveTvChannelsFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                news[0] = f instanceof LiveTvChannelsFragment && "1".equals(((LiveTvChannelsFragment) f).filterId) ? (LiveTvChannelsFragment) f : news[0];
            }
            return news[0] != null && news[0].adapter.getItemCount() > 0;
        }));
        assertEquals(1, news[0].adapter.getItemCount());
        assertEquals("TOD Haber", news[0].adapter.getCurrentList().get(0).getChannelName());
    }

    /** Taps the channel of the given name and follows the answer of the channel's CDN call to the next screen. */
    private static Intent tapChannel(RecyclerView list, String name) throws InterruptedException {
        for (int c = 0; c < list.getChildCount(); c++) {
            if (name.equals(((TextView) list.getChildAt(c).findViewById(R.id.tv_channel_name)).getText().toString())) {
                list.getChildAt(c).performClick();
            }
        }
        return nextScreen((Activity) list.getContext());
    }

    @Test
    public void loggedInChannelTapStartsThePlayer() throws Exception {
        logIn("demo@tod.example", "demo123");
        Intent next = tapChannel(openChannelList(), "TOD Haber");
        assertEquals(BasePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("videoData") instanceof ChannelPlayerArgs);
        // The player takes the channel and asks the backend for its stream ticket (a play session).
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, next).setup().get();
        ChannelPlayerArgs channel = (ChannelPlayerArgs) ((PlayerView) player.findViewById(R.id.playerView)).getVideoData();
        for (int i = 0; i < 200 && channel.multiPlaySessionKey == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("101", channel.downloadId);
        assertNotNull(channel.multiPlaySessionKey);
        // The ticket's stream then reaches a prepared player.
        playUntil(() -> PlayerTest.ready(player.getPlayerView().getExoPlayer()));
        Player exo = player.getPlayerView().getExoPlayer();
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        assertTrue(exo.getCurrentMediaItem().localConfiguration.uri.toString().startsWith(System.getProperty("tod.backend.url")));
    }

    @Test
    public void channelOutsideTheUsersPackagesOpensItsOffers() throws Exception {
        logIn("basic@tod.example", "basic123");
        Intent next = tapChannel(openChannelList(), "TOD Dizi");
        assertEquals(OffersActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getParcelableExtra("TAG_EXTRA_OFFERS"));
    }

    @Test
    public void blackedOutChannelShowsTheBlackoutDialog() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        RecyclerView list = openChannelList();
        assertNull(tapChannel(list, "TOD Spor"));
        LiveTvChannelsActivity activity = (LiveTvChannelsActivity) list.getContext();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(BlackOutInfoDialog.class.getSimpleName()));
    }

    @Test
    public void channelWithoutAStreamShowsTheServersError() throws Exception {
        logIn("demo@tod.example", "demo123");
        RecyclerView list = openChannelList();
        // The channel's cdn answers an error: the channel has no stream on the CDN.
        assertNull(tapChannel(list, "TOD Belgesel"));
        assertEquals("Kanalın yayını şu an alınamıyor.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void channelTapWithoutLoginOpensLogin() throws Exception {
        RecyclerView list = openChannelList();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void channelTapOnAnUnverifiedDeviceAsksToRegisterIt() throws Exception {
        logIn("dish@tod.example", "dish123");
        RecyclerView list = openChannelList();
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // The channel's cdn answers that this device is not verified: the device dialog opens instead of the player.
        assertNull(tapChannel(list, "TOD Haber"));
        assertTrue(ShadowDialog.getLatestDialog() != before);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.validate_device_button));
    }
}
