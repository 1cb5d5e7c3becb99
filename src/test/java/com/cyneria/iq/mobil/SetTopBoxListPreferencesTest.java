package com.cyneria.iq.mobil;

import static stub.backend.BackendRule.logIn;
import static stub.backend.BackendRule.shownOnPhone;
import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyneria.dcdsdk.DcdError;
import com.cyneria.dcdsdk.DcdOutput;
import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.DcdOutputOwner;
import unnamed.OttSeekTask;
import unnamed.RemoteControllerFragment;

/** Home's Account tab's remote controller button opens the box list; a scan finds the box on the LAN, a tap pairs it, and back in Home the virtual remote sends it keys. */
@RunWith(RobolectricTestRunner.class)
public class SetTopBoxListPreferencesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void scanFindsTheBoxAndATapPairsIt() throws Exception {
        // The Account tab offers pairing to a logged-in user with a set-top box (not OTT)
        logIn("uydu@tod.example", "uydu123");
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        home.findViewById(R.id.navigation_account).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof AccountFragment);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start opened before the tab
        }
        home.getCurrentFragment().requireView().findViewById(R.id.b_pair_remote_controller).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SetTopBoxListPreferencesNew.class.getName(), intent.getComponent().getClassName());
        homeScreen.pause();

        SetTopBoxListPreferencesNew screen = Robolectric.buildActivity(SetTopBoxListPreferencesNew.class, intent).setup().get();
        // the switch shows the remote setting, on by default
        assertTrue(SetTopBoxListPreferencesNew.controllerSwitch.isChecked());
        ListView found = screen.nonPairedList;
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        assertEquals(1, found.getAdapter().getCount());
        SetTopBoxObject box = (SetTopBoxObject) found.getAdapter().getItem(0);

        found.performItemClick(null, 0, 0);
        waitFor(() -> box.IsPaired());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(box, GlobalState.getInstance().setTopBox);
        assertEquals(box.getSetTopBoxProperties().getID(), AppUtils.getPairedDevices(screen).get(0));
        assertEquals(1, screen.pairedList.getAdapter().getCount());
        // the lists are in the settings group that the switch turns on and off
        assertTrue(shownOnPhone(screen.settingsLayout));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(screen.getString(R.string.remote_controller_successful_paired_message), shadowOf(dialog).getMessage().toString());

        // Back in Home, its drawer holds the virtual remote, which sends its keys to the paired box:
        // channel up moves the box a channel on
        homeScreen.resume();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_remote_controller) instanceof RemoteControllerFragment);
        View remote = home.getSupportFragmentManager().findFragmentById(R.id.fl_remote_controller).requireView();
        // the user swipes the drawer open from the screen's start edge (closed, it lies left of the screen)
        ((DrawerLayout) home.findViewById(R.id.dl_main)).openDrawer(GravityCompat.START, false);
        assertTrue(shownOnPhone(remote.findViewById(R.id.frameLytControls)));
        for (int key : new int[] {R.id.btnRemoteControllerOK, R.id.btnRemoteControllerKeyOne, R.id.btnChannelDown}) {
            assertTrue(shownOnPhone(remote.findViewById(key)) && remote.findViewById(key).getWidth() == remote.findViewById(key).getHeight());
        }
        View channelUp = remote.findViewById(R.id.btnChannelUp);
        channelUp.performClick();
        int channel = liveChannelAfterKey(box.getSetTopBoxProperties(), -1);
        channelUp.performClick();
        assertEquals(channel + 1, liveChannelAfterKey(box.getSetTopBoxProperties(), channel));
    }

    /** A box that another phone holds refuses the pairing: the screen says so and the box stays unpaired. */
    @Test
    public void aBoxPairedWithAnotherPhoneRefusesThePairing() throws Exception {
        SetTopBoxListPreferencesNew screen = Robolectric.buildActivity(SetTopBoxListPreferencesNew.class).setup().get();
        ListView found = screen.nonPairedList;
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        SetTopBoxObject box = (SetTopBoxObject) found.getAdapter().getItem(0);
        pairAnotherPhone(box);
        found.performItemClick(null, 0, 0);
        String refused = screen.getString(R.string.remote_controller_error_paired_message);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refused.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(refused, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(box.IsPaired());
        assertTrue(AppUtils.getPairedDevices(screen).isEmpty());
    }

    /** The device turns while the paired box's channel list is open: Home comes back, without the list. */
    @Test
    public void turningTheDeviceWithTheChannelListOpenClosesIt() throws Exception {
        logIn("uydu@tod.example", "uydu123");
        ListView found = Robolectric.buildActivity(SetTopBoxListPreferencesNew.class).setup().get().nonPairedList;
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        SetTopBoxObject box = (SetTopBoxObject) found.getAdapter().getItem(0);
        found.performItemClick(null, 0, 0);
        waitFor(() -> box.IsPaired());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> home.get().getSupportFragmentManager().findFragmentById(R.id.fl_remote_controller) instanceof RemoteControllerFragment);
        home.get().getSupportFragmentManager().findFragmentById(R.id.fl_remote_controller).requireView().findViewById(R.id.btnAllChannels).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("AllChannelsDialog"));
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor(() -> home.get().getSupportFragmentManager().findFragmentByTag("AllChannelsDialog") == null));
    }

    /** The paired box has stopped and plays nothing to seek: a seek from the cast controls hears the box's refusal, not success. */
    @Test
    public void aSeekTheBoxRefusesReportsItsError() throws Exception {
        ListView found = Robolectric.buildActivity(SetTopBoxListPreferencesNew.class).setup().get().nonPairedList;
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        SetTopBoxObject box = (SetTopBoxObject) found.getAdapter().getItem(0);
        found.performItemClick(null, 0, 0);
        waitFor(() -> box.IsPaired());
        boolean[] stopped = new boolean[1];
        box.getSetTopBoxProperties().ottStop((result, error) -> stopped[0] = true);
        waitFor(() -> stopped[0]);

        boolean[] succeeded = new boolean[1];
        DcdError[] refused = new DcdError[1];
        new OttSeekTask(90, new DcdOutputOwner.DcdOutputListener() {
            @Override
            public void onSuccess(Object result) {
                succeeded[0] = true;
            }

            @Override
            public void onError(DcdError error) {
                refused[0] = error;
            }
        }).execute();
        waitFor(() -> succeeded[0] || refused[0] != null);
        assertFalse(succeeded[0]);
        assertEquals("no OTT content", refused[0].getMessage());
    }

    /** Another phone on the LAN pairs the box (the box's text protocol over UDP) and has its answer. */
    private static void pairAnotherPhone(SetTopBoxObject box) throws IOException {
        String[] location = box.getSetTopBoxProperties().getLocation().split(":");
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(2000);
            byte[] out = "PAIR\tOther phone".getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(location[0]), Integer.parseInt(location[1])));
            DatagramPacket in = new DatagramPacket(new byte[2048], 2048);
            socket.receive(in);
        }
    }

    /** Asks the box for its status until it shows a live channel other than the given one; that channel. */
    private static int liveChannelAfterKey(DcdSetTopBox stb, int before) throws InterruptedException {
        int channel = before;
        for (int i = 0; i < 20 && channel == before; i++) {
            DcdOutput[] output = new DcdOutput[1];
            stb.ottStatus((result, error) -> output[0] = (DcdOutput) result);
            waitFor(() -> output[0] != null);
            if (output[0].getContentType() == DcdOutput.DcdContentType.Live) {
                channel = Integer.parseInt(output[0].getContentID());
            }
        }
        return channel;
    }
}
