/*
 * onCreate reads the device id, message and validity seconds from the launching intent, shows the
 * time left and, when that is positive, posts a SecureDeviceCountdownTask to run one second later
 * on a handler bound to the main looper. The task is given the activity itself, whose
 * remainingSeconds and views are public fields, and formatRemainingTime turns the count into text.
 * onDestroy removes the handler's pending callbacks so no tick runs after the screen is gone, then
 * disposes the held requests.
 */
package com.cyneria.iq.mobil.provider.view.secureDevice;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.tod.mobil.R;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import unnamed.ClickDispatcher;
import unnamed.DispatchingClickListener;
import unnamed.SecureDeviceCountdownTask;
import unnamed.TaggedClickListener;

/**
 * Registers this device with the one-time code the server sent (USER_DEVICE_ID, MESSAGE and
 * VALIDITY_SECONDS come from the launcher). The code is valid for a counted-down time, after which
 * registering is turned off until a new code is asked for.
 */
public class AddSecureDeviceActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1001;
    public static final int DEFAULT_MODE = 0;
    /**
     * Static, so one value is shared by every instance and outlives any single activity.
     */
    public static int state;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CompositeDisposable disposables = new CompositeDisposable();
    public int remainingSeconds;
    public String userDeviceId;
    public EditText deviceNameField;
    public EditText verificationCodeField;
    public TextView countdownText;
    public Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_secure_device);
        deviceNameField = findViewById(R.id.et_device_name);
        verificationCodeField = findViewById(R.id.et_verification_code);
        countdownText = findViewById(R.id.tv_countdown);
        actionButton = findViewById(R.id.b_register_device);
        userDeviceId = getIntent().getStringExtra("USER_DEVICE_ID");
        // A missing extra gives 0, which shows 00:00 and schedules no countdown.
        remainingSeconds = getIntent().getIntExtra("VALIDITY_SECONDS", 0);
        ((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra("MESSAGE"));
        // Only a hint: the field itself stays empty, e.g. showing the manufacturer and model
        // joined by one space.
        deviceNameField.setHint(getDefaultDeviceName());

        findViewById(R.id.ib_back).setOnClickListener(new DispatchingClickListener(this, 20));
        findViewById(R.id.tv_resend_code).setOnClickListener(new ClickDispatcher(this, 20));
        actionButton.setOnClickListener(new TaggedClickListener(this, 20));

        countdownText.setText(formatRemainingTime());
        // At zero or below no tick is posted, so the shown time stays as it is.
        if (remainingSeconds > 0) {
            handler.postDelayed(new SecureDeviceCountdownTask(this), 1000L);
        }
    }

    /**
     * The time left as minutes and seconds, e.g. 02:05 for 125 seconds.
     */
    public String formatRemainingTime() {
        // Division and remainder by 60 split the seconds, and Locale.US keeps the digits ASCII
        // whatever the device language is.
        return String.format(Locale.US, "%02d:%02d", remainingSeconds / 60, remainingSeconds % 60);
    }

    public String getDefaultDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message of this handler, a countdown tick still
        // waiting included.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
        super.onDestroy();
    }
}
