package com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads;

import static stub.backend.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyneria.iq.fragments.dialog.LicenceErrorDialog;
import com.cyneria.iq.mobil.DownloadTest;
import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;
import com.cyneria.tod.mobil.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stub.backend.BackendRule;
import unnamed.DownloadItem;
import unnamed.DownloadLicence;
import unnamed.OfflineDownloadManager;

/** A downloaded film whose licence has run out, on the LIST tab's downloads page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadLicenceTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** A month later: the stored licence of the user's download has ended. */
    static void expire() {
        DownloadItem stored = OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().get(0).item;
        stored.downloadStats = new DownloadLicence("2020-01-01T00:00:00", "2020-01-31T00:00:00", new HashMap<>(), null);
        OfflineDownloadManager.sharedInstance.refreshDownloadItem(stored);
    }

    /** Lets the downloaded film's licence run out and taps its row on the downloads page: the licence dialog it opens. */
    static LicenceErrorDialog expiredLicenceDialog(HomeActivity home) throws Exception {
        expire();
        DownloadsListFragment downloads = DownloadsListTest.openDownloads(home);
        downloads.recyclerViewCategoryList.getChildAt(0).performClick();
        LicenceErrorDialog[] dialog = new LicenceErrorDialog[1];
        assertTrue(waitFor(() -> (dialog[0] = (LicenceErrorDialog) home.getSupportFragmentManager().findFragmentByTag("LicenceErrorDialog")) != null
                && dialog[0].update != null));
        assertNull(shadowOf(home).getNextStartedActivity());
        return dialog[0];
    }

    static boolean licenceValid() {
        return ((DownloadLicence) OfflineDownloadManager.sharedInstance.getCurrentUserDownloads().get(0).item.downloadStats)
                .getState() instanceof DownloadLicence.LicenceState.Valid;
    }

    /** A download whose licence has run out asks for an update on its row; the update gets a new licence from the server. */
    @Test
    public void expiredLicenceIsRenewedFromTheLicenceDialog() throws Exception {
        DownloadTest.downloadCompletely("5004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        expiredLicenceDialog(home).update.performClick();
        assertTrue(waitFor(DownloadLicenceTest::licenceValid));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("LicenceErrorDialog"));
    }

    /** When the server refuses the new licence (the package has ended), the downloads page says so. */
    @Test
    public void licenceUpdateRefusedByTheServerShowsTheRefusal() throws Exception {
        DownloadTest.downloadCompletely("5004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LicenceErrorDialog dialog = expiredLicenceDialog(home);
        backend.endPackage("demo", "ENTERTAINMENT");
        dialog.update.performClick();
        assertTrue(waitFor(() -> "NOT_DOWNLOADABLE".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(licenceValid());
    }

    /** Without a connection the update says so, and the dialog stays for another try. */
    @Test
    public void licenceUpdateWithoutConnectionSaysSo() throws Exception {
        DownloadTest.downloadCompletely("5004");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LicenceErrorDialog dialog = expiredLicenceDialog(home);
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        dialog.update.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, home.getSupportFragmentManager().findFragmentByTag("LicenceErrorDialog"));
        assertFalse(licenceValid());
    }
}
