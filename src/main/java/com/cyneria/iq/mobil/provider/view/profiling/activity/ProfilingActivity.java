package com.cyneria.iq.mobil.provider.view.profiling.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cyneria.tod.mobil.R;

import unnamed.ProfilesFragment;

/**
 * Viewer profiles: the profile list comes first, and the PIN, edit and avatar pages replace it
 * in the same frame. A caller may name the first page (EXTRA_FRAGMENT, a Fragment class) and its
 * arguments (EXTRA_ARGUMENTS).
 */
public class ProfilingActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT = "com.cyneria.iq.extra_profiling_fragment";
    public static final String EXTRA_ARGUMENTS = "com.cyneria.iq.extra_profiling_arguments";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiling);
        if (savedInstanceState == null) {
            Class<? extends Fragment> target = (Class<? extends Fragment>) getIntent().getSerializableExtra(EXTRA_FRAGMENT);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profilingFrame, target != null ? target : ProfilesFragment.class, getIntent().getBundleExtra(EXTRA_ARGUMENTS))
                    .commit();
        }
    }
}
