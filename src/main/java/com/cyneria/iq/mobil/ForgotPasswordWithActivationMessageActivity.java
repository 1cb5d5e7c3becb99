/*
 * Shows the result of a password reset request: either the e-mail address a reset mail went to, or
 * a plain message passed as EXTRA_EMAIL. It fills a reset password analytics event from the intent
 * extras and sends it only in the e-mail case, marked as method email and result success. Its two
 * buttons return the user to login or home through their own click listeners.
 */
package com.cyneria.iq.mobil;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.iq.mobil.provider.manager.obsalio.BCObsalioResetPasswordEvent;
import com.cyneria.tod.mobil.R;
import com.obsalio.Obsalio;

import unnamed.LoginClickListener;
import unnamed.HomeClickListener;
import unnamed.SlidingMenuActivity;
import unnamed.AppUtils;

public class ForgotPasswordWithActivationMessageActivity extends SlidingMenuActivity {

    public TextView tvMessage;
    public TextView tvHeader;
    public Button btnHome;
    public Button btnLogin;

    public String email;

    public boolean matchBegins;
    public boolean referringPage;

    public BCObsalioResetPasswordEvent resetPasswordEvent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_with_activation_message);
        // Adds the sliding side menu layout behind the main content.
        inflateBehindMenu(R.layout.sliding_menu);

        // On tablets the scrolling content is capped at 390 dp, converted to pixels.
        if (AppUtils.isTablet(this)) {
            View nestedScrollView = findViewById(R.id.nestedScroll);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.matchConstraintMaxWidth = AppUtils.dpToPx(this, 390.0F);
            nestedScrollView.setLayoutParams(layoutParams);
        }

        resetPasswordEvent = new BCObsalioResetPasswordEvent();

        // The header text is the view with the toolbar id, read as a TextView.
        tvHeader = (TextView) findViewById(R.id.toolbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchBegins = bundle.getBoolean("EXTRA_MATCH_BEGINS");
            email = bundle.getString("EXTRA_EMAIL");
            referringPage = bundle.getBoolean("EXTRA_REFERRING_PAGE");
        }

        // true reports "myaccount" as the referring page; false, or no extras, reports "login".
        resetPasswordEvent.setReferringPage(referringPage == true ? "myaccount" : "login");
        resetPasswordEvent.setResetPasswordType("native");
        resetPasswordEvent.setOperatingSystem("android");
        resetPasswordEvent.setAppVersion("1.4.5b177");
        resetPasswordEvent.setClickResendSMS(false);

        tvMessage = (TextView) findViewById(R.id.tv_message);
        btnHome = (Button) findViewById(R.id.b_home);
        btnLogin = (Button) findViewById(R.id.b_login);


        if (email != null && email.contains("@")) {
            tvMessage.setText(getResources().getString(R.string.message_forgot_password_activation_mail, email));
            resetPasswordEvent.setMethod("email");
            resetPasswordEvent.setResetPasswordResut("success");
            Obsalio.sendEvent(resetPasswordEvent);
            tvHeader.setText(R.string.title_e_mail_approve_code);
        } else if (email != null) {
            tvMessage.setText(email);
            tvHeader.setText(R.string.user_forgot_password_header);
        }

        btnLogin.setOnClickListener(new LoginClickListener(this));

        btnHome.setOnClickListener(new HomeClickListener(this));
    }

}
