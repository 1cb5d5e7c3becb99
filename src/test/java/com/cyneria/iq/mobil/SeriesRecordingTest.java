package com.cyneria.iq.mobil;

import static stub.backend.BackendRule.nextScreen;
import static com.cyneria.iq.mobil.ProductDetailActionsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.backend.BackendRule.logIn;

import android.content.Intent;
import android.view.View;

import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.shadows.ShadowToast;
import unnamed.AppUtils;
import stub.backend.BackendRule;
import unnamed.ContentDetails;

/** A series' detail page for a satellite user: the season recording order on the PVR and its recordings. */
@RunWith(RobolectricTestRunner.class)
public class SeriesRecordingTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the series' detail page at its first season, with the extras a row click sends (and the given ones). */
    private static ProductDetailActivity openSeries(Intent extras) {
        Intent intent = ProductDetailActionsTest.seriesIntent().putExtras(extras)
                .putExtra("com.cyneria.iq.extra_selected_season_id", "6100");
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    @Test
    public void recordOrderIsPlacedAndCancelled() throws Exception {
        logIn("dish@tod.example", "dish123");
        ProductDetailActivity detail = openSeries(new Intent());
        View record = await(detail, R.id.bt_record_order);
        assertNotNull(record);
        assertTrue(BackendRule.scrolledToOnPhone(record));
        record.performClick();
        // The page reloads from the server, which now holds the order
        View cancel = await(detail, R.id.bt_cancel_record_order);
        assertNotNull(cancel);
        cancel.performClick();
        assertNotNull(await(detail, R.id.bt_record_order));
    }

    /** An order cancelled meanwhile elsewhere (here straight on the server): the server answers the page's cancel "ERR", and the page says it failed. */
    @Test
    public void cancellingAnOrderTheServerNoLongerHoldsSaysItFailed() throws Exception {
        logIn("dish@tod.example", "dish123");
        ProductDetailActivity detail = openSeries(new Intent());
        await(detail, R.id.bt_record_order).performClick();
        View cancel = await(detail, R.id.bt_cancel_record_order);
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + "/api/deletepvrorder").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(detail));
        c.getOutputStream().write("{\"SeriesParentId\": \"6000\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        cancel.performClick();
        assertTrue(BackendRule.waitFor(() -> detail.getString(R.string.err_server).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void watchOnTheRecordingsPagePlaysTheFirstRecordedEpisode() throws Exception {
        logIn("dish@tod.example", "dish123");
        ProductDetailActivity detail = openSeries(new Intent().putExtra("com.cyneria.iq.extra_need_pvr", true));
        await(detail, R.id.bt_watch).performClick();
        Intent player = nextScreen(detail);
        assertNotNull(player);
        assertEquals(BasePlayerActivity.class.getName(), player.getComponent().getClassName());
        // One player, with season 1's episode 1 (season 2's episode 1 is recorded too)
        assertEquals("6101", ((ContentDetails) player.getSerializableExtra("videoData")).productId);
        assertNull(nextScreen(detail));
    }
}
