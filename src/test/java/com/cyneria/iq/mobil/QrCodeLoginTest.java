/*
 * Robolectric tests of QR login. Each test starts QrCodeLoginActivity, clicks scan, takes the
 * camera intent the activity started, and feeds a photo back with receiveResult. The main looper
 * is then polled until the activity finishes or a toast appears. photoOf draws a ZXing QR matrix
 * into a bitmap, and the successful scan is checked by the restart target, the stored user and a
 * server call made with the kept session.
 */
package com.cyneria.iq.mobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.backend.BackendRule.logIn;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.tod.mobil.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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

/** Logging a screen in with its QR code: the camera's photo gives an auth code the stand-in ties to the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeLoginTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Photographs a QR code holding the text, as the camera app hands it back. */
    private static Intent photoOf(String text) throws Exception {
        // ZXing's QRCodeWriter returns a 200 by 200 module matrix at this size, so each matrix
        // cell maps to one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become opaque black and the rest opaque white.
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // Under ACTION_IMAGE_CAPTURE without an output file, a camera app returns its picture as
        // the "data" extra.
        return new Intent().putExtra("data", picture);
    }

    /**
     * This is the server's message for an auth code it does not know.
     */
    private static final String UNKNOWN_CODE = "Oturum anahtarı geçersiz.";

    /** Scans the code with the camera and runs the main looper until the screen finishes or shows the server's refusal. */
    private static QrCodeLoginActivity scan(String code) throws Exception {
        return scan(photoOf(code));
    }

    private static QrCodeLoginActivity scan(Intent photo) throws Exception {
        // The permission is granted first so the click opens the camera rather than asking for
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeLoginActivity qr = Robolectric.buildActivity(QrCodeLoginActivity.class).setup().get();
        qr.findViewById(R.id.b_scan_qr_code).performClick();
        Intent camera = shadowOf(qr).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo goes to the activity as the camera's result, with RESULT_OK.
        shadowOf(qr).receiveResult(camera, Activity.RESULT_OK, photo);
        // The loop runs at most 100 rounds of 50 ms, about five seconds, and stops early once the
        // activity is finishing or any toast has been shown.
        for (int i = 0; i < 100 && !qr.isFinishing() && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The activity is returned even if neither happened, so the test's asserts report the
        // outcome.
        return qr;
    }

    /** The signed-in user scans a waiting screen's code; the app restarts with that same user and session. */
    @Test
    public void aSignedInScanRestartsTheAppWithTheSameUser() throws Exception {
        logIn("basic@tod.example", "basic123");
        // backend.authCode() gives a code the server is waiting for.
        QrCodeLoginActivity qr = scan(backend.authCode());
        // The latest toast is the failure message, so a failed scan shows why.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), qr.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Basic Viewer", AppUtils.getCurrentUser(qr).getFullName());
        assertTrue(backend.hasSession(AppUtils.getLoginSessionKey(qr)));
        // A real profile request made with the kept session proves the server still accepts it.
        assertEquals("Basic", ApiClient.getService().getUserProfileList().blockingGet().getUserProfileItem().get(0).getProfileName());
    }

    @Test
    public void unknownAuthCodeShowsTheServerMessageAndStays() throws Exception {
        logIn("basic@tod.example", "basic123");
        QrCodeLoginActivity qr = scan("not-a-code");
        assertEquals(UNKNOWN_CODE, ShadowToast.getTextOfLatestToast());
        assertFalse(qr.isFinishing());
    }

    @Test
    public void aPhotoWithoutACodeAsksToScanAgain() throws Exception {
        // This bitmap has no code drawn on it, so decoding finds nothing.
        QrCodeLoginActivity qr = scan(new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(qr.getString(R.string.screen_qr_code_unread), ShadowToast.getTextOfLatestToast());
        assertFalse(qr.isFinishing());
        // No login happened in this test, and the unread photo leaves it that way.
        assertFalse(AppUtils.isLoggedIn(qr));
    }
}
