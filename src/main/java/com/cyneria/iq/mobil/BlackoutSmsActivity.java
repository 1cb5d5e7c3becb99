/*
 * Runs a one-second countdown for an SMS verification code and shows the remaining time as minutes
 * and seconds. The countdown starts from the millisecond timeout passed in the launching intent.
 * countdownTask is the single runnable that drives the timer on handler: onCreate posts it, a
 * successful resend posts it again, and it is removed when it reaches zero or the activity is
 * destroyed. When time runs out, code entry and OK are disabled and resend is enabled. The resend
 * button requests a new code and, on success, restarts the timer with the timeout from the
 * response and switches the controls back.
 */
package com.cyneria.iq.mobil;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.customViews.EditTextRoboto;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.iq.mobil.customViews.TextViewRoboto;
import com.cyneria.iq.models.SmsDataObject;
import com.cyneria.tod.mobil.R;

import androidx.appcompat.app.ActionBar;
import unnamed.ActionRouter;
import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.ErrorCallback;
import unnamed.HideRunnable;
import unnamed.JsonRequest;
import com.android.volley.DefaultRetryPolicy;
import unnamed.ShowBlackoutDialogTask;
import unnamed.ShowProgressRunnable;
import unnamed.SlidingMenuActivity;
import unnamed.TvApiClient;
import unnamed.VolleyManager;

public class BlackoutSmsActivity extends SlidingMenuActivity {
    /**
     * Self reference that the anonymous listeners pass to AppUtils.buildErrorDialog and
     * VolleyManager.getInstance as the Context.
     */
    public BlackoutSmsActivity activity;
    public String timeout;
    public String message;
    public String smsCode;
    public Handler handler;
    public ProgressDialog progressDialog;
    public final Runnable countdownTask;
    /**
     * Milliseconds left: set from the timeout extra, lowered by 1000 on each tick, and replaced by
     * the server timeout after a resend.
     */
    public long remainingMillis;

    public EditTextRoboto smsCodeInput;
    public RobotoButton okButton;
    public RobotoButton sendAgainButton;
    public TextViewRoboto remainingTimeView;
    public TextViewRoboto messageView;
    public Switch noSmsSwitch;

