/*
 * Shows the forgot password form, a user name field and a continue button, and hands the button's
 * click to ForgotPasswordClickListener with code 0. On tablets the scrolling content is limited to
 * 390 dp wide. The referring page and match begins flags come from the intent extras and stay
 * false when no extras were passed.
 */
package com.cyneria.iq.mobil;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForgotPasswordClickListener;
import unnamed.AppUtils;
import unnamed.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {

    public String tag = "ForgotPassword";

    public ForgotPasswordActivity activity;
    public Button btnContinue;
    public EditText etUserName;

    public String userName;

    public ProgressDialog progressDialog;

    public static final int defaultCode = 0;
    public boolean matchBegins;
    public boolean referringPage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        activity = this;

        // The 390 dp cap is converted to pixels for the current screen density, which keeps the
        // form narrow on wide tablet screens.
        if (AppUtils.isTablet(this)) {
            View nestedScrollView = findViewById(R.id.nestedScroll);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.matchConstraintMaxWidth = AppUtils.dpToPx(this, 390.0F);
            nestedScrollView.setLayoutParams(layoutParams);
        }

        // Missing extras leave both flags false, and so does a bundle that lacks either key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matchBegins = bundle.getBoolean("EXTRA_MATCH_BEGINS");
            referringPage = bundle.getBoolean("EXTRA_REFERRING_PAGE");
        }

        btnContinue = (Button) findViewById(R.id.b_continue);
        etUserName = (EditText) findViewById(R.id.et_user_name);

        // The listener gets this activity and reads the user name field when clicked.
        btnContinue.setOnClickListener(new ForgotPasswordClickListener(this, 0));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; false is returned in every case.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        List<String> screenNames = new ArrayList<>();
        screenNames.add("ResetPass");
        Gson gson = AppUtils.gson;
    }

}
