/*
 * Walks the kids-mode round trip end to end. leaveWith logs in, selects the second profile in the
 * server's list, and follows each started intent by building the next activity from it: splash,
 * disaster page, child room, then the logout screen. It then types a PIN and waits for the logout
 * screen's answer. Each test calls leaveWith once and checks a different outcome. A correct PIN
 * finishes the logout screen and restarts the app through the splash out of kids mode, after which
 * home shows the parent. A wrong PIN keeps the screen open, empties the PIN field and shows a
 * toast.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.nextScreen;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyneria.iq.mobil.provider.view.disaster.DisasterPageActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.tod.mobil.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendRule;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.ProfileSelectedTask;

/** The child room: a child profile restarts the app in kids mode, which opens it; its logout takes the parent's PIN. */
@RunWith(RobolectricTestRunner.class)
public class ChildRoomTest {

    /**
     * leaveWith logs in and fetches the profile list through ApiClient, so every test needs the
     * rule active.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The demo user picks the Kids profile, the restarted app opens the child room, whose logout is given the PIN. */
    private static LogoutChildRoomActivity leaveWith(String pin) throws Exception {
        logIn("demo@tod.example", "demo123");
        // Index 1 of the profile list is taken as the Kids profile. blockingGet waits on the test
        // thread, so the list is in hand before the task runs. The task restarts the app, which
        // leaves a splash intent queued on the application.
        new ProfileSelectedTask(ApiClient.getService().getUserProfileList().blockingGet().getUserProfileItem().get(1)).invoke();
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // In kids mode the splash's next screen is the disaster page, not home.
        Intent disaster = nextScreen(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        assertEquals(DisasterPageActivity.class.getName(), disaster.getComponent().getClassName());
        DisasterPageActivity page = Robolectric.buildActivity(DisasterPageActivity.class, disaster).setup().get();
        Intent room = nextScreen(page);
        assertEquals(ChildRoomActivity.class.getName(), room.getComponent().getClassName());
        // The disaster page starts two activities: the child room first, then home, queued behind
        // it. Both are drained from its queue here.
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        ChildRoomActivity childRoom = Robolectric.buildActivity(ChildRoomActivity.class, room).setup().get();
        childRoom.findViewById(R.id.bt_child_room_logout).performClick();
        Intent intent = shadowOf(childRoom).getNextStartedActivity();
        assertEquals(LogoutChildRoomActivity.class.getName(), intent.getComponent().getClassName());
        LogoutChildRoomActivity logout = Robolectric.buildActivity(LogoutChildRoomActivity.class, intent).setup().get();
        // pinView and btLogout are the activity's own fields, so the text typed here is what the
        // logout click reads.
        logout.pinView.setText(pin);
        logout.btLogout.performClick();
        // The wait ends when the screen finishes (PIN accepted) or its PIN field is emptied (PIN
        // refused), or after 400 rounds of 50 ms. Each caller then checks which of these happened.
        for (int i = 0; i < 400 && !logout.isFinishing() && logout.pinView.getText().length() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return logout;
    }

    @Test
    public void theParentsPinLeavesTheChildRoomAndTheAppRestartsOutOfKidsMode() throws Exception {
        // The test treats 5678 as the parent's PIN; anotherPinStaysInTheChildRoom uses 1234, the
        // Kids profile's own.
        LogoutChildRoomActivity logout = leaveWith("5678");
        assertTrue(logout.isFinishing());
        Intent splash = shadowOf(logout).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // A false result through the logout screen's context shows that the restart cleared kids
        // mode from the stored state.
        assertFalse(AppUtils.isChildMode(logout));
    }

    /** Home after the child room is the parent's: the Account tab and the profile card name the main profile. */
    @Test
    public void afterTheChildRoomHomeShowsTheParentsProfile() throws Exception {
        Intent splash = shadowOf(leaveWith("5678")).getNextStartedActivity();
        Intent next = nextScreen(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The Account tab's title is the main profile's name, Demo, and the profile card shows
        // only its first letter, D.
        assertEquals("Demo", ((BottomNavigationView) home.findViewById(R.id.bnv_main)).getMenu().findItem(R.id.navigation_account).getTitle().toString());
        assertEquals("D", ((TextView) home.findViewById(R.id.profileNameTextView)).getText().toString());
    }

    /** The Kids profile's own PIN is not the parent's: the server's refusal says so. */
    @Test
    public void anotherPinStaysInTheChildRoom() throws Exception {
        LogoutChildRoomActivity logout = leaveWith("1234");
        assertFalse(logout.isFinishing());
        // An empty field is what ended leaveWith's wait here, since the screen did not finish.
        assertEquals(0, logout.pinView.getText().length());
        assertEquals("PIN kodu hatalı.", ShadowToast.getTextOfLatestToast());
    }
}
