package com.cyneria.iq.mobil.provider.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.view.offline.OfflineModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;
import unnamed.ApiClient;

/** The program's start: SplashActivity asks the backend stand-in and opens the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("tod.backend.url", backend.getBaseUrl());
        ApiClient.reset();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("tod.backend.url");
    }

    /** Runs the main looper until the splash starts another screen (the requests run on their own threads). */
    static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void firstLaunchWithoutLoginOpensTheLandingPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        System.out.println("The start leads to " + next.getComponent().getClassName());
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noConnectionOpensOfflineMode() throws Exception {
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        assertEquals(OfflineModeActivity.class.getName(), next.getComponent().getClassName());
    }
}
