package com.cyneria.iq.mobil.provider.view.offline;

import android.os.Bundle;
import android.view.View;

import com.cyneria.tod.mobil.R;

import unnamed.BaseActivity;
import unnamed.OfflineFragment;

/**
 * Shown when the start finds no connection: it hosts the offline fragment and shows the
 * fragment's description, the offline text whose tap goes back to the start.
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

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment hides the description when its view is made, also after a recreation
        ((OfflineFragment) getSupportFragmentManager().findFragmentByTag("OfflineFragment"))
                .descriptionView.setVisibility(View.VISIBLE);
    }
}
