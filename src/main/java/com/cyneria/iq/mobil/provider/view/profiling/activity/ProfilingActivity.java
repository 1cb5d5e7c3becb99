package com.cyneria.iq.mobil.provider.view.profiling.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyneria.tod.mobil.R;

import unnamed.ProfilesFragment;

/**
 * Viewer profiles: the profile list comes first, and the PIN, edit and avatar pages replace it
 * in the same frame.
 */
public class ProfilingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiling);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.profilingFrame, new ProfilesFragment()).commit();
        }
    }
}
