/*
 * Checks that a product click on the web shop's subscribe page ends in an alert dialog with a
 * fixed message, not a purchase. The activity is built against the local backend that the rule
 * starts, the page's JavaScript bridge is called directly, and the main looper's clock is advanced
 * before the latest dialog is read.
 */
package com.cyneria.iq.mobil.provider.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendRule;
import unnamed.ApiEndpoints;

/** The web shop's subscribe page hands a product click to Google Play billing, which this device lacks: nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class WebShopBillingTest {

    /**
     * Starts a fresh backend for each test and resets app-wide singletons, so
     * ApiEndpoints.getBaseUrl() points at this test's server.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aProductClickOnTheSubscribePageSaysPurchaseIsNotSupported() throws Exception {
        String page = ApiEndpoints.getBaseUrl() + "/card/subscribe";
        CardSubscribeActivity shop = Robolectric.buildActivity(CardSubscribeActivity.class,
                CardSubscribeActivity.createIntent(RuntimeEnvironment.getApplication(), page)).setup().get();
        // What the page's script calls on a package's buy button
        shop.webInterface.onProductClick(page + "#tod.google.film.monthly", "Film Paketi");
        // Twenty steps of 100 ms move the main looper's clock on by two seconds in all, so the
        // posted and delayed work that ends in the dialog gets to run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The most recently shown alert dialog; null here would mean the click showed none.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Satın alma işlemi bu cihazda desteklenmiyor.", shadowOf(dialog).getMessage().toString());
    }
}
