/*
 * Runs the SMS step of a password reset, where the user types the received code and a new
 * password. onCreate starts Play Services SMS User Consent with no sender filter. onStart
 * registers smsConsentReceiver and onStop unregisters it, so a retrieved message is handled only
 * while the screen is visible. The receiver launches the consent prompt through consentLauncher,
 * and ForgotPasswordSmsHandler handles the prompt's result. A reset analytics event is prepared
 * here with the referring page, method phone and the user's analytics id, and the change password
 * button is handled by ViewClickHandler with code 3.
 */
package com.cyneria.iq.mobil;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioResetPasswordEvent;
import com.cyneria.iq.models.User;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import unnamed.ViewClickHandler;
import unnamed.ForgotPasswordSmsHandler;
import unnamed.SlidingMenuActivity;
import unnamed.AppUtils;
import unnamed.DispatchHandler;
import unnamed.SwitchDispatcher;

public class ForgotPasswordWithSmsValidationActivity extends SlidingMenuActivity {

    public EditText smsCodeField;
    public EditText passwordField;

    public ProgressDialog progressDialog;

    public static final int defaultCode = 0;
    public boolean matchBegins;
    public boolean referringPage;

    public BCObsalioResetPasswordEvent resetPasswordEvent;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; results go to ForgotPasswordSmsHandler.
     */
    public ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ForgotPasswordSmsHandler(this));

    public final BroadcastReceiver smsConsentReceiver =
            new BroadcastReceiver() {
                @Override
                public final void onReceive(Context context, Intent intent) {
                    // Broadcasts with any other action are ignored.
                    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(
                            intent.getAction())) {
                        Bundle extras = intent.getExtras();
                        Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                        // Only a success status carries a consent intent; a missing status or any
                        // other code does nothing.
                        if (smsRetrieverStatus != null && smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                            Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                            try {
                                // Finds which activity the consent intent would open, so its
                                // package and class can be checked before launching.
                                ComponentName componentName = consentIntent.resolveActivity(getPackageManager());

                                // Only launch the consent prompt when it resolves to Play Services
                                if (componentName.getPackageName().equalsIgnoreCase("com.google.android.gms") &&
                                        componentName.getClassName().equalsIgnoreCase("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")) {
                                    // On API 26 and later the URI grant flags are removed, so
                                    // launching the intent cannot pass URI read or write access
                                    // along with it.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        consentIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        consentIntent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        consentIntent.removeFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                        consentIntent.removeFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                    }

                                    consentLauncher.launch(consentIntent);
                                }
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_with_sms);
        inflateBehindMenu(R.layout.sliding_menu);

        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender accepts a code message from any number; success and failure are reported
        // to shared static listeners.
        Task<Void> task = client.startSmsUserConsent(null);
        task.addOnSuccessListener(DispatchHandler.KIND_8);
        task.addOnFailureListener(SwitchDispatcher.FAILURE_LISTENER);

        // On tablets the scrolling content is capped at 390 dp, converted to pixels.
        if (AppUtils.isTablet(this)) {
            View nestedScrollView = findViewById(R.id.nestedScroll);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.matchConstraintMaxWidth = AppUtils.dpToPx(this, 390.0F);
            nestedScrollView.setLayoutParams(layoutParams);
        }

        resetPasswordEvent = new BCObsalioResetPasswordEvent();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchBegins = bundle.getBoolean("EXTRA_MATCH_BEGINS");
            referringPage = bundle.getBoolean("EXTRA_REFERRING_PAGE");
        }

        // true reports "myaccount" as the referring page; false, or no extras, reports "login".
        resetPasswordEvent.setReferringPage(referringPage == true ? "myaccount" : "login");

        smsCodeField = (EditText) findViewById(R.id.et_sms_code);
        passwordField = (EditText) findViewById(R.id.et_password);

        final Button btnChangePassword = (Button) findViewById(R.id.b_change_password);
        // The handler receives this activity twice, once as its context and once as its owner, and
        // code 3 selects its change password action.
        btnChangePassword.setOnClickListener(new ViewClickHandler(this, this, 3));

        User user = (User) AppUtils.getUserSegment(this);
        // The analytics id is set only when a user segment is stored; otherwise the event goes
        // without one.
        if (user != null) {
            resetPasswordEvent.setAnalyticsId(user.getAnalyticsId());
        }
        resetPasswordEvent.setMethod("phone");
        resetPasswordEvent.setResetPasswordType("native");
        resetPasswordEvent.setOperatingSystem("android");
        resetPasswordEvent.setAppVersion("1.4.5b177");
        resetPasswordEvent.setClickResendSMS(false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Registration here pairs with the unregister call in onStop, so the receiver is
        // registered once per visible period.
        AppUtils.registerReceiverCompat(smsConsentReceiver,
                intentFilter, this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Must follow the onStart registration: unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(smsConsentReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
