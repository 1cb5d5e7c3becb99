package com.cyneria.iq.mobil;

import static com.cyneria.iq.mobil.ProductDetailActionsTest.await;
import static com.cyneria.iq.mobil.ProductDetailActionsTest.openFilm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.inWindow;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.RatingDialogFragment;
import unnamed.VolleyManager;

/** A film's detail page: favourite, rating, share and watch progress against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailUserActionsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Runs the main looper until the favourite button is enabled and shows the tick (or the plus, when not expected). */
    static boolean showsFavourite(ProductDetailActivity detail, boolean expected) throws InterruptedException {
        ImageButton button = detail.findViewById(R.id.ib_addToFavorites);
        return waitFor(() -> button.isEnabled() && expected == (button.getDrawable() != null
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_tick_active));
    }

    /** Logs the demo user in and opens film 5004's page, ready once its watch button shows. */
    static ProductDetailActivity filmPageOfTheDemoUser() throws Exception {
        Field currentRequests = RequestQueue.class.getDeclaredField("mCurrentRequests");
        currentRequests.setAccessible(true);
        logIn("demo@tod.example", "demo123");
        ProductDetailActivity detail = openFilm("5004");
        await(detail, R.id.bt_watch);
        // The page then asks the server whether the film is a favourite: a tap before the answer would race it, so
        // the page is ready once the app's queue has delivered every answer (the button shows the plus before)
        Set<?> asked = (Set<?>) currentRequests.get(VolleyManager.getInstance(detail).getRequestQueue());
        assertTrue(waitFor(() -> {
            synchronized (asked) {
                return asked.isEmpty();
            }
        }));
        return detail;
    }

    @Test
    public void favouriteIsAddedAndRemovedOnTheServer() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        detail.findViewById(R.id.ib_addToFavorites).performClick();
        assertTrue(showsFavourite(detail, true));

        // A page opened again reads the favourite back from the server, and its button removes it
        ProductDetailActivity again = openFilm("5004");
        assertTrue(showsFavourite(again, true));
        again.findViewById(R.id.ib_addToFavorites).performClick();
        assertTrue(showsFavourite(again, false));
        ProductDetailActivity third = openFilm("5004");
        await(third, R.id.bt_watch);
        assertTrue(showsFavourite(third, false));
    }

    /** Changes film 5004's favourite straight on the server (as another device would), then taps the page's button. */
    static void tapAfterChangeElsewhere(ProductDetailActivity detail, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(detail));
        c.getOutputStream().write("{\"ProductId\": \"5004\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        detail.findViewById(R.id.ib_addToFavorites).performClick();
        assertTrue(waitFor(() -> detail.getString(R.string.alert_not_added_to_favourites).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A favourite removed meanwhile elsewhere: the page's removal is refused and the tick stays. */
    @Test
    public void removingAFavouriteTheServerNoLongerHoldsSaysSoAndKeepsTheTick() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        detail.findViewById(R.id.ib_addToFavorites).performClick();
        assertTrue(showsFavourite(detail, true));
        tapAfterChangeElsewhere(detail, "/api/removefavoriteproduct");
        assertTrue(showsFavourite(detail, true));
    }

    /** A favourite added meanwhile elsewhere: the server answers the page's add "ERR", and the plus stays. */
    @Test
    public void addingAFavouriteTheServerRefusesSaysSoAndKeepsThePlus() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        tapAfterChangeElsewhere(detail, "/api/addfavoriteproduct");
        assertTrue(showsFavourite(detail, false));
    }

    /** The connection lost while adding a favourite: the page says it was not added and the button goes back to the plus. */
    @Test
    public void addingAFavouriteWithoutAConnectionSaysItWasNotAdded() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        backend.stop();
        detail.findViewById(R.id.ib_addToFavorites).performClick();
        assertTrue(waitFor(() -> detail.getString(R.string.alert_not_added_to_favourites).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(showsFavourite(detail, false));
    }

    /** Opens the film's rating dialog with a finger on its detail page's rating area, once it has the viewer's earlier rating; the dialog. */
    static RatingDialogFragment openRating(ProductDetailActivity detail) throws InterruptedException {
        // The rating area (the stars and the rating) is on the phone's screen, and a finger in it, on the stars too, opens the dialog
        assertTrue(shownOnPhone(detail.findViewById(R.id.frRatingWrapper)));
        Rect area = inWindow(detail.findViewById(R.id.rb_product));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, area.centerX(), area.centerY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof RatingDialogFragment ? (RatingDialogFragment) f : dialog;
        }
        assertNotNull(dialog);
        RatingDialogFragment shown = dialog;
        waitFor(() -> shown.progressBar.getVisibility() == View.GONE);
        return dialog;
    }

    /** Taps four of five stars on the rating dialog. */
    static void rateFourStars(RatingDialogFragment dialog) {
        long now = SystemClock.uptimeMillis();
        float x = dialog.productRatingBar.getWidth() * 0.7f;
        dialog.productRatingBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void ratingIsSentAndShownOnTheDetailPage() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        RatingDialogFragment dialog = openRating(detail);
        // The film not yet rated, the dialog asks for a rating
        assertEquals("Bu içeriği puanlayın", ((TextView) dialog.ratingStatusSwitcher.getCurrentView()).getText().toString());
        rateFourStars(dialog);
        assertTrue(waitFor(() -> dialog.getChildFragmentManager().findFragmentByTag("FavoriteAndRatingSuccesDialog") != null));

        // The server keeps the rating: the page opened again shows it as the title's rating
        ProductDetailActivity again = openFilm("5004");
        await(again, R.id.bt_watch);
        assertEquals("4.0", ((TextView) again.findViewById(R.id.tvUserRating)).getText().toString());
    }

    /** The connection lost while rating: the dialog says so and lets the viewer rate again. */
    @Test
    public void ratingWithoutAConnectionSaysSoAndLetsTheViewerRateAgain() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        RatingDialogFragment dialog = openRating(detail);
        backend.stop();
        rateFourStars(dialog);
        // The bar is disabled while the rating is sent
        assertTrue(waitFor(() -> detail.getString(R.string.server_error_no_connection).equals(ShadowToast.getTextOfLatestToast())
                && dialog.productRatingBar.isEnabled()));
        assertNull(dialog.getChildFragmentManager().findFragmentByTag("FavoriteAndRatingSuccesDialog"));
    }

    /** The viewer closes the rating dialog before its earlier rating arrives: the late answer crashes nothing, and the dialog opens again. */
    @Test
    public void ratingDialogClosedBeforeItsAnswerCrashesNothing() throws Exception {
        ProductDetailActivity detail = filmPageOfTheDemoUser();
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            // The stand-in holds its answers while the dialog opens and the viewer closes it
            synchronized (backend.answers()) {
                Rect area = inWindow(detail.findViewById(R.id.rb_product));
                long now = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    detail.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, area.centerX(), area.centerY(), 0));
                }
                shadowOf(Looper.getMainLooper()).idle();
                for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
                    if (f instanceof RatingDialogFragment) {
                        ((RatingDialogFragment) f).closeButton.performClick();
                    }
                }
                detail.getSupportFragmentManager().executePendingTransactions();
            }
            RatingDialogFragment again = openRating(detail);
            assertEquals("Bu içeriği puanlayın", ((TextView) again.ratingStatusSwitcher.getCurrentView()).getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    /** A film stopped at 10 of its 90 minutes shows the minutes left and a bar over the share watched. */
    @Test
    public void aPartlyWatchedFilmShowsItsWatchedTimeBar() throws Exception {
        logIn("demo@tod.example", "demo123");
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tod.backend.url") + "/api/setfollowme").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("SessionKey", AppUtils.getLoginSessionKey(RuntimeEnvironment.getApplication()));
        c.getOutputStream().write("{\"ProductId\": \"5004\", \"Time\": \"600\", \"Duration\": \"5400\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        ProductDetailActivity detail = openFilm("5004");
        View bar = detail.findViewById(R.id.view_watched_time);
        assertTrue(waitFor(() -> bar.getLayoutParams().width > 0));
        assertEquals((int) (0.11f * ((View) bar.getParent()).getWidth()), bar.getLayoutParams().width);
        assertEquals("80 dk kaldı", ((TextView) detail.findViewById(R.id.tv_remaining_time)).getText().toString());
    }

    @Test
    public void shareOpensTheShareSheetWithTheTitlesLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ProductDetailActivity detail = openFilm("5004");
        await(detail, R.id.bt_login);
        ImageView poster = detail.findViewById(R.id.iv_poster_background);
        waitFor(() -> poster.getDrawable() != null);
        detail.findViewById(R.id.b_share_product).performClick();
        Intent chooser = nextScreen(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("StreamBox'te 'Küçük Yörünge - Small Orbit' izliyorum."));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/content/5004"));
    }

    @Test
    public void shareWithoutStoragePermissionAsksForItAndARefusalSaysSo() throws Exception {
        ProductDetailActivity detail = openFilm("5004");
        await(detail, R.id.bt_login);
        ImageView poster = detail.findViewById(R.id.iv_poster_background);
        waitFor(() -> poster.getDrawable() != null);
        detail.findViewById(R.id.b_share_product).performClick();
        assertEquals(123, shadowOf(detail).getLastRequestedPermission().requestCode);
        detail.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals("Paylaşabilmek için izin vermelisiniz", ShadowToast.getTextOfLatestToast());
    }
}
