package com.cyneria.iq.mobil;

import static stub.backend.BackendRule.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.waitFor;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.playUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneria.iq.mobil.provider.view.player.base.BasePlayerActivity;
import com.cyneria.iq.mobil.provider.view.player.base.PlayerTest;
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;
import com.cyneria.iq.models.ProductVersionModel;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendRule;
import unnamed.ContentDetails;
import unnamed.PlayerParams;
import unnamed.ReleaseOptionsDialog;

/** The play actions of a film's detail page (watch, trailer, playing options with offers) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActionsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The intent of a film's detail page with the extras a home row click sends. */
    public static Intent filmIntent(String productId) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("com.cyneria.iq.extra_selected_productid", productId)
                .putExtra("com.cyneria.iq.extra_selected_product_categoryid", "Filmler")
                .putExtra("com.cyneria.iq.extra_selected_producttype", "1");
    }

    /** The intent of series 6000's detail page with the extras a row click sends. */
    public static Intent seriesIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("com.cyneria.iq.extra_selected_productid", "6000")
                .putExtra("com.cyneria.iq.extra_selected_product_categoryid", "Diziler")
                .putExtra("com.cyneria.iq.extra_selected_producttype", "2");
    }

    /** Opens a film's detail page with the extras a home row click sends. */
    public static ProductDetailActivity openFilm(String productId) {
        return Robolectric.buildActivity(ProductDetailActivity.class, filmIntent(productId)).setup().get();
    }

    /** Runs the main looper until the view is there (the requests run on their own threads). */
    public static View await(Activity activity, int id) throws InterruptedException {
        View[] view = new View[1];
        return waitFor(() -> (view[0] = activity.findViewById(id)) != null && view[0].isShown()) ? view[0] : null;
    }

    @Test
    public void watchStartsThePlayerWithTheEntitledVersion() throws Exception {
        logIn("demo@tod.example", "demo123");
        ProductDetailActivity detail = openFilm("5004");
        View watch = await(detail, R.id.bt_watch);
        assertNotNull(watch);
        assertTrue(BackendRule.shownOnPhone(watch));
        watch.performClick();
        Intent player = nextScreen(detail);
        assertNotNull(player);
        assertEquals(BasePlayerActivity.class.getName(), player.getComponent().getClassName());
        ContentDetails details = (ContentDetails) player.getSerializableExtra("videoData");
        assertEquals("5004", details.productId);
        assertEquals("A5004-1", details.getVersionAsset().getAssetId());
    }

    @Test
    public void trailerStartsThePlayerWithTheTrailerRelease() throws Exception {
        ProductDetailActivity detail = openFilm("5001");
        View trailer = await(detail, R.id.bt_trailer);
        assertNotNull(trailer);
        trailer.performClick();
        Intent player = nextScreen(detail);
        assertNotNull(player);
        assertEquals(BasePlayerActivity.class.getName(), player.getComponent().getClassName());
        PlayerParams params = (PlayerParams) player.getSerializableExtra("videoData");
        assertEquals("5001", params.contentId);
        assertEquals("T5001", params.releaseId);
        // The trailer's CDN address carries its own ticket: it plays without a ticket call.
        BasePlayerActivity trailerPlayer = Robolectric.buildActivity(BasePlayerActivity.class, player).setup().get();
        playUntil(() -> PlayerTest.ready(trailerPlayer.getPlayerView().getExoPlayer()));
        assertTrue(PlayerTest.ready(trailerPlayer.getPlayerView().getExoPlayer()));
    }

    /** The player asks the CDN for the trailer: one whose stream is not there yet shows the server's message. */
    @Test
    public void aTrailerNotOnTheCdnYetShowsTheServersMessageInThePlayer() throws Exception {
        ProductDetailActivity detail = openFilm("5002");
        await(detail, R.id.bt_trailer).performClick();
        BasePlayerActivity player = Robolectric.buildActivity(BasePlayerActivity.class, nextScreen(detail)).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && "Fragman henüz yayında değil.".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
        // The error answer is not kept as the trailer's CDN data
        assertNull(((PlayerParams) player.getPlayerView().getVideoData()).cdnModel);
    }

    @Test
    public void playingOptionsOfAFilmNotInThePackageLeadToTheOffersAndOnToSubscribe() throws Exception {
        logIn("demo@tod.example", "demo123");
        ProductDetailActivity detail = openFilm("5003");
        View options = await(detail, R.id.bt_watch);
        assertNotNull(options);
        options.performClick();
        Intent offers = nextScreen(detail);
        assertNotNull(offers);
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        ProductVersionModel version = offers.getParcelableExtra("TAG_EXTRA_OFFERS_FOR_PRODUCT");
        assertEquals("Kirala", version.getVersionOffers().get(1).getName());

        // An OTT user buys on the web shop's subscribe page
        OffersActivity activity = Robolectric.buildActivity(OffersActivity.class, offers).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardSubscribeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps the watch (or playing options) button of a two-version title and picks the given row of the versions sheet; the screen it opens. */
    static Intent pickVersion(ProductDetailActivity detail, int row) throws InterruptedException {
        await(detail, R.id.bt_watch).performClick();
        ReleaseOptionsDialog[] sheet = new ReleaseOptionsDialog[1];
        assertTrue(waitFor(() -> (sheet[0] = (ReleaseOptionsDialog) detail.getSupportFragmentManager().findFragmentByTag("Dialog")) != null
                && sheet[0].getDialog() != null && sheet[0].getDialog().isShowing()));
        ListView versions = sheet[0].getDialog().findViewById(R.id.lstVwReleaseList);
        assertEquals(2, versions.getAdapter().getCount());
        versions.performItemClick(null, row, row);
        return nextScreen(detail);
    }

    /** A title with two versions (Orijinal, Dublaj) shows them; the picked one plays, or without the package opens its offers. */
    @Test
    public void twoVersionsOpenTheVersionsSheetWhosePickPlaysOrOpensTheOffers() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        Intent player = pickVersion(openFilm("5001"), 1);
        assertEquals(BasePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("A5001-2", ((ContentDetails) player.getSerializableExtra("videoData")).getVersionAsset().getAssetId());

        logIn("demo@tod.example", "demo123");
        Intent offers = pickVersion(openFilm("5001"), 0);
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("Orijinal", ((ProductVersionModel) offers.getParcelableExtra("TAG_EXTRA_OFFERS_FOR_PRODUCT")).getName());
    }

    @Test
    public void aLoggedOutViewerIsOfferedTheLoginInsteadOfWatch() throws Exception {
        ProductDetailActivity detail = openFilm("5004");
        View login = await(detail, R.id.bt_login);
        assertNotNull(login);
        assertNull(detail.findViewById(R.id.bt_watch));
        login.performClick();
        Intent next = nextScreen(detail);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
