/*
 * Inflates the inbox layout and adds InboxFragment to fl_inbox only on a fresh start; after a
 * recreation the fragment manager puts back the earlier one, so no second copy appears.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.tod.mobil.R;

import unnamed.InboxFragment;

/**
 * Host of the notification inbox.
 */
public class InboxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_inbox, new InboxFragment()).commit();
        }
    }
}
