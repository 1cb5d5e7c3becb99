/*
 * Robolectric tests that open ProductDetailActivity from intents carrying a product id, category,
 * product type, PVR flag and season id, then poll with BackendRule.waitFor until the views show
 * what the rule's backend sent. The two static helpers wrap that polling for one view's text or
 * for any view showing a text. Other tests cut the backend with backend.stop() or run pause() then
 * resume() on the controller, to check that the page loads again or reports the failure. Intents
 * and film pages for those tests come from ProductDetailActionsTest's helpers.
 */
package com.cyneria.iq.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stub.backend.BackendRule.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyneria.tod.mobil.R;

import androidx.fragment.app.FragmentManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stub.backend.BackendRule;
import unnamed.LoadStatusLiveData;
import unnamed.SeasonEpisodesFragment;
import unnamed.TextHelper;

/** A title's detail page, opened with the extras a home row click sends, loads the title from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * JUnit builds a new rule for each test, so stopping its backend in one test leaves the others
     * unaffected.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Runs the main looper until the text view shows something (the request runs on its own thread). */
    static String shownText(ProductDetailActivity activity, int id) throws InterruptedException {
        // A lambda can only capture effectively final locals, so the one-element array lets it
        // store the view it found for the return expression to read.
        TextView[] view = new TextView[1];
        // If waitFor gives up, the method returns null, so the caller's assertEquals fails and
        // shows null instead of throwing.
        return waitFor(() -> (view[0] = activity.findViewById(id)) != null && view[0].getText() != null
                && view[0].getText().length() > 0) ? view[0].getText().toString() : null;
    }

    /** Runs the main looper until some text view of the screen shows the text. */
    static boolean showsText(ProductDetailActivity activity, String text) throws InterruptedException {
        // The list is kept across polls, and findViewsWithText adds to it, so it stays non-empty
        // once a match appears.
        ArrayList<View> found = new ArrayList<>();
        return waitFor(() -> {
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring
            // case.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    public void filmDetailShowsTitleAndDescription() throws Exception {
        Bundle args = new Bundle();
        args.putString("com.cyneria.iq.extra_selected_productid", "5001");
        args.putString("com.cyneria.iq.extra_selected_product_categoryid", "Filmler");
        // Type "1" and a null season id open a film, while the series test passes "2" and a
        // season.
        args.putString("com.cyneria.iq.extra_selected_producttype", "1");
        args.putBoolean("com.cyneria.iq.extra_need_pvr", false);
        args.putString("com.cyneria.iq.extra_selected_season_id", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtras(args);
        // setup() runs create, start and resume, so the page has already sent its request when the
        // asserts start polling.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertEquals("The Long Harbour", shownText(detail, R.id.tv_title_original));
        // Only the first line of the description is compared, since the view may show more after
        // it.
        assertEquals("A harbour pilot runs out of time.", shownText(detail, R.id.tv_product_description).split("\n")[0]);
        assertEquals("Son Gosterim: 31 Aralık 2030", shownText(detail, R.id.tv_show_last_date));
    }

    @Test
    public void seriesDetailShowsTitleDescriptionAndEpisodes() throws Exception {
        Bundle args = new Bundle();
        args.putString("com.cyneria.iq.extra_selected_productid", "6000");
        args.putString("com.cyneria.iq.extra_selected_product_categoryid", "Diziler");
        args.putString("com.cyneria.iq.extra_selected_producttype", "2");
        args.putBoolean("com.cyneria.iq.extra_need_pvr", false);
        args.putString("com.cyneria.iq.extra_selected_season_id", "6100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtras(args);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        assertEquals("Coastline", shownText(detail, R.id.tv_title_original));
        assertEquals("A family hotel by the sea.", shownText(detail, R.id.tv_product_description).split("\n")[0]);
        // The episode check passes once any view in the window contains this text.
        assertTrue(showsText(detail, "Açılış"));
    }

    /** The connection drops while a series' page is open: back on the page, the failed check of its actions says so. */
    @Test
    public void seriesActionsThatFailToLoadShowTheError() throws Exception {
        ActivityController<ProductDetailActivity> page = Robolectric.buildActivity(ProductDetailActivity.class, ProductDetailActionsTest.seriesIntent()).setup();
        // Waiting for the login button means the first load has finished before the connection is
        // cut.
        assertTrue(ProductDetailActionsTest.await(page.get(), R.id.bt_login) != null);
        backend.stop();
        // Resuming makes the page check its actions again, and that check now fails against the
        // stopped backend.
        page.pause().resume();
        // The expected text is read on the main thread before polling, and the lambda compares
        // against it.
        String noConnection = page.get().getString(R.string.no_connection);
        // The message view of the latest dialog must hold exactly the no-connection text.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && noConnection.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
    }

    /** Back on the page (from the player, say) the seasons are bound again: the first season lists its episodes again. */
    @Test
    public void seriesEpisodesAreListedAgainWhenThePageComesBack() throws Exception {
        Intent intent = ProductDetailActionsTest.seriesIntent().putExtra("com.cyneria.iq.extra_selected_season_id", "6100");
        ActivityController<ProductDetailActivity> page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        // The first fragment of the activity hosts the season pages in its child fragment manager.
        FragmentManager seasons = page.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        assertTrue(waitFor(() -> !seasons.getFragments().isEmpty()));
        SeasonEpisodesFragment first = (SeasonEpisodesFragment) seasons.getFragments().get(0);
        // The first season has three episodes on the server.
        assertTrue(waitFor(() -> first.episodes.size() == 3));
        // The view is captured so the final check can require a new view, which shows the season
        // was bound again and not left as it was.
        View shown = first.getView();
        page.pause().resume();
        assertTrue(waitFor(() -> first.getView() != shown && first.episodes.size() == 3));
    }

    @Test
    public void unknownTitleClosesThePageAndPassesOnTheServersMessage() throws Exception {
        // The server knows no title with this id.
        ProductDetailActivity detail = ProductDetailActionsTest.openFilm("9999");
        assertTrue(waitFor(detail::isFinishing));
        // The server's message reaches the shared TextHelper through its second field, a
        // LoadStatusLiveData.
        assertEquals("İçerik bulunamadı.", ((LoadStatusLiveData<?>) TextHelper.getInstance().second).getValue());
    }
}
