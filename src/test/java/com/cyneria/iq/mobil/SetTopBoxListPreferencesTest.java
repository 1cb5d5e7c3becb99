package com.cyneria.iq.mobil;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.cyneria.dcdsdk.DcdOutput;
import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendRule;
import unnamed.AppUtils;
import unnamed.RemoteControllerFragment;

/** Job 49: the Account tab's remote controller button opens the box list; a scan finds the box on the LAN, a tap pairs it, and the virtual remote sends it keys. */
@RunWith(RobolectricTestRunner.class)
public class SetTopBoxListPreferencesTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void scanFindsTheBoxAndATapPairsIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment account = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, account).commitNow();
        account.requireView().findViewById(R.id.b_pair_remote_controller).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SetTopBoxListPreferencesNew.class.getName(), intent.getComponent().getClassName());

        SetTopBoxListPreferencesNew screen = Robolectric.buildActivity(SetTopBoxListPreferencesNew.class, intent).setup().get();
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
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(screen.getString(R.string.remote_controller_successful_paired_message), shadowOf(dialog).getMessage().toString());

        // The virtual remote sends its keys to the paired box: channel up moves the box a channel on
        RemoteControllerFragment remote = new RemoteControllerFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, remote).commitNow();
        View channelUp = remote.requireView().findViewById(R.id.btnChannelUp);
        channelUp.performClick();
        int channel = liveChannelAfterKey(box.getSetTopBoxProperties(), -1);
        channelUp.performClick();
        assertEquals(channel + 1, liveChannelAfterKey(box.getSetTopBoxProperties(), channel));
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
