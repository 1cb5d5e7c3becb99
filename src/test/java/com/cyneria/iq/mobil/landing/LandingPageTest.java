/*
 * Drives LandingPageActivity under Robolectric and checks which activity each button starts,
 * reading the shadow's queue of started intents. The second test feeds the intent the login button
 * started into a real LoginActivity, submits credentials, then idles the main looper until the
 * landing page itself starts the next screen. This shows that a successful login comes back to the
 * landing page, which then moves on to home.
 */
package com.cyneria.iq.mobil.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.BackendRule;

/** The first-launch landing page, started as the splash starts it: its buttons open login, the packages page and home, and a completed login leaves it for home. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void buttonsOpenLoginPackagesAndHome() {
        // The explicit intent names only the landing page's component, as a launch from the splash
        // would.
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)).setup().get();
        // getNextStartedActivity removes intents from the queue one at a time, so each click below
        // is checked against the intent it alone caused, in order.
        ShadowActivity shadow = shadowOf(landing);

        landing.findViewById(R.id.b_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        landing.findViewById(R.id.b_packages).performClick();
        Intent packages = shadow.getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), packages.getComponent().getClassName());
        // Only the URL's suffix is checked, so the test holds whatever host the app is configured
        // with.
        assertTrue(packages.getStringExtra("load_url").endsWith("/landing/index"));

        landing.findViewById(R.id.b_discover).performClick();
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Discover finishes the landing page after starting home, so going back does not return to
        // it.
        assertTrue(landing.isFinishing());
    }

    @Test
    public void aCompletedLoginLeavesTheLandingPageForHome() throws Exception {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)).setup().get();
        landing.findViewById(R.id.b_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("demo@tod.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo123");
        login.findViewById(R.id.b_login).performClick();
        Intent next = null;
        // Up to 400 rounds of 50 ms, about 20 seconds. Each round idles the main looper so
        // callbacks posted by the login's answer can run, and the loop stops once the landing page
        // has started something.
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(landing).getNextStartedActivity();
            Thread.sleep(50);
        }
        // If the wait runs out, next is still null and this line fails.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }
}
