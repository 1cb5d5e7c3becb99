/*
 * Runs a fixed chain: the scan button checks or asks for the camera permission, the camera returns
 * a picture, ZXing reads the QR text as an auth code, and the code is exchanged for a session. On
 * a good answer the session key and user data go to preferences and the app restarts at Splash.
 * Each step starts only from the one before, and the single pending request is disposed of in
 * onDestroy.
 */
package com.cyneria.iq.mobil;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.User;
import com.cyneria.iq.models.sessionexchange.SessionExchangeRequest;
import com.cyneria.iq.models.sessionexchange.SessionExchangeResponse;
import com.cyneria.tod.mobil.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ApiClient;
import unnamed.ApiResponseObserver;
import unnamed.AppUtils;
import unnamed.ErrorModel;

/**
 * Signs the screen that shows a QR code in as this app's user: a photo of the code gives its auth
 * code, the server ties the code to this session's user and answers that user's session, and the
 * app starts again with it.
 */
public class QrCodeLoginActivity extends AppCompatActivity {

    /**
     * Index 0 is the only entry and serves both the permission check and the request.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A refused permission ends the flow silently; the user must tap the button again.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    takePicture();
                }
            });

    /**
     * Without EXTRA_OUTPUT the camera app hands back only a small bitmap in the "data" extra. A
     * cancelled capture or missing extras does nothing.
     */
    private final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                Intent data = result.getData();
                if (result.getResultCode() == RESULT_OK && data != null && data.getExtras() != null) {
                    readCode((Bitmap) data.getExtras().get("data"));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_login);
        findViewById(R.id.b_scan_qr_code).setOnClickListener(view -> scan());
    }

    private void scan() {
        // With the permission already held the camera opens at once; otherwise the permission
        // launcher's callback goes on to the camera once the user grants it.
        if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            permissionLauncher.launch(PERMISSIONS[0]);
        }
    }

    private void takePicture() {
        cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    private void readCode(Bitmap picture) {
        if (picture == null) {
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One ARGB int per pixel, row after row with a stride of width, so a 160 by 120 picture
        // gives 19,200 entries.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        String authCode;
        // RGBLuminanceSource turns the pixels into brightness, HybridBinarizer into black and
        // white, and QRCodeReader finds the code. Any failure, such as no code in the picture, is
        // caught, shows a toast and sends no request.
        try {
            authCode = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            Toast.makeText(this, R.string.screen_qr_code_unread, Toast.LENGTH_SHORT).show();
            return;
        }
        exchangeSession(authCode);
    }

    private void exchangeSession(String authCode) {
        SessionExchangeRequest request = new SessionExchangeRequest();
        request.setAuthCode(authCode);
        ApiResponseObserver<SessionExchangeResponse> observer = new ApiResponseObserver<SessionExchangeResponse>(this) {
            @Override
            public void onResult(SessionExchangeResponse result, ErrorModel error) {
                super.onResult(result, error);
                // Success needs all three: an answer, the error code "OK" and a session key. The
                // key is saved before the restart so Splash finds the new session.
                if (result != null && "OK".equals(result.getErrCode()) && result.getSessionKey() != null) {
                    AppUtils.saveLoginSessionKey(result.getSessionKey(), QrCodeLoginActivity.this);
                    // The user block is optional; without it only the session key is stored.
                    if (result.getUser() != null) {
                        keepUser(result.getUser());
                    }
                    Intent intent = new Intent(QrCodeLoginActivity.this, SplashActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every screen of the task, so the
                    // app starts over from Splash with the new login.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (result != null) {
                    Toast.makeText(QrCodeLoginActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        };
        ApiClient.getService().exchangeSessionByAuthCode(request).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Kept so that onDestroy can dispose of it and no answer reaches a destroyed screen.
        disposables.add(observer);
    }

    /** Keeps the user the session is for as the login does, so that the restarted app shows that user. */
    private void keepUser(User user) {
        AppUtils.putPrefString(this, "dtislogin", "true");
        AppUtils.putPrefString(this, "com.cyneria.iq.usermail", user.getUserName());
        AppUtils.putPrefString(this, "com.cyneria.iq.userid", user.getPartyRoleId());
        AppUtils.putPrefString(this, "com.cyneria.iq.analyticsId", user.getAnalyticsId());
        AppUtils.putPrefString(this, "com.cyneria.iq.nielsenid", user.getNielsenId());
        AppUtils.saveUserSegment(this, user);
        AppUtils.putPrefString(this, "user_match_beginning", user.getSessionKey());
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending exchange before the activity goes away.
        disposables.dispose();
        super.onDestroy();
    }
}
