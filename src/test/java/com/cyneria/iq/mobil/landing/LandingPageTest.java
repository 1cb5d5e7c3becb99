package com.cyneria.iq.mobil.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.web.login.LoginWebActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The first-launch landing page, started as the splash starts it: its buttons open login, the packages page and home. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {

    @Test
    public void buttonsOpenLoginPackagesAndHome() {
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class)).setup().get();
        ShadowActivity shadow = shadowOf(landing);

        landing.findViewById(R.id.b_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        landing.findViewById(R.id.b_packages).performClick();
        Intent packages = shadow.getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), packages.getComponent().getClassName());
        assertTrue(packages.getStringExtra("load_url").endsWith("/landing/index"));

        landing.findViewById(R.id.b_discover).performClick();
        assertEquals(HomeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }
}
