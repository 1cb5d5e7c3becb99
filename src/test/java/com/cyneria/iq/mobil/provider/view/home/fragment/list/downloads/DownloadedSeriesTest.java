package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import stub.backend.BackendRule;

/** Job 38: a downloaded episode's row on the downloads page counts its series' episodes and opens the downloaded episodes by season and number. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedSeriesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void seriesRowOpensItsDownloadedEpisodes() throws Exception {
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
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DownloadsListFragment downloads = DownloadsListTest.openDownloads(home);
        // An episode's row counts the series' downloaded episodes.
        assertEquals("1 Bölüm İndirildi", ((TextView) downloads.recyclerViewCategoryList.getChildAt(0).findViewById(R.id.idDescription)).getText().toString());
        downloads.recyclerViewCategoryList.getChildAt(0).performClick();
        Intent next = nextScreen(home);
        assertEquals(DownloadsListActivity.class.getName(), next.getComponent().getClassName());
        DownloadsListActivity series = Robolectric.buildActivity(DownloadsListActivity.class, next).setup().get();
        assertTrue(waitFor(() -> series.adapter.getItemCount() == 1));
        series.recyclerView.measure(1080, 1920);
        series.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("1. Sezon 1. Bölüm", ((TextView) series.recyclerView.getChildAt(0).findViewById(R.id.ideName)).getText().toString());
    }
}
