package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.playUntil;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.DownloadTest;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.ListFragment;
import com.cyneria.iq.mobil.provider.view.home.fragment.list.MyListsTest;
import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerTest;
import com.cyneria.luigiPlayer.downloadManager.LuigiDownloadService;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.DownloadsViewModel;
import unnamed.OfflineDownloadManager;
import unnamed.RemoveDownloadsDialog;

import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.shownOnPhone;

/** The LIST tab's downloads page lists what was downloaded, edit, tick, remove deletes it; a login syncs the server's list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the LIST tab's downloads page in a new home screen once it lists one row, laid out. */
    static DownloadsListFragment openDownloads(HomeActivity home) throws Exception {
        return openDownloads(home, 1);
    }

    /** Opens the LIST tab's downloads page in a new home screen once it has loaded the given number of rows, laid out. */
    static DownloadsListFragment openDownloads(HomeActivity home, int rows) throws Exception {
        home.findViewById(R.id.navigation_list).performClick();
        ListFragment[] list = new ListFragment[1];
        assertTrue(waitFor(() -> (list[0] = (ListFragment) home.getSupportFragmentManager()
                .findFragmentByTag(ListFragment.class.getName())) != null && list[0].tabLayout.getTabCount() == 5));
        assertEquals("İndirilenler", list[0].tabLayout.getTabAt(2).getText().toString());
        MyListsTest.selectTab(list[0], 2);
        DownloadsListFragment[] downloads = new DownloadsListFragment[1];
        assertTrue(waitFor(() -> (downloads[0] = (DownloadsListFragment) list[0].pagerAdapter.fragments.get("2")) != null
                && downloads[0].adapter != null && downloads[0].adapter.getItemCount() == rows
                && DownloadsViewModel.instance.groupedLive.getValue().size() == rows));
        downloads[0].recyclerViewCategoryList.measure(1080, 1920);
        downloads[0].recyclerViewCategoryList.layout(0, 0, 1080, 1920);
        return downloads[0];
    }

    @Test
    public void downloadsTabListsAndRemovesADownloadedFilm() throws Exception {
        ServiceController<LuigiDownloadService> service = DownloadTest.downloadCompletely("5004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DownloadsListFragment downloads = openDownloads(home);
        ListFragment list = (ListFragment) downloads.getParentFragment();
        RecyclerView rows = downloads.recyclerViewCategoryList;
        assertEquals("Küçük Yörünge", ((TextView) rows.getChildAt(0).findViewById(R.id.idName)).getText().toString());
        // The film's row shows its play arrow on the phone.
        assertTrue(shownOnPhone(rows.getChildAt(0).findViewById(R.id.ideNav)));

        // Edit, tick the film, remove and confirm: the download is deleted.
        list.imageButtonEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        // The remove bar's title shows on the phone.
        assertTrue(shownOnPhone(downloads.btnRemoveTitle));
        removeTicked(downloads.btnRemoveList, service, 2);
        assertTrue(waitFor(() -> downloads.adapter.getItemCount() == 0
                && OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().isEmpty()));
    }

    /** The device turns while the remove question is open: the home screen comes back, without the question. */
    @Test
    public void turningTheDeviceWithTheRemoveQuestionOpenClosesIt() throws Exception {
        DownloadTest.downloadCompletely("5004");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        DownloadsListFragment downloads = openDownloads(home.get());
        ((ListFragment) downloads.getParentFragment()).imageButtonEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        downloads.recyclerViewCategoryList.measure(1080, 1920);
        downloads.recyclerViewCategoryList.layout(0, 0, 1080, 1920);
        downloads.recyclerViewCategoryList.getChildAt(0).performClick();
        downloads.btnRemoveList.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(RemoveDownloadsDialog.class.getSimpleName()) != null);
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> home.get().getSupportFragmentManager().findFragmentByTag(RemoveDownloadsDialog.class.getSimpleName()) == null));
    }

    /** A downloaded film's row plays it in the player from the download's cache. */
    @Test
    public void downloadedFilmPlaysFromTheDownloadsTab() throws Exception {
        DownloadTest.downloadCompletely("5004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DownloadsListFragment downloads = openDownloads(home);
        downloads.recyclerViewCategoryList.getChildAt(0).performClick();
        Intent next = nextScreen(home);
        assertEquals(BasePlayerActivity.class.getName(), next.getComponent().getClassName());
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, next).setup().get();
        playUntil(() -> PlayerTest.ready(player.getPlayerView().getExoPlayer()));
        assertTrue(PlayerTest.ready(player.getPlayerView().getExoPlayer()));
        // The player reads the downloaded tracks (the request's stream keys), not the title's stream.
        DownloadRequest downloaded = OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().get(0).holder.request;
        MediaItem.LocalConfiguration playing = player.getPlayerView().getExoPlayer().getCurrentMediaItem().localConfiguration;
        assertEquals(downloaded.uri, playing.uri);
        assertFalse(playing.streamKeys.isEmpty());
        assertEquals(downloaded.streamKeys, playing.streamKeys);
    }

    /** The stand-in's download list for the logged-in user: asset id to status (0 downloading, 1 downloaded). */
    static JsonObject serverDownloads() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + "/api/v2/GetDownloadList").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(RuntimeEnvironment.getApplication()));
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        JsonObject statuses = new JsonObject();
        for (JsonElement d : JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("DownloadList")) {
            statuses.add(d.getAsJsonObject().get("AssetId").getAsString(), d.getAsJsonObject().get("StatusType"));
        }
        return statuses;
    }

    @Test
    public void loginReportsAFinishedDownloadToTheServer() throws Exception {
        DownloadTest.downloadCompletely("5004");
        String asset = serverDownloads().keySet().iterator().next();
        assertEquals(0, serverDownloads().get(asset).getAsInt());
        // The next login syncs the device's downloads with the server's list.
        logIn("demo@tod.example", "demo123");
        assertTrue(waitFor(() -> {
            try {
                return serverDownloads().get(asset).getAsInt() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** Downloads are the account's: after another account logs in on the device, its downloads page lists none of the first one's. */
    @Test
    public void anotherAccountDoesNotSeeTheDownloads() throws Exception {
        DownloadTest.downloadCompletely("5004");
        openDownloads(Robolectric.buildActivity(HomeActivity.class).setup().get());
        logIn("basic@tod.example", "basic123");
        openDownloads(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0);
        assertEquals(1, OfflineDownloadManager.sharedInstance.getAllDownloads().size());
    }

    /** Taps remove and confirms it; the removal goes to the running download service, with any other intent sent to it before. */
    static void removeTicked(View remove, ServiceController<LuigiDownloadService> service, int startId) {
        remove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(next).startCommand(0, startId);
        }
    }
}
