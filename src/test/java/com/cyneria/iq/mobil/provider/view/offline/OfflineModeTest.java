/*
 * Builds the offline screen straight from an intent, as if started without a connection, and
 * checks its two exits. Tapping the description text starts the splash screen with
 * FLAG_ACTIVITY_CLEAR_TOP. The downloads button opens ExclusiveProductsActivity with the DOWNLOADS
 * screen type. One ShadowActivity reads both started intents in turn.
 */
package com.cyneria.iq.mobil.provider.view.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyneria.iq.mobil.ExclusiveProductsActivity;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Offline mode, started as the splash starts it without a connection: its text is shown and goes back to the start, "my downloads" to the downloads. */
@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

    @Test
    public void retryReturnsToTheStartAndDownloadsOpenTheDownloads() {
        OfflineModeActivity offline = Robolectric.buildActivity(OfflineModeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineModeActivity.class)).setup().get();
        ShadowActivity shadow = shadowOf(offline);

        TextView retry = offline.findViewById(R.id.txtDescription);
        assertEquals(offline.getString(R.string.str_offline_desc_text), retry.getText().toString());
        assertTrue(retry.isShown());
        retry.performClick();
        Intent start = shadow.getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The mask ignores any other flags on the intent, so the check fails only when CLEAR_TOP
        // is missing.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        offline.findViewById(R.id.btnMyDownloads).performClick();
        // getNextStartedActivity already took the splash intent off the queue, so this call
        // returns the downloads button's intent.
        Intent downloads = shadow.getNextStartedActivity();
        assertEquals(ExclusiveProductsActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals("DOWNLOADS", downloads.getStringExtra("com.cyneria.iq.extra_screen_type"));
    }
}
