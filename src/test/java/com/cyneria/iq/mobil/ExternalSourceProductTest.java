/*
 * Robolectric tests that hand ExternalSourceProductActivity a VIEW link and follow the chain of
 * started screens. Each test builds the link with link(), may mark Home as the base of a running
 * task with homeRunning(), and reads the next started intent through nextScreen. With Home
 * running, the activity goes straight to the detail or login screen. With no task, it goes to the
 * splash and leaves the link in GlobalState for Home to follow. The unknown-product case polls the
 * shared error LiveData instead.
 */
package com.cyneria.iq.mobil;

import static stub.backend.BackendRule.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;

import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendRule;
import unnamed.LoadStatusLiveData;
import unnamed.TextHelper;

/** A link (banner, notification, browser) opens the app at its target through ExternalSourceProductActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExternalSourceProductTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent link(String query) {
        // The query goes after "?" on a fixed address, so link("pid=5001") gives a URI whose pid
        // parameter reads 5001.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.streaming.example/?" + query));
    }

    /** Marks a task with Home at its base as running, as when the app is open. */
    private static void homeRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // setTasks replaces the task list the shadow ActivityManager reports; a test that skips
        // this call sees no running task, which is what sends the link through the splash.
        shadowOf(am).setTasks(List.of(task));
    }

    @Test
    public void productLinkWithTheAppOpenOpensTheProductDetail() throws Exception {
        homeRunning();
        ExternalSourceProductActivity activity = Robolectric.buildActivity(ExternalSourceProductActivity.class, link("pid=5001")).setup().get();
        // POST /api/v2/getproductdetails, then the detail page of that product.
        Intent next = nextScreen(activity);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("com.cyneria.iq.extra_selected_productid"));
        assertEquals("1", next.getStringExtra("com.cyneria.iq.extra_selected_producttype"));
        assertTrue(next.getBooleanExtra("com.cyneria.iq.is_external_call", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkWithTheAppClosedGoesThroughTheSplashAndHomeToTheProduct() throws Exception {
        ExternalSourceProductActivity activity = Robolectric.buildActivity(ExternalSourceProductActivity.class, link("pid=5001")).setup().get();
        Intent next = nextScreen(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The link is read back from the GlobalState singleton, where it waits until Home reads
        // it.
        assertEquals("5001", GlobalState.getInstance().pendingDeepLink.getQueryParameter("pid"));
        // The splash sees the pending link and opens Home without asking for the start mode; Home, once
        // its menu is in, follows the link to the product's detail page.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        Intent home = nextScreen(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Intent detail = nextScreen(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5001", detail.getStringExtra("com.cyneria.iq.extra_selected_productid"));
        // Home clears the pending link after following it, so the check proves it was consumed.
        assertNull(GlobalState.getInstance().pendingDeepLink);
    }

    /** The phones the app is written for are Turkish: the link's login word opens the login screen there too. */
    @Test
    public void loginLinkOnATurkishPhoneOpensTheLoginScreen() throws Exception {
        homeRunning();
        Locale locale = Locale.getDefault();
        // The cid value is uppercase with an I, which Java's Turkish case mapping turns into a
        // dotless ı, so this catches matching that depends on the default locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ExternalSourceProductActivity activity = Robolectric.buildActivity(ExternalSourceProductActivity.class, link("cid=LOGIN")).setup().get();
            assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        } finally {
            // Restoring in finally keeps later tests in the same JVM off the Turkish locale even
            // when the assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void linkToAnUnknownProductOpensNothingAndPassesOnTheError() throws Exception {
        homeRunning();
        ExternalSourceProductActivity activity = Robolectric.buildActivity(ExternalSourceProductActivity.class, link("pid=9999")).setup().get();
        // This case starts no screen, so the error is read from the LiveData held in TextHelper's
        // singleton.
        LoadStatusLiveData<?> errors = (LoadStatusLiveData<?>) TextHelper.getInstance().second;
        // Polls at most 200 times with a 50 ms sleep, about 10 seconds, idling the main looper
        // each round so posted results reach the LiveData.
        for (int i = 0; i < 200 && errors.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("İçerik bulunamadı.", errors.getValue());
        // A null next intent confirms the failed lookup opened no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
