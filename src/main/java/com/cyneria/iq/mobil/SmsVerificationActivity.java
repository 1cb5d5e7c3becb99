/*
 * Collects an SMS verification code and submits it, either for an offer or for a blackout
 * activation. A countdown started in onCreate disables input when the timeout from the intent runs
 * out, and onDestroy cancels it. onCreate starts the SMS User Consent flow. A receiver registered
 * in onStart and unregistered in onStop catches the retrieved-message broadcast and launches the
 * consent prompt, whose result goes to CallbackDispatcher. Submission branches on offerType:
 * BLACKOUT goes to LiveBlackoutHelper, and OFFER sends the code as JSON to the verification
 * endpoint.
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
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneria.iq.models.SellingOfferData;
import com.cyneria.iq.models.SmsVerificationModel;
import com.cyneria.tod.mobil.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ApiEndpoints;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.ClickDispatcher;
import unnamed.ContentRequests;
import unnamed.DispatchFunctions;
import unnamed.DispatchHandler;
import unnamed.JsonRequest;
import unnamed.LiveBlackoutHelper;
import unnamed.OfferType;
import unnamed.SmsCheckCallback;
import unnamed.SmsErrorListener;
import unnamed.SmsVerificationListener;
import unnamed.TaskRunnable4;
import unnamed.VolleyManager;

public class SmsVerificationActivity extends BaseActivity
{

	@BindView(R.id.tv_message)
	public TextView textViewMessage;

	@BindView(R.id.tv_time)
	public TextView textViewTime;

	@BindView(R.id.et_sms_code)
	public EditText editTextSmsCode;

	@BindView(R.id.b_continue)
	public Button buttonSubscribe;

	@BindView(R.id.imageButtonBack)
    public ImageButton imageButtonBack;

	/**
	 * Milliseconds left, taken from the timeout extra and lowered by 1000 per tick. It is set to 0
	 * when time runs out.
	 */
	public long remainingMillis;

	public Handler timerHandler;

	public static final int defaultValue = 0;
	public SmsVerificationActivity activity;
	/**
	 * Last trimmed code the user submitted.
	 */
	public String code;

    public OfferType offerType;
    public String blackoutProductId;
    public SellingOfferData offer;
	/**
	 * Registered while the activity is built, since result launchers must be registered before the
	 * activity starts. smsConsentReceiver launches it.
	 */
	public ActivityResultLauncher<Intent> consentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(this, 11));

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_verification);
		ButterKnife.bind(this);

		// Extras are read without a null check, so the screen must be started with them.
		Bundle extras = getIntent().getExtras();

		int statusBarHeight = AppUtils.getStatusBarHeight(this); //status bar height

		final View statusBar = findViewById(R.id.s_for_status_bar);
		statusBar.setMinimumHeight(statusBarHeight);

		// A null sender means a message from any sender can be offered. The retrieved message
		// arrives as the broadcast handled by smsConsentReceiver.
		Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
		task.addOnSuccessListener(DispatchFunctions.consentSuccessListener);
		task.addOnFailureListener(DispatchHandler.consentFailureListener);
		activity = this;

		// The timeout is in milliseconds. The countdown stops once remainingMillis reaches 0 or
		// less.
		int timerExtra = extras.getInt("com.cyneria.iq.extra_sms_timeout", defaultValue);
        offerType = OfferType.get(extras.getInt("com.cyneria.iq.extra_sms_verification_for", 0));
        blackoutProductId = extras.getString("com.cyneria.iq.extra_blackout_product_id");

        String outputTextExtra = extras.getString("com.cyneria.iq.message", null);
        offer = (SellingOfferData) extras.get("TAG_EXTRA_OFFER");
		// With the default of 0, the first tick drops the value to -1000 and ends the countdown at
		// once.
		remainingMillis = timerExtra;

		timerHandler = new Handler();
		// The first tick runs one second from now, and each tick reschedules itself.
		timerHandler.postDelayed(countdownRunnable, 1000);

		if(outputTextExtra != null){
			textViewMessage.setText(outputTextExtra);
		}

		imageButtonBack.setOnClickListener(new ClickDispatcher(this, 6));
        // Every type other than BLACKOUT reads the button title from the offer extra, so that
        // extra must be present for those types.
        if (offerType == OfferType.BLACKOUT)
        {
            buttonSubscribe.setText(getString(R.string.btn_Approve2));
        }
        else
        {
            buttonSubscribe.setText(offer.getButtonTitle());
        }
		editTextSmsCode.setLetterSpacing(0.6f);
	}

	/**
	 * Empty and non-numeric codes show the same alert. A valid code is dispatched by offerType,
	 * and types other than BLACKOUT and OFFER do nothing.
	 */
	@OnClick(R.id.b_continue)
	public void onClickSubscribeButton()
	{
		code = editTextSmsCode.getText().toString().trim();
		editTextSmsCode.clearFocus();
		AppUtils.hideSoftInputForView(activity, editTextSmsCode);
		if(code.equals(""))
		{
			AppUtils.buildErrorDialog(activity, getResources().getString(R.string.alert_emptySMSCode)).show();
		}
		else if(!AppUtils.isPositiveNumeric(code))
		{
			AppUtils.buildErrorDialog(activity, getResources().getString(R.string.alert_emptySMSCode)).show();
		}
		else
		{
            switch (offerType)
            {
                case BLACKOUT:
                    new LiveBlackoutHelper(activity).activateBlackout(code , blackoutProductId);
                    break;
                case OFFER:
                    // The progress dialog and the queued request share the tag
                    // checkVerificationCode. SmsCheckCallback gets the dialog, and both response
                    // listeners report to it.
                    ProgressDialog progressDialog = AppUtils.showCancellableProgressDialog(activity,
                    activity.getResources().getString(R.string.info_processing),
                    "checkVerificationCode");
                    ContentRequests contentRequests = new ContentRequests();
                    SmsCheckCallback checkCallback = new SmsCheckCallback(this,progressDialog);
                    JSONObject body = new JSONObject();
                    try {
                        String url = new ApiEndpoints<>().checkVerificationCodePath;
                        body.put("VerificationCode", code);
                        JsonRequest request = new JsonRequest<>(1, url, body.toString(), SmsVerificationModel.class,
                                new SmsVerificationListener(checkCallback), new SmsErrorListener(contentRequests, checkCallback));
                        VolleyManager.getInstance(activity).addToRequestQueueWithTag(request, "checkVerificationCode");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;
		}return false;
	}

	/**
	 * Removing pending ticks keeps the countdown from touching views after the screen is
	 * destroyed.
	 */
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		timerHandler.removeCallbacks(countdownRunnable);
	}

	/**
	 * Formats remainingMillis as mm:ss. Minutes are taken modulo 60, so 3725000 ms shows 02:05 and
	 * whole hours are dropped.
	 */
	public final void updateTimerText()
	{
		long remainingMinutes = (remainingMillis / 1000 / 60) % 60;
		long remainingSeconds = (remainingMillis / 1000) % 60;
		textViewTime.setText(AppUtils.padToTwoDigits(String.valueOf(remainingMinutes)) + ":" + AppUtils.padToTwoDigits(String.valueOf(remainingSeconds)));
	}

	/**
	 * Each tick posts the next one before checking for expiry, so removeCallbacks is what cancels
	 * that pending tick once time is up. From 3000 ms, the ticks show 00:02, 00:01 and then 00:00.
	 * At 00:00 the button and field are disabled and TaskRunnable4 is posted.
	 */
	public final Runnable countdownRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			remainingMillis -= 1000;
			updateTimerText();
			timerHandler.postDelayed(this, 1000);
			if(remainingMillis <= 0)
			{
				remainingMillis = 0;
				buttonSubscribe.setEnabled(false);
				editTextSmsCode.setEnabled(false);
				timerHandler.removeCallbacks(this);
				updateTimerText();
				runOnUiThread(new TaskRunnable4(SmsVerificationActivity.this, 12));
			}
		}
	};

	/**
	 * The receiver is registered here and unregistered in onStop, so the consent broadcast is
	 * handled only while the screen is started.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
		AppUtils.registerReceiverCompat(smsConsentReceiver, intentFilter, this);
	}

	@Override
	public final void onStop() {
		super.onStop();
		unregisterReceiver(smsConsentReceiver);
	}



	/**
	 * Launches the consent prompt only for a successful retrieval, and only when the consent
	 * intent resolves to the Google Play services consent activity. Other statuses and targets are
	 * dropped.
	 */
	public final BroadcastReceiver smsConsentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
				Bundle extras = intent.getExtras();
				Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

				if (smsRetrieverStatus != null && smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
					Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
					try {
						ComponentName componentName = consentIntent.resolveActivity(getPackageManager());
						if (componentName.getPackageName().equalsIgnoreCase("com.google.android.gms") &&
								componentName.getClassName().equalsIgnoreCase("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")) {
							// On Android O and later the URI-permission grant flags are removed,
							// so launching the intent passes no URI access to its target.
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

}
