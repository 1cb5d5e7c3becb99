/*
 * Reads a menu item from the launching intent and shows it through a MenuDetailFragment in the
 * layout's frame container, passing the item on under the same extra key. Back presses are
 * reported to analytics before the default handling.
 */
package com.cyneria.iq.mobil.provider.view.home.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.tod.mobil.R;

import unnamed.ImmersiveActivity;
import unnamed.AnalyticsTracker;
import androidx.fragment.app.FragmentTransaction;

/**
 * Hosts a {@link MenuDetailFragment} for the menu item passed in the intent extras.
 */
public class MenuDetailActivity extends ImmersiveActivity {

    public MenuListItem menuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            menuItem = getIntent().getExtras().getParcelable("TAG_EXTRA_MENU_ITEM");
        }

        // When no item arrived the activity is finished, but the rest of onCreate still runs, so
        // the fragment is then built with a null item, which it handles as the home page.
        if (menuItem == null) {
            finish();
        }

        setContentView(R.layout.activity_main_detail);

        Bundle arguments = new Bundle();
        arguments.putParcelable("TAG_EXTRA_MENU_ITEM", menuItem);
        Fragment fragment = new MenuDetailFragment();
        fragment.setArguments(arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops whatever fragment the container holds, including one the fragment manager
        // restored after recreation, before adding the new one.
        fragmentTransaction.replace(R.id.frameContainer, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Tracked before calling super, which may finish the activity.
        AnalyticsTracker.trackButtonClick(this, null, "Geri", null);
        super.onBackPressed();
    }
}
