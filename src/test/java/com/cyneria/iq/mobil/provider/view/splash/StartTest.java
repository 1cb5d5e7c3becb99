/*
 * Robolectric tests that start SplashActivity against the stub backend held by BackendRule and
 * check which screen the start leads to, read from the intent that nextScreen returns.
 * restartBackend makes a temporary data directory in which every file is linked back to the stub's
 * own data except site.json. That file is rewritten with the given values merged in, and the
 * backend is restarted on the copy. screenForStartMode builds on it to test a later launch under
 * each start mode. Answers arrive off the main thread, so several tests idle the main looper and
 * sleep in bounded rounds until a dialog, a list or a task appears.
 */
package com.cyneria.iq.mobil.provider.view.splash;

import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.landing.LandingPageActivity;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.coldStart.ColdStartActivity;
import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.offline.OfflineModeActivity;
import com.cyneria.iq.mobil.provider.view.sport.match.StartingMatchActivity;
import com.cyneria.tod.mobil.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ColdStartFragment;

import stub.backend.BackendRule;

/** The program's start: SplashActivity asks the backend stand-in and opens the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Restarts the stand-in on a copy of its data whose site.json takes the given values. */
    private void restartBackend(String siteValues) throws Exception {
        // The backend is stopped before its data changes, so the start call further down brings it
        // up again on the copy.
        backend.stop();
        Path data = Path.of("stubs/backend/data").toAbsolutePath();
        Path copy = Files.createTempDirectory("backend");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(data)) {
            for (Path f : files) {
                if (!f.getFileName().toString().equals("site.json")) {
                    // Linking rather than copying keeps every other file identical to the stub's
                    // own data; only site.json is written anew.
                    Files.createSymbolicLink(copy.resolve(f.getFileName()), f);
                }
            }
        }
        JsonObject site = JsonParser.parseString(Files.readString(data.resolve("site.json"))).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : JsonParser.parseString(siteValues).getAsJsonObject().entrySet()) {
            // JsonObject.add replaces a member with the same key, so each top-level value of
            // siteValues overrides or adds to site.json. For example {"startMode": 3} changes only
            // startMode, while a nested object would be replaced whole.
            site.add(e.getKey(), e.getValue());
        }
        Files.writeString(copy.resolve("site.json"), site.toString());
        System.setProperty("tod.backend.data", copy.toString());
        try {
            backend.start();
        } finally {
            // Cleared in finally so the property never outlives this start, even when start
            // throws.
            System.clearProperty("tod.backend.data");
        }
    }

    /** Starts the splash on a later launch (the landing page was shown) with the site's start mode. */
    private Intent screenForStartMode(int mode) throws Exception {
        restartBackend("{\"startMode\": " + mode + "}");
        // Marks the landing page as shown, so the splash does not take the first-launch path to
        // the landing page.
        AppUtils.putPrefBoolean(RuntimeEnvironment.getApplication(), "KEY_IS_LANDING_PAGE_SHOWN", true);
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertNotNull(next);
        return next;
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
        // With the backend down before the splash exists, its very first calls cannot connect.
        backend.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        assertEquals(OfflineModeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The connection drops once the start values have come: the failed start-mode call still opens Home, once. */
    @Test
    public void aFailedStartModeCallStillOpensHome() throws Exception {
        backend.site("{\"startMode\": 3}");
        AppUtils.putPrefBoolean(RuntimeEnvironment.getApplication(), "KEY_IS_LANDING_PAGE_SHOWN", true);
        SplashActivity splash;
        synchronized (backend.answers()) {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // init2's answer waits on the main looper, which asks for the start mode only when it runs
        for (int i = 0; i < 400 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            // Each round sleeps 50 ms, so if nothing is posted to the main looper the wait ends
            // after at most 400 × 50 ms = 20 s.
            Thread.sleep(50);
        }
        // Stopped only now, once init2's answer is queued, so that only the start-mode call made
        // when that task runs meets a dead connection.
        backend.stop();
        assertEquals(HomeActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // nextScreen has already taken the Home intent, so no further started activity means Home
        // was opened once and not again.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverMessageShowsTheUpdateDialogAndAForcedUpdateLeaves() throws Exception {
        restartBackend("{\"message\": \"Yeni sürüm var\", \"updateUrl\": \"https://store.example/app\", \"isForced\": true}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = null;
        // Each round runs the main looper's queued tasks, then looks for a dialog, giving up after
        // 400 rounds of 50 ms.
        for (int i = 0; i < 400 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            Thread.sleep(50);
        }
        assertNotNull(dialog);
        assertEquals("Yeni sürüm var", shadowOf(dialog).getMessage().toString());
        // While the dialog shows, the start opens no screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://store.example/app", next.getDataString());
        // A forced update sends the viewer to the update link and closes the splash, so the start
        // goes no further.
        assertTrue(splash.isFinishing());
    }

    /** A server message without an update link asks nothing of the viewer: the start goes on. */
    @Test
    public void aServerMessageWithoutAnUpdateLinkStillOpensTheFirstScreen() throws Exception {
        // An empty update link together with isForced false; the logged-in user then reaches Home
        // as usual.
        restartBackend("{\"message\": \"Yeni sürüm var\", \"updateUrl\": \"\", \"isForced\": false}");
        logIn("demo@tod.example", "demo123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startModeOneOpensTheMatchStart() throws Exception {
        Intent n = screenForStartMode(1);
        assertEquals(StartingMatchActivity.class.getName(), n.getComponent().getClassName());
        // Building the activity from the splash's intent checks that the match start sets up from
        // that intent without throwing.
        Robolectric.buildActivity(StartingMatchActivity.class, n).setup();
    }

    @Test
    public void startModeTwoOpensTheDisasterPageWithTheLiveChannels() throws Exception {
        Intent next = screenForStartMode(2);
        assertEquals(DisasterPageActivity.class.getName(), next.getComponent().getClassName());
        // The login happens after the splash has chosen the screen but before the page is built,
        // so the page sees a logged-in user.
        logIn("demo@tod.example", "demo123");
        DisasterPageActivity disaster = Robolectric.buildActivity(DisasterPageActivity.class, next).setup().get();
        // A logged-in user finds the page's log out.
        assertTrue(shownOnPhone(disaster.logoutTextView));
        // Polls up to 100 × 50 ms = 5 s for the channel list to fill.
        for (int i = 0; i < 100 && disaster.channelAdapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(disaster.channelAdapter.getItemCount() > 0);
        assertFalse(disaster.isFinishing());
    }

    @Test
    public void aDisasterChannelTapWithoutLoginAsksForTheLogin() throws Exception {
        DisasterPageActivity disaster = Robolectric.buildActivity(DisasterPageActivity.class, screenForStartMode(2)).setup().get();
        BackendRule.waitFor(() -> disaster.channelAdapter.getItemCount() > 0);
        // The raw ints have zero mode bits, so both are UNSPECIFIED MeasureSpecs of size 1080 and
        // 1920; the layout then gives the rows real positions to touch.
        disaster.recyclerViewChannels.measure(1080, 1920);
        disaster.recyclerViewChannels.layout(0, 0, 1080, 1920);
        // A finger on the channel's name: the row takes it and asks for the start mode again; while it is still 2
        // the channel opens, here the login first.
        View row = disaster.recyclerViewChannels.getChildAt(0);
        View name = row.findViewById(R.id.tv_channel_name);
        // The centre of the name view, for example left 100 and width 200 give x = 200.
        float x = name.getLeft() + name.getWidth() / 2f;
        float y = name.getTop() + name.getHeight() / 2f;
        // A down at time 0 and an up 10 ms later at the same point make a tap on the row.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = nextScreen(disaster);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The disaster page stays open beneath the login screen.
        assertFalse(disaster.isFinishing());
    }

    @Test
    public void startModeThreeOpensTheColdStartWhosePicksAreSentBeforeHome() throws Exception {
        // Start mode 3 with the connection kept up and a logged-in user leads to the cold start
        // instead of Home.
        restartBackend("{\"startMode\": 3}");
        logIn("demo@tod.example", "demo123");
        AppUtils.putPrefBoolean(RuntimeEnvironment.getApplication(), "KEY_IS_LANDING_PAGE_SHOWN", true);
        Intent n = nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(ColdStartActivity.class.getName(), n.getComponent().getClassName());
        ColdStartActivity coldStart = Robolectric.buildActivity(ColdStartActivity.class, n).setup().get();
        ColdStartFragment picker = (ColdStartFragment) coldStart.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // At least three items are needed, since the first three rows are tapped below.
        assertTrue(waitFor(() -> picker.adapter.getItemCount() >= 3));
        assertTrue(BackendRule.shownOnPhone(picker.binding.skip));
        // In window coordinates the title ends at or above the top of the list, so they do not
        // overlap on the phone.
        assertTrue(BackendRule.inWindow(picker.binding.title).bottom <= BackendRule.inWindow(picker.binding.recyclerView).top);
        for (int i = 0; i < 3; i++) {
            picker.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // The first press sends the three picks. Only after loadState falls back to null does the
        // button read the Home text, and a second press then opens Home.
        picker.binding.button.performClick();
        assertTrue(waitFor(() -> picker.viewModel.loadState.getValue() == null));
        assertEquals(coldStart.getString(R.string.text_home), picker.binding.button.getText().toString());
        picker.binding.button.performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(coldStart).getComponent().getClassName());
        assertTrue(coldStart.isFinishing());
    }
}
