/*
 * Runs the home screen. On a fresh start it puts a MainScreenFragment, built with the launch
 * extras, into the content frame. On recreation it only restores GlobalState.landingPageShown. The
 * toolbar label, the menu items and the home and remote-control actions read the shared
 * GlobalState singleton and the static SlidingMenuHolder.slidingMenu. A launch whose extras mark a
 * notification shows an info dialog straight away. A local receiver for "Permission" broadcasts is
 * registered in onCreate and unregistered in onDestroy, so those two steps must stay paired.
 */
package com.cyneria.iq.mobil;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BackgroundThread;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher4;
import unnamed.ConfirmationDialogListener;
import unnamed.LinkType;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MainScreenFragment;
import unnamed.NotificationClickListener;
import androidx.fragment.app.FragmentTransaction;

public class MainActivityNew extends BaseActivity {
    public MainActivityNew activity;

    public GlobalState globalState;

    public String uri;

    /**
     * Each "Permission" broadcast on the local broadcaster starts a new BackgroundThread.
     */
    public BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            MainActivityNew mainActivity = MainActivityNew.this;
            // A new worker is built and started for each broadcast, and no reference to it is
            // kept.
            BackgroundThread worker = new BackgroundThread(mainActivity, new CallbackDispatcher4(mainActivity, 10));
            worker.start();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the singleton; onPreparePanel later reads its set-top box flags through this
        // field.
        globalState = GlobalState.getInstance();
        activity = this;

        // Passing 0 for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_main_new);

        // Must be matched by the unregister call in onDestroy, or the local manager keeps a
        // reference to this activity after it is destroyed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(networkChangeReceiver, new IntentFilter("Permission"));

        Bundle extras = getIntent().getExtras();
        Fragment fragment = new MainScreenFragment();
        // The launch extras, which may be null, become the fragment's arguments.
        fragment.setArguments(extras);

        SlidingMenu menu = null;

        // When the holder has no menu yet, menu stays null and setupSlidingMenu receives null.
        if (SlidingMenuHolder.slidingMenu != null) {

            menu = SlidingMenuHolder.slidingMenu;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();

        // The fragment is only added when there is no saved state. After recreation the
        // FragmentManager restores the old fragment itself, and adding this one too would stack a
        // second copy. In that case the fragment built above is simply not used.
        if (savedInstanceState == null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ac = fragmentManager.beginTransaction();
            ac.add(R.id.content_frame, fragment, null);
            ac.commit();

        } else {
            // Paired with onSaveInstanceState: the "landing_page_shown" key carries
            // GlobalState.landingPageShown, so both sides must use the same key.
            GlobalState.landingPageShown = savedInstanceState.getBoolean("landing_page_shown", false);
        }

        // Runs in both branches, so the sliding menu is set up again on every creation.
        AppUtils.setupSlidingMenu(activity, menu, actionbar);

        final LinkType appState = GlobalState.getInstance().appState;

        final TextView tvAppState = (TextView) toolbar.findViewById(R.id.tv_application_state);

        // A null or LIVE state hides the label. Any other state shows its name with the fixed
        // suffix, for example BETA gives "BETA-177".
        if (appState != null && appState != LinkType.LIVE) {
            String ver = appState.name() + "-" + 177;
            tvAppState.setVisibility(View.VISIBLE);
            tvAppState.setText(ver);
        } else {
            tvAppState.setVisibility(View.GONE);
            // Clearing the text means no old state name is left behind when the label is hidden.
            tvAppState.setText(null);
        }

        if (extras != null) {
            // The flag defaults to false, so extras without it never open the dialog.
            Boolean isNotification = extras.getBoolean("com.cyneria.iq.is_notification", false);
            String notificationTitle = "";
            if (isNotification) {
                // The dialog needs the content key. A notification flag without it shows nothing.
                if (extras.containsKey("com.cyneria.iq.notification_content")) {
                    notificationTitle = extras.getString("com.cyneria.iq.notification_content");

                    AlertDialog.Builder dialogBuilder = AppUtils.buildInfoDialog(activity, notificationTitle)
                            .setNegativeButton(getString(R.string.close_content_desc),
                                new ConfirmationDialogListener(this, notificationTitle));

                    // The link counts only when it is non-null, not empty and not the literal text
                    // "null"; otherwise the dialog has only its close button.
                    if (extras.getString("com.cyneria.iq.uri") != null &&
                            !extras.getString("com.cyneria.iq.uri").equals("") &&
                            !extras.getString("com.cyneria.iq.uri").equals("null")) {

                        uri = extras.getString("com.cyneria.iq.uri");
                        StringBuilder url = new StringBuilder("http://");
                        if ((!uri.startsWith("http")) && (!uri.startsWith("tod"))) {
                            uri = url.append(uri).toString();
                        }

                        // The "go" button receives the original extras, not the rewritten uri
                        // field.
                        dialogBuilder.setPositiveButton(getString(R.string.btn_go), new NotificationClickListener(this, notificationTitle, extras));
                    }

                    dialogBuilder.show();

                    // Records the display after show() so the event matches a dialog that actually
                    // appeared.
                    AnalyticsTracker.trackDialogDisplay(activity, "Confirmation", notificationTitle);
                    Gson gson = AppUtils.gson;

                }
            }
        }
        // onCreate runs on the main thread, so the handler is installed there and reports through
        // DefaultUncaughtHandler to the thread group.
        Thread.currentThread().setUncaughtExceptionHandler(new DefaultUncaughtHandler());
    }

    @Override
    public boolean onPreparePanel(final int featureId, final View view, final Menu menu) {
        if (!AppUtils.isLoggedIn(this)) {
            menu.findItem(R.id.menu_login).setVisible(true);
            menu.findItem(R.id.menu_logout).setVisible(false);
        } else {
            menu.findItem(R.id.menu_login).setVisible(false);
        }
        if (globalState.setTopBoxFound || globalState.setTopBoxPaired) {
            menu.findItem(R.id.menu_remote_control).setVisible(true);
        } else {
            menu.findItem(R.id.menu_remote_control).setVisible(false);
        }
        return super.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Returns at once; the other cases fall through to the shared false below.
                startActivity(new Intent(this, SearchProductActivity.class));
                return false;
            case R.id.menu_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case android.R.id.home:
                // Assumes SlidingMenuHolder.slidingMenu has been set; onCreate tolerates a null
                // holder but this line does not.
                SlidingMenuHolder.slidingMenu.toggle();
                break;
            case R.id.menu_remote_control:
                // Opens the secondary (right-hand) menu with animation, under the same non-null
                // precondition.
                SlidingMenuHolder.slidingMenu.showSecondaryMenu(true);
                break;
        }
        // False for every item, including the handled ones.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // The flag must be stored before super saves the bundle. onCreate reads it back under the
        // same key, defaulting to false.
        savedInstanceState.putBoolean("landing_page_shown", GlobalState.landingPageShown);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkChangeReceiver);

        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
