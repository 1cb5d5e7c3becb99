/*
 * Hosts a StartingMatchFragment full screen. onCreate sets activity_main_detail and replaces
 * whatever is in frameContainer with a fresh fragment carrying an empty argument bundle. Every
 * resume broadcasts a "pip_media_control" intent.
 */
package com.cyneria.iq.mobil.provider.view.sport.match;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.tod.mobil.R;

import unnamed.ImmersiveActivity;

public class StartingMatchActivity extends ImmersiveActivity {


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_main_detail);

    int defaultTab = StartingMatchFragment.defaultTab;
    Bundle args = new Bundle();
    Fragment fragment = new StartingMatchFragment();
    fragment.setArguments(args);
    FragmentManager fm = getSupportFragmentManager();
    androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
    transaction.replace(R.id.frameContainer, fragment, null);
    transaction.commit();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // This is sent on each resume, the first one included, with control_type set to 3.
    sendBroadcast(new Intent("pip_media_control").putExtra("control_type", 3));

  }
}
