package com.cyneria.dcdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The set-top box remote through the SDK and its native stand-in: the search finds the simulated box on loopback,
 * the box refuses keys until it is paired, pairing gives an auth token, and a sent key reaches
 * the box (PlayPause pauses what it plays).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetTopBoxRemoteTest {

    private final List<Object[]> results = new ArrayList<>();

    private DcdCallbackHandler record() {
        return (result, error) -> results.add(new Object[] {result, error});
    }

    /** Runs the main looper until count callbacks have come back from the worker threads. */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void findPairAndSendKeys() throws Exception {
        DcdController.appContext = RuntimeEnvironment.getApplication();
        // A fresh core, as a new app process has: no box known or paired by an earlier test
        java.lang.reflect.Field singleton = DcdController.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        DcdController.getInstance().findSetTopBoxes(record(), record());
        await(2);
        DcdSetTopBox stb = (DcdSetTopBox) results.get(0)[0];
        assertNull(results.get(1)[1]);
        assertTrue(stb.getLocation().startsWith("127.0.0.1:"));
        assertTrue(stb.supportsFeature(DcdSetTopBox.DcdSetTopBoxFeature.RemoteControl));

        stb.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.One, DcdSetTopBox.DcdKeyPressType.Click, record());
        await(3);
        DcdError refused = (DcdError) results.get(2)[1];
        assertNotNull(refused);
        assertEquals("not paired", refused.getMessage());

        stb.pair(record());
        await(4);
        assertNull(results.get(3)[1]);
        assertFalse(stb.getAuthToken().isEmpty());

        stb.playProduct("cms-1", "usage", "asset-1", "src", "party", 30, record());
        await(5);
        stb.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.PlayPause, DcdSetTopBox.DcdKeyPressType.Click, record());
        await(6);
        assertNull(results.get(5)[1]);
        stb.ottStatus(record());
        await(7);
        DcdOutput output = (DcdOutput) results.get(6)[0];
        assertEquals(DcdOutput.DcdOutputStatus.Pause, output.getStatus());
        assertEquals("asset-1", output.getAssetID());
        assertEquals(DcdOutput.DcdContentType.OTT, output.getContentType());
    }
}
