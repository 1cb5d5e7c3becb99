/*
 * Opens the cold-start screen: it sets the layout, then places a new ColdStartFragment into
 * fl_container.
 */
package com.cyneria.iq.mobil.provider.view.coldStart;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyneria.tod.mobil.R;

import unnamed.BaseActivity;
import unnamed.ColdStartFragment;

public final class ColdStartActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cold_start);

        FragmentManager fm = getSupportFragmentManager();

        Fragment f = new ColdStartFragment();

        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever is already in the container, including a fragment restored on
        // recreation, so each onCreate ends with a fresh ColdStartFragment. commit runs the
        // transaction asynchronously, after onCreate returns.
        transaction.replace(R.id.fl_container, f, null);

        transaction.commit();
    }
}
