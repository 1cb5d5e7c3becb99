/*
 * Hosts a LiveSportsFragment for a menu item passed in the launching intent, and closes at once
 * when that item is missing. When the intent carries the weekly-page extra, the fragment gets it
 * as a fixed marker. The fragment is added only on a fresh start.
 */
package com.cyneria.iq.mobil.provider.view.sport;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.provider.network.model.response.category.MenuListItem;
import com.cyneria.tod.mobil.R;

import unnamed.ImmersiveActivity;

public class LiveSportsActivity extends ImmersiveActivity {

    public MenuListItem menuItem;


    /**
     * Static, so every instance shares one value. It changes only when an intent with extras
     * arrives.
     */
    public static String weeklyPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            menuItem = getIntent().getExtras().getParcelable("TAG_EXTRA_MENU_ITEM");
            weeklyPage = getIntent().getExtras().getString("TAG_IS_WEEKLY_PAGE");
        }

        // Returning straight after finish skips setContentView and the fragment set-up, so no
        // screen is built without a menu item.
        if (menuItem == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_main_detail);

        Fragment fragment;
        FragmentManager fm = getSupportFragmentManager();


        if (weeklyPage != null) {
            Bundle args = new Bundle();
            args.putParcelable("TAG_EXTRA_MENU_ITEM", menuItem);
            // The fragment only checks this argument for non-null, so a fixed value is passed
            // whatever string came in.
            args.putString("TAG_IS_WEEKLY_PAGE", "TAG_IS_WEEKLY_PAGE");
            fragment = new LiveSportsFragment();
            fragment.setArguments(args);
        } else {
            Bundle args = new Bundle();
            args.putParcelable("TAG_EXTRA_MENU_ITEM", menuItem);
            fragment = new LiveSportsFragment();
            fragment.setArguments(args);
        }

        // On restore the FragmentManager re-creates the saved fragment itself. Adding the new one
        // again would stack a second copy in the container.
        if (savedInstanceState == null)
            fm.beginTransaction().add(R.id.frameContainer, fragment).commit();


    }

    @Override
    public void onResume() {
        super.onResume();
        sendBroadcast(new Intent("pip_media_control")
                .putExtra("control_type", 3));
    }


}