    public BlackoutSmsActivity() {
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Each tick lowers the time by one second and reschedules itself before checking
                // for zero. At zero, the removeCallbacks below cancels that just-posted tick, so
                // the timer stops there. With a timeout of "3000", the third tick reaches 0.
                remainingMillis -= 1000;
                updateRemainingTime();
                handler.postDelayed(this, 1000);
                // Only an exact zero ends the countdown; entry is then locked, resend is unlocked,
                // and the blackout dialog task is posted to the UI thread.
                if (remainingMillis == 0) {
                    sendAgainButton.setEnabled(true);
                    okButton.setEnabled(false);
                    smsCodeInput.setEnabled(false);
                    handler.removeCallbacks(this);
                    updateRemainingTime();

                    runOnUiThread(new ShowBlackoutDialogTask(BlackoutSmsActivity.this));
                }
            }
        };
    }

    // Sayacı güncelle
    public void updateRemainingTime() {
        // Minutes wrap at 60, so whole hours are dropped. 125000 ms gives minutes 2 and seconds 5,
        // and 3725000 ms also gives minutes 2 (62 % 60) and seconds 5. Each part goes through
        // AppUtils.padToTwoDigits, and the two are joined with a colon into the #time#
        // placeholder.
        long minutes = (remainingMillis / 60000) % 60;
        long seconds = (remainingMillis / 1000) % 60;
        String message = getResources().getString(R.string.info_SmsRemainingTime).replace("#time#", AppUtils.padToTwoDigits(String.valueOf(minutes)) + ":" + AppUtils.padToTwoDigits(String.valueOf(seconds)));
        remainingTimeView.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackout_sms);
        inflateBehindMenu(R.layout.sliding_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Action bar'ı özelleştir
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The side menu is locked so it cannot be swiped open on this screen.
        slidingMenuHelper.menu.setSlidingEnabled(false);
        Bundle bundle = getIntent().getExtras();
        activity = this;
        timeout = bundle.getString("com.cyneria.iq.extra_sms_blackout_timeout");
        message = bundle.getString("com.cyneria.iq.extra_sms_blackout_message");
        String productId = bundle.getString("com.cyneria.iq.extra_blackout_product_id");
        boolean shouldPPV = bundle.getBoolean("com.cyneria.iq.extra_buy_ppv", false);
        boolean needSmsToBuy = bundle.getBoolean("com.cyneria.iq.extra_need_sms_to_buy", false);
        // UI bileşenlerini bağla
        smsCodeInput = findViewById(R.id.txtSmsCode);
        okButton = findViewById(R.id.btnSmsOk);
        sendAgainButton = findViewById(R.id.btnSendSmsAgain);
        remainingTimeView = findViewById(R.id.txtSmsRemainingTime);
        messageView = findViewById(R.id.txtMessage);
        // The timeout extra must hold a decimal number of milliseconds; a missing or non-numeric
        // value makes Long.parseLong throw and onCreate fails.
        remainingMillis = Long.parseLong(timeout);
        noSmsSwitch = findViewById(R.id.chkNoSms);

        // Created on the main thread, so this Handler posts to the main looper and countdownTask
        // can change views directly.
        handler = new Handler();

        // Timer başlat
        handler.postDelayed(countdownTask, 1000);
        Handler handler2 = new Handler();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getResources().getString(R.string.info_processing));
        // Back dismisses the progress dialog, but touches outside it do not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // An empty message leaves messageView with its layout text.
        if (!message.equals("")) {
            messageView.setText(message);
        }
        // OK butonu dinleyici
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                noSmsSwitch.isChecked();
                // The trimmed code must be non-empty and pass AppUtils.isPositiveNumeric; either
                // failure shows the same empty-code alert and returns.
                smsCode = smsCodeInput.getText().toString().trim();
                if (smsCode.equals("")) {
                    AppUtils.buildErrorDialog(activity, getResources().getString(R.string.alert_emptySMSCode)).show();
                    return;
                }
                if (!AppUtils.isPositiveNumeric(smsCode)) {
                    AppUtils.buildErrorDialog(activity, getResources().getString(R.string.alert_emptySMSCode)).show();
                    return;
                }
                // ShowProgressRunnable is posted to the UI thread only when progressDialog exists.
                if (progressDialog != null) {
                    BlackoutSmsActivity.this.runOnUiThread(new ShowProgressRunnable(BlackoutSmsActivity.this));
                }
            }
        });

        // SMS tekrar gönder dinleyici
        sendAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewInstrumentation.onClick(v);
                // The progress runnable is posted before the request is built and queued.
                if (progressDialog != null) {
                    BlackoutSmsActivity.this.runOnUiThread(new ShowProgressRunnable(BlackoutSmsActivity.this));
                }
                TvApiClient tvApiClient = new TvApiClient();
                AsyncLoader.ChannelResultCallback channelResultCallback = new AsyncLoader.ChannelResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // HideRunnable is posted only while the dialog is actually showing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            BlackoutSmsActivity.this.runOnUiThread(new HideRunnable(BlackoutSmsActivity.this));
                        }
                        SmsDataObject dataObject = (SmsDataObject) data;
                        // Posts the first tick one second from now and resets the remaining time
                        // from the response; a timeout that does not parse as a long throws here.
                        handler.postDelayed(countdownTask, 1000);
                        remainingMillis = Long.parseLong(dataObject.getSmsTimeout());
                        // Restores the entry state that the zero branch of countdownTask reversed.
                        sendAgainButton.setEnabled(false);
                        okButton.setEnabled(true);
                        smsCodeInput.setEnabled(true);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failed request changes no controls, so resend stays enabled for
                        // another try.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            BlackoutSmsActivity.this.runOnUiThread(new HideRunnable(BlackoutSmsActivity.this));
                        }
                    }

                };
                String url = new ApiEndpoints<>().sendBlackoutSmsPath;
                // The response is parsed as SmsDataObject, and ActionRouter and ErrorCallback both
                // receive tvApiClient and channelResultCallback.
                JsonRequest<SmsDataObject> jsonObjReq = new JsonRequest<>(
                        0, url, "", SmsDataObject.class,
                        new ActionRouter(tvApiClient, channelResultCallback, 12),
                        new ErrorCallback(tvApiClient, channelResultCallback, 1)
                );

                // Volley policy of a 30 second timeout, zero retries and a backoff multiplier of
                // 1, so a slow or failed request is not sent again.
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
                VolleyManager.getInstance(activity).addToRequestQueue(jsonObjReq);
            }
        });
    }

    // Activity kapandığında timer'ı durdur
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so countdownTask cannot touch views or post the dialog after the
        // activity is gone.
        handler.removeCallbacks(countdownTask);
    }

    // Geri tuşunda activity'yi kapat
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the Up arrow is handled, and it closes this screen; false is returned for every
        // item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }
}
