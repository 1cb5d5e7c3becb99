package com.cyneria.iq.mobil.provider.view.offline;

import android.os.Bundle;

import com.cyneria.tod.mobil.R;

import unnamed.BaseActivity;
import unnamed.OfflineFragment;

/**
 * Shown when the start finds no connection: it hosts the offline fragment.
 */
public class OfflineModeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_mode);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_offline_container, new OfflineFragment(), "OfflineFragment")
                    .commit();
        }
    }
}
