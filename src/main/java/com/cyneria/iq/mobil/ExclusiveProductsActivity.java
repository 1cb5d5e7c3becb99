/*
 * Hosts one ExclusiveProductsFragment in R.id.container and chooses its constructor from the
 * screen-type extra. Favourite products use false, last-watched use true, and any other type uses
 * the no-argument constructor. The screen requires a logged-in user: otherwise it forwards its
 * extras to LoginActivity with this class as the previous intent and finishes without adding a
 * fragment. The toolbar and shared sliding menu are set up before that check.
 */
package com.cyneria.iq.mobil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyneria.tod.mobil.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import unnamed.AppUtils;
import unnamed.ExclusiveProductsFragment;
import unnamed.IntentType;
import unnamed.SlidingMenuActivity;

public class ExclusiveProductsActivity extends SlidingMenuActivity {
    public ExclusiveProductsFragment productsFragment;
    public ExclusiveProductsFragment defaultFragment;
    public String screenType;
    public SlidingMenu drawer;
    public ExclusiveProductsActivity activity;
    public GlobalState globalState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_favourite_products);
        globalState = GlobalState.getInstance();
        // On recreation the saved bundle is merged into the intent extras before they are read, so
        // the screen type and fragment arguments below include it.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }
        drawer = SlidingMenuHolder.slidingMenu;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils.setupSlidingMenu(activity, drawer, getSupportActionBar());
        // The intent must carry extras with a screen type; missing extras or a missing type makes
        // getExtras().getString or screenType.equals throw.
        screenType = getIntent().getExtras().getString("com.cyneria.iq.extra_screen_type");
        // Kullanıcının login olup olmadığını kontrol ediyoruz.
        if (!AppUtils.isLoggedIn(activity)) {
            Intent LoginIntent = new Intent(this, LoginActivity.class);
            // Tells LoginActivity which activity started it, and the original extras go along so
            // the screen type survives the login step.
            LoginIntent.putExtra("com.cyneria.iq.extra_previous_intent", ExclusiveProductsActivity.class);
            LoginIntent.putExtras(this.getIntent().getExtras());
            startActivity(LoginIntent);
            // Returning right after finish keeps the fragment code below from running for a
            // logged-out user.
            this.finish();
            return;
        }
        // Ekranda gösterilecek ürün listesinin tipini kontrol ediyoruz.
        if (screenType.equals(IntentType.FAVOURITE_PRODUCTS.toString())) {
            productsFragment = new ExclusiveProductsFragment(false);
            productsFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace rather than add, so any fragment already in the container, such as one
            // restored after recreation, is swapped out instead of stacked.
            transaction.replace(R.id.container, productsFragment, null);
            transaction.commit();
        } else if (screenType.equals(IntentType.LAST_WATCHED_PRODUCTS.toString())) {
            productsFragment = new ExclusiveProductsFragment(true);
            productsFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, productsFragment, null);
            transaction.commit();
        } else {
            // Unrecognised types fill defaultFragment, and productsFragment stays null in that
            // case.
            defaultFragment = new ExclusiveProductsFragment();
            defaultFragment.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, defaultFragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These lifecycle overrides add nothing beyond their superclass calls.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Up toggles the shared drawer, login opens LoginActivity, and remote control opens the
        // drawer's secondary menu; false is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                SlidingMenuHolder.slidingMenu.toggle();
                break;

            case R.id.menu_login:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case R.id.menu_remote_control:
                SlidingMenuHolder.slidingMenu.showSecondaryMenu(true);
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that onPreparePanel later adjusts, so it must contain the
        // remote-control item.
        getMenuInflater().inflate(R.menu.menu_exclusive_products, menu);
        return true;
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        // The remote-control item is shown only while setTopBoxFound is set.
        if (globalState.setTopBoxFound) {
            menu.findItem(R.id.menu_remote_control).setVisible(true);
        } else {
            menu.findItem(R.id.menu_remote_control).setVisible(false);
        }
        return super.onPreparePanel(featureId, v, menu);

    }

}
