package com.cyneria.iq.mobil.provider.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;

import android.content.Intent;
import android.os.Looper;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendRule;
import unnamed.ApiClient;

/** Leaving the child room: its logout button asks for the child profile's PIN, which the stand-in checks. */
@RunWith(RobolectricTestRunner.class)
public class ChildRoomTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** The demo user on the Kids profile (PIN 1234) taps the child room's logout and enters the PIN. */
    private static LogoutChildRoomActivity leaveWith(String pin) throws Exception {
        logIn("demo@tod.example", "demo123");
        ApiClient.getService().changeCurrentProfile("1002").blockingGet();
        ChildRoomActivity room = Robolectric.buildActivity(ChildRoomActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(room).getNextStartedActivity() != null) {
            // what the login opened
        }
        room.findViewById(R.id.bt_child_room_logout).performClick();
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(LogoutChildRoomActivity.class.getName(), intent.getComponent().getClassName());
        LogoutChildRoomActivity logout = Robolectric.buildActivity(LogoutChildRoomActivity.class, intent).setup().get();
        logout.pinView.setText(pin);
        logout.btLogout.performClick();
        for (int i = 0; i < 400 && !logout.isFinishing() && logout.pinView.getText().length() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return logout;
    }

    @Test
    public void theProfilePinLeavesTheChildRoomAndRestartsTheApp() throws Exception {
        LogoutChildRoomActivity logout = leaveWith("1234");
        assertTrue(logout.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPinStaysInTheChildRoom() throws Exception {
        LogoutChildRoomActivity logout = leaveWith("0000");
        assertFalse(logout.isFinishing());
        assertEquals(0, logout.pinView.getText().length());
    }
}
