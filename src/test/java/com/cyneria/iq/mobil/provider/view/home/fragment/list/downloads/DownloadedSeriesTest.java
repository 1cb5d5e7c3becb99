package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.DownloadTest;
import com.cyneria.iq.mobil.ProductDetailActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendRule;

/** Job 38: a downloaded episode's row on the downloads page counts its series' episodes and opens the downloaded episodes by season and number. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedSeriesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Downloads the series' first episode from its page (after the film, when one is named); with expired, its licence has run out since. The downloads page in a new home screen. */
    static DownloadsListFragment downloadEpisode(boolean expired, String film) throws Exception {
        if (film != null) {
            // Its download service stops once done; the episode's starts it again.
            DownloadTest.downloadCompletely(film).destroy();
        }
        DownloadTest.downloadCompletely(() -> {
            logIn("demo@tod.example", "demo123");
            Bundle args = new Bundle();
            args.putString("com.cyneria.iq.extra_selected_productid", "6000");
            args.putString("com.cyneria.iq.extra_selected_product_categoryid", "Diziler");
            args.putString("com.cyneria.iq.extra_selected_producttype", "2");
            args.putString("com.cyneria.iq.extra_selected_season_id", "6100");
            ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtras(args)).setup().get();
            // The first episode's download button, shown once the series is found downloadable.
            assertTrue(waitFor(() -> detail.findViewById(R.id.ib_episode_download_button) != null
                    && detail.findViewById(R.id.ib_episode_download_button).getVisibility() == View.VISIBLE));
            detail.findViewById(R.id.ib_episode_download_button).performClick();
            // The season page shows the quality dialog.
            Fragment page = detail.getSupportFragmentManager().getFragments().get(0);
            DownloadTest.chooseLowQuality(page.getChildFragmentManager().getFragments().get(0).getChildFragmentManager());
            return detail;
        });
        if (expired) {
            DownloadLicenceTest.expire();
        }
        return DownloadsListTest.openDownloads(Robolectric.buildActivity(HomeActivity.class).setup().get(), film == null ? 1 : 2);
    }

    /** The series' row on the downloads page: the last, after any film's. */
    static View seriesRow(DownloadsListFragment downloads) {
        return downloads.recyclerViewCategoryList.getChildAt(downloads.recyclerViewCategoryList.getChildCount() - 1);
    }

    /** Taps the series' row on the downloads page: the screen of its downloaded episodes, laid out. */
    static DownloadsListActivity openSeries(DownloadsListFragment downloads) throws Exception {
        seriesRow(downloads).performClick();
        Intent next = nextScreen(downloads.requireActivity());
        assertEquals(DownloadsListActivity.class.getName(), next.getComponent().getClassName());
        DownloadsListActivity series = Robolectric.buildActivity(DownloadsListActivity.class, next).setup().get();
        assertTrue(waitFor(() -> series.adapter.getItemCount() == 1));
        series.recyclerView.measure(1080, 1920);
        series.recyclerView.layout(0, 0, 1080, 1920);
        return series;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void seriesRowOpensItsDownloadedEpisodes() throws Exception {
        // A film downloaded too: the series' screen lists the series' episode alone.
        DownloadsListFragment downloads = downloadEpisode(false, "5004");
        // An episode's row counts the series' downloaded episodes.
        assertEquals("1 Bölüm İndirildi", ((TextView) seriesRow(downloads).findViewById(R.id.idDescription)).getText().toString());
        DownloadsListActivity series = openSeries(downloads);
        assertEquals("1. Sezon 1. Bölüm", ((TextView) series.recyclerView.getChildAt(0).findViewById(R.id.ideName)).getText().toString());
    }

    /** An episode whose licence has run out asks for an update on the series' screen; the server refuses it once the package has ended, and the screen says so. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void licenceUpdateOfAnEpisodeRefusedByTheServerShowsTheRefusal() throws Exception {
        DownloadsListActivity series = openSeries(downloadEpisode(true, null));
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
