package com.cyneria.iq.mobil;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.cyneria.iq.fragments.dialog.SelectDownloadQualityDialog;
import com.cyneria.luigiPlayer.downloadManager.LuigiDownloadService;
import com.cyneria.tod.mobil.R;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;



import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.BackendRule;
import unnamed.DownloadItem;
import unnamed.DownloadItem2;
import unnamed.OfflineDownloadManager;
import unnamed.SeasonEpisodesFragment;

/** A film's download button asks the quality, then the film downloads for offline viewing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Logs in, opens the film's detail page as a home row click does, taps download and picks low quality. */
    public static ProductDetailActivity downloadInLowQuality(String productId) throws Exception {
        logIn("demo@tod.example", "demo123");
        ProductDetailActivity detail = ProductDetailActionsTest.openFilm(productId);
        assertTrue(waitFor(() -> detail.findViewById(R.id.b_download_product) != null
                && detail.findViewById(R.id.b_download_product).isShown()));
        detail.findViewById(R.id.b_download_product).performClick();
        chooseLowQuality(detail.getSupportFragmentManager());
        return detail;
    }

    /** Picks low quality in the download quality dialog that the fragment manager shows. */
    public static void chooseLowQuality(FragmentManager fragments) throws Exception {
        SelectDownloadQualityDialog[] dialog = new SelectDownloadQualityDialog[1];
        assertTrue(waitFor(() -> (dialog[0] = (SelectDownloadQualityDialog) fragments
                .findFragmentByTag(SelectDownloadQualityDialog.class.getName())) != null));
        // Low is ticked as the dialog opens; a tap on high, then on low, leaves low alone ticked.
        assertTrue(dialog[0].lowButton.isChecked());
        dialog[0].highButton.performClick();
        dialog[0].lowButton.performClick();
        assertFalse(dialog[0].highButton.isChecked());
        dialog[0].download.performClick();
    }

    /** Downloads the film in low quality on a device with room and a validated connection, running the download service as Android would. */
    public static ServiceController<LuigiDownloadService> downloadCompletely(String productId) throws Exception {
        return downloadCompletely(() -> downloadInLowQuality(productId));
    }

    /** Runs the download that the given step starts to its end, as downloadCompletely(productId) does. */
    public static ServiceController<LuigiDownloadService> downloadCompletely(Callable<?> start) throws Exception {
        // A device with 4 GB free ...
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        // ... and a validated internet connection, which media3's downloads wait for.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        int before = OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().size();
        start.call();

        // Android starts the media3 download service that the manager sent the download to, and hands it every intent
        // sent to it in turn: the download's, and any restart that media3 sends while no service runs.
        ServiceController<LuigiDownloadService> running = Robolectric.buildService(LuigiDownloadService.class);
        int[] starts = {0};
        assertTrue(waitFor(() -> {
            handServiceIntents(running, starts);
            // The new download is listed, and every download of the user (a film downloaded before an episode too) has run to its end.
            List<DownloadItem2> downloads = OfflineDownloadManager.sharedInstance.getCurrentUserDownloads();
            return starts[0] > 0 && downloads.size() > before
                    && downloads.stream().allMatch(download -> download.getStatus() == DownloadItem2.DownloadStatus.Completed);
        }));
        return running;
    }

    /** Hands the download service every intent sent to it since the last call, creating it on the first; starts counts them. */
    private static void handServiceIntents(ServiceController<LuigiDownloadService> service, int[] starts) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (LuigiDownloadService.class.getName().equals(next.getComponent().getClassName())) {
                service.withIntent(next);
                if (starts[0]++ == 0) {
                    service.create();
                }
                service.startCommand(0, starts[0]);
            }
        }
    }

    @Test
    public void lowQualityDownloadRunsInTheDownloadService() throws Exception {
        downloadCompletely("5004");
        assertEquals("5004", OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().get(0).getId());
    }

    /** A series' season page shows each episode's download button; an episode never downloaded shows no percent beside it. */
    @Test
    public void episodeNeverDownloadedShowsNoPercent() throws Exception {
        RecyclerView list = openSeason().recyclerView;
        View[] row = new View[1];
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && (row[0] = list.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.ib_episode_download_button).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, row[0].findViewById(R.id.tv_episode_download_percent).getVisibility());
    }

    /** An episode's download, waiting for a validated connection, is removed from its row: the row's button offers the download again. */
    @Test
    public void episodeDownloadRemovedFromItsRowOffersItAgain() throws Exception {
        // A device with room, whose connection is not validated, so the download waits in the queue.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        SeasonEpisodesFragment season = openSeason();
        RecyclerView list = season.recyclerView;
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && downloadButton(list).getVisibility() == View.VISIBLE));
        assertEquals("İndir", downloadButton(list).getText().toString());
        downloadButton(list).performClick();
        chooseLowQuality(season.getChildFragmentManager());
        ServiceController<LuigiDownloadService> service = Robolectric.buildService(LuigiDownloadService.class);
        int[] starts = {0};
        Runnable handIntents = () -> handServiceIntents(service, starts);
        // The row polls its download once a second: queued, it shows the remove control.
        assertTrue(waitFor(() -> {
            handIntents.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_episode_download_remove).getVisibility() == View.VISIBLE;
        }));
        assertEquals("indirildi", downloadButton(list).getText().toString());
        // Remove, in the question the remove control asks: the download goes, and the row's next poll shows it gone.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_episode_download_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> {
            handIntents.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().isEmpty()
                    && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_episode_download_remove).getVisibility() != View.VISIBLE;
        }));
        assertEquals("İndir", downloadButton(list).getText().toString());
    }

    /** The download button of the season page's first episode row. */
    private static Button downloadButton(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_episode_download_button);
    }

    /** The device turns on a season page: the episode list of the page that went stops listening to the downloads. */
    @Test
    public void turningTheDeviceStopsTheOldEpisodeListListening() throws Exception {
        SeasonEpisodesFragment season = openSeason();
        assertTrue(OfflineDownloadManager.sharedInstance.getListeners().contains(season.episodeAdapter.downloadListener));
        season.requireActivity().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(OfflineDownloadManager.sharedInstance.getListeners().contains(season.episodeAdapter.downloadListener));
    }

    /** Logs the demo user in and opens the first season page of series 6000, once the page is added. */
    public static SeasonEpisodesFragment openSeason() throws Exception {
        logIn("demo@tod.example", "demo123");
        Bundle args = new Bundle();
        args.putString("com.cyneria.iq.extra_selected_productid", "6000");
        args.putString("com.cyneria.iq.extra_selected_product_categoryid", "Diziler");
        args.putString("com.cyneria.iq.extra_selected_producttype", "2");
        args.putString("com.cyneria.iq.extra_selected_season_id", "6100");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtras(args)).setup().get();
        FragmentManager seasons = detail.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        assertTrue(waitFor(() -> !seasons.getFragments().isEmpty()));
        return (SeasonEpisodesFragment) seasons.getFragments().get(0);
    }

    /** Opens the film's page, lets the given change happen and taps download. */
    private static ProductDetailActivity tapDownload(String productId, Runnable change) throws Exception {
        ProductDetailActivity detail = ProductDetailActionsTest.openFilm(productId);
        assertTrue(waitFor(() -> detail.findViewById(R.id.b_download_product) != null
                && detail.findViewById(R.id.b_download_product).isShown()));
        change.run();
        detail.findViewById(R.id.b_download_product).performClick();
        return detail;
    }

    /** Taps download on the film's page after the given change: the message of the error dialog shown instead of the quality dialog. */
    private static String downloadRefusal(String productId, Runnable change) throws Exception {
        ProductDetailActivity detail = tapDownload(productId, change);
        // The error dialog follows the progress dialog.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(SelectDownloadQualityDialog.class.getName()));
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** The user's package ends while the film's page is open: the download's entitlement check finds it no longer downloadable. */
    @Test
    public void downloadAfterThePackageEndedSaysTheFilmIsNotDownloadable() throws Exception {
        logIn("demo@tod.example", "demo123");
        assertEquals("Bu içerik indirilebilir değil", downloadRefusal("5004", () -> backend.endPackage("demo", "ENTERTAINMENT")));
    }

    /** The package ends while the quality dialog is open: the server refuses the download's ticket, and the page shows its refusal. */
    @Test
    public void ticketRefusedAfterThePackageEndedShowsTheServersRefusal() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        logIn("demo@tod.example", "demo123");
        ProductDetailActivity detail = tapDownload("5004", () -> { });
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(SelectDownloadQualityDialog.class.getName()) != null));
        backend.endPackage("demo", "ENTERTAINMENT");
        chooseLowQuality(detail.getSupportFragmentManager());
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "NOT_DOWNLOADABLE".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        assertTrue(OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().isEmpty());
    }

    /** The device turns while the quality dialog is open: the page comes back, without the dialog. */
    @Test
    public void turningTheDeviceWithTheQualityDialogOpenClosesIt() throws Exception {
        logIn("demo@tod.example", "demo123");
        ProductDetailActivity detail = tapDownload("5004", () -> { });
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag(SelectDownloadQualityDialog.class.getName()) != null));
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ProductDetailActivity turned = (ProductDetailActivity) GlobalState.instance.currentActivity;
        assertTrue(turned != detail);
        assertTrue(waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag(SelectDownloadQualityDialog.class.getName()) == null));
    }

    /** A film whose stream is not on the CDN yet: the download's CDN call answers the server's error, which is shown. */
    @Test
    public void filmWithoutAStreamShowsTheServersError() throws Exception {
        logIn("demo@tod.example", "demo123");
        assertEquals("İçeriğin yayını şu an alınamıyor.", downloadRefusal("5005", () -> { }));
    }

    /** On a device the user has not registered, the download's CDN call asks to register the device first. */
    @Test
    public void downloadOnAnUnverifiedDeviceAsksToRegisterIt() throws Exception {
        logIn("dish@tod.example", "dish123");
        Dialog before = ShadowDialog.getLatestDialog();
        ProductDetailActivity detail = tapDownload("5004", () -> { });
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.validate_device_button) != null));
        assertNull(detail.getSupportFragmentManager().findFragmentByTag(SelectDownloadQualityDialog.class.getName()));
    }

    /** With 25 downloads on the device a further download stops before the server is asked, with the limit's message. */
    @Test
    public void downloadBeyondTwentyFiveOnTheDeviceShowsTheLimit() throws Exception {
        downloadCompletely("5004");
        // 24 more downloads on this device: the film's records again under other ids, as those downloads leave them.
        OfflineDownloadManager downloads = OfflineDownloadManager.sharedInstance;
        Download film = downloads.getCurrentUserDownloads().get(0).holder;
        for (int i = 1; i < 25; i++) {
            DownloadItem item = downloads.readDownloadItem("5004");
            item.downloadId = "5004-" + i;
            downloads.saveDownloadItem(item);
            ((WritableDownloadIndex) downloads.getExoDownloadManager().getDownloadIndex()).putDownload(new Download(film.request.copyWithId(item.downloadId),
                    Download.STATE_COMPLETED, film.startTimeMs, film.updateTimeMs, film.contentLength, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE));
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.luigi_error_download_limit), downloadRefusal("5005", () -> { }));
    }

    @Test
    public void tooLittleDiskSpaceShowsTheLowDiskDialogAndDownloadsNothing() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 10, 10);
        ProductDetailActivity detail = downloadInLowQuality("5004");
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("LowDiskSpaceDialog") != null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().isEmpty());
    }
}
