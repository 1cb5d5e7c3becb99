package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.DownloadTest;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.luigiPlayer.downloadManager.LuigiDownloadService;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendRule;
import unnamed.OfflineDownloadManager;
import unnamed.SeasonEpisodesFragment;

/** A downloaded episode's row on the downloads page counts its series' episodes and opens the downloaded episodes by season and number. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedSeriesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The download service of the last download, and the home screen of the downloads page. */
    static ServiceController<LuigiDownloadService> service;
    static ActivityController<HomeActivity> home;

    /** Downloads the series' first episodes, each from its row on the series' page (after the film, when one is named); with expired, their licences have run out since. The downloads page in a new home screen. */
    static DownloadsListFragment downloadEpisodes(int episodes, boolean expired, String film) throws Exception {
        service = film == null ? null : DownloadTest.downloadCompletely(film);
        for (int i = 0; i < episodes; i++) {
            // Its download service stops once done; the next download starts it again.
            if (service != null) {
                service.destroy();
            }
            int row = i;
            service = DownloadTest.downloadCompletely(() -> {
                // The season page, scrolled to the episode; its download button, shown once the series is found downloadable.
                SeasonEpisodesFragment season = DownloadTest.openSeason();
                RecyclerView list = season.recyclerView;
                View[] button = new View[1];
                assertTrue(waitFor(() -> list.getAdapter().getItemCount() > row));
                list.scrollToPosition(row);
                assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(row) != null
                        && (button[0] = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ib_episode_download_button)).getVisibility() == View.VISIBLE));
                button[0].performClick();
                // The season page shows the quality dialog.
                DownloadTest.chooseLowQuality(season.getChildFragmentManager());
                return season.requireActivity();
            });
        }
        if (expired) {
            DownloadLicenceTest.expire();
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return DownloadsListTest.openDownloads(home.get(), film == null ? 1 : 2);
    }

    /** The series' row on the downloads page: the last, after any film's. */
    static View seriesRow(DownloadsListFragment downloads) {
        return downloads.recyclerViewCategoryList.getChildAt(downloads.recyclerViewCategoryList.getChildCount() - 1);
    }

    /** Taps the series' row on the downloads page: the screen of its downloaded episodes, laid out once it lists them. */
    static DownloadsListActivity openSeries(DownloadsListFragment downloads, int episodes) throws Exception {
        seriesRow(downloads).performClick();
        Intent next = nextScreen(downloads.requireActivity());
        assertEquals(DownloadsListActivity.class.getName(), next.getComponent().getClassName());
        // The series' screen covers the home screen, which Android pauses before and stops after showing it.
        home.pause();
        DownloadsListActivity series = Robolectric.buildActivity(DownloadsListActivity.class, next).setup().get();
        home.stop();
        assertTrue(waitFor(() -> series.adapter.getItemCount() == episodes));
        series.recyclerView.measure(1080, 1920);
        series.recyclerView.layout(0, 0, 1080, 1920);
        return series;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void seriesRowOpensItsDownloadedEpisodes() throws Exception {
        // A film downloaded too: one row for the film, one for the series, whose screen lists the series' episodes alone.
        DownloadsListFragment downloads = downloadEpisodes(2, false, "5004");
        assertEquals(2, downloads.adapter.getItemCount());
        // The series' row is named after the series and counts its downloaded episodes.
        assertEquals("Sahil Şeridi", ((TextView) seriesRow(downloads).findViewById(R.id.idName)).getText().toString());
        assertEquals("2 Bölüm İndirildi", ((TextView) seriesRow(downloads).findViewById(R.id.idDescription)).getText().toString());
        // Its poster shows on the phone (a placeholder: the row loads none while the episodes' licences are valid).
        assertTrue(BackendRule.shownOnPhone(seriesRow(downloads).findViewById(R.id.idPoster)));
        DownloadsListActivity series = openSeries(downloads, 2);
        assertEquals("1. Sezon 1. Bölüm", ((TextView) series.recyclerView.getChildAt(0).findViewById(R.id.ideName)).getText().toString());
        assertEquals("1. Sezon 2. Bölüm", ((TextView) series.recyclerView.getChildAt(1).findViewById(R.id.ideName)).getText().toString());
        // Its edit control shows its word on the phone.
        assertTrue(BackendRule.shownOnPhone(series.imageButtonEdit));
    }

    /** On the series' screen: edit, tick the first episode, remove: that episode's download is deleted, the other stays; the downloads page behind stays as it was. */
    @Test
    public void removingATickedEpisodeKeepsTheOther() throws Exception {
        DownloadsListFragment downloads = downloadEpisodes(2, false, null);
        DownloadsListActivity series = openSeries(downloads, 2);
        series.imageButtonEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(series.adapter.editMode);
        assertFalse(downloads.adapter.editMode);
        series.recyclerView.layout(0, 0, 1080, 1920);
        series.recyclerView.getChildAt(0).performClick();
        // The removal goes to the download service, which runs on after the last download.
        DownloadsListTest.removeTicked(series.btnRemoveList, service, 3);
        // The screen's list follows the downloads' list, on the main thread once the removal is done
        assertTrue(waitFor(() -> OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().size() == 1
                && series.adapter.getItemCount() == 1));
        series.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals(1, series.recyclerView.getChildCount());
        assertEquals("1. Sezon 2. Bölüm", ((TextView) series.recyclerView.getChildAt(0).findViewById(R.id.ideName)).getText().toString());
    }

    /** An episode whose licence has run out asks for an update on the series' screen; the server refuses it once the package has ended, and the screen says so. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void licenceUpdateOfAnEpisodeRefusedByTheServerShowsTheRefusal() throws Exception {
        DownloadsListActivity series = openSeries(downloadEpisodes(1, true, null), 1);
        series.recyclerView.getChildAt(0).performClick();
        LicenceErrorDialog[] dialog = new LicenceErrorDialog[1];
        assertTrue(waitFor(() -> (dialog[0] = (LicenceErrorDialog) series.getSupportFragmentManager().findFragmentByTag("LicenceErrorDialog")) != null
                && dialog[0].update != null));
        backend.endPackage("demo", "ENTERTAINMENT");
        dialog[0].update.performClick();
        assertTrue(waitFor(() -> "NOT_DOWNLOADABLE".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(DownloadLicenceTest.licenceValid());
    }
}
