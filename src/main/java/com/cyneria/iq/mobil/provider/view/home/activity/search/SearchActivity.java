/*
 * Sets up the search screen: on a fresh start it inflates the search layout and puts one
 * SearchFragment, with back navigation allowed, into the fl_search container.
 */
package com.cyneria.iq.mobil.provider.view.home.activity.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.provider.view.home.fragment.search.SearchFragment;
import com.cyneria.tod.mobil.R;

import unnamed.ImmersiveActivity;
import androidx.fragment.app.FragmentTransaction;

public class SearchActivity extends ImmersiveActivity {

    //region Overrides

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // A saved state means the activity is being recreated and the fragment manager restores
        // the earlier fragment itself, so adding one here would replace it.
        if (savedInstanceState != null) return;

        Bundle arguments = new Bundle();
        Fragment fragment = new SearchFragment();
        arguments.putBoolean("KEY_CAN_BACK", true);
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    //endregion

    //region Fragment Transactions
    private void showFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace clears any fragment already in the container and records no back-stack entry.
        // commit schedules the change rather than running it at once.
        fragmentTransaction.replace(R.id.fl_search, fragment, null);
        fragmentTransaction.commit();
    }
    //endregion

}
