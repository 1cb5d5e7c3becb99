/*
 * Shows a password-change form with old, new and confirmation fields under a toolbar whose Up
 * arrow closes the screen. Clicks on the change and cancel buttons are handled by
 * ChangeButtonListener and CancelButtonListener, each constructed with this activity instance.
 */
package com.cyneria.iq.mobil;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.cyneria.iq.mobil.customViews.EditTextRoboto;
import com.cyneria.iq.mobil.customViews.RobotoButton;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;
import unnamed.AppUtils;
import unnamed.CancelButtonListener;
import unnamed.ChangeButtonListener;
import unnamed.SlidingMenuActivity;

public class ChangePassword extends SlidingMenuActivity {
    public String tag = "ChangePassword";
    public EditTextRoboto oldPasswordInput;
    public EditTextRoboto newPasswordInput;
    public EditTextRoboto confirmPasswordInput;
    public RobotoButton changeButton;
    public RobotoButton cancelButton;
    /**
     * Self reference handed to ChangeButtonListener when the change button is wired.
     */
    public ChangePassword activity;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        inflateBehindMenu(R.layout.sliding_menu);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.closeOptionsMenu();
        oldPasswordInput = findViewById(R.id.txtUserOldPassword);
        newPasswordInput = findViewById(R.id.txtUserNewPassword);
        confirmPasswordInput = findViewById(R.id.txtUserNewPasswordConfirm);

        changeButton = findViewById(R.id.btnChangePassword);
        cancelButton = findViewById(R.id.btnCancel);

        // The listeners are attached only after all three fields and both buttons are bound, so
        // any field they read from this activity is already set when a click arrives.
        changeButton.setOnClickListener(new ChangeButtonListener(activity));
        cancelButton.setOnClickListener(new CancelButtonListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The Up arrow finishes the activity; every item, handled or not, returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        new ArrayList<String>().add("ChangePassword");
        Gson gson = AppUtils.gson;
    }

    @Override
    public void onStop() {
        // onStop and onPause add nothing beyond the superclass calls.
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
