/*
 * Ties the activity lifecycle to a set-top-box remote controller: when enabled, it listens for a
 * local broadcast while resumed and shows either a remote or an intro fragment in
 * fl_remote_controller. Found or paired state comes from GlobalState and the receiver into
 * showRemoteControllerFragment, which marks the controller found and notifies the current listener
 * fragment. Subclasses supply stopSearch, prepareFragmentTransaction and
 * onRemoteControllerDisabled. The enabled flag is fixed in onCreate and gates the receiver, search
 * and service steps.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.tod.mobil.R;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

@SuppressLint("Registered")
public abstract class RemoteControllerActivity extends ImmersiveActivity implements RemoteControlHelper.RemoteControlCallback {

    private static final String KEY_STATE_REMOTE_CONTROLLER_ENABLED = "remote_controller_enabled";

    /**
     * Created in onCreate only when enabled, then registered in onResume and unregistered in
     * onPause under that same flag, so it is non-null whenever it is touched.
     */
    private BroadcastReceiver foundSetTopBoxReceiver;

    private RemoteControllerListener remoteControllerListener;

    private boolean remoteControllerFound = false;

    private boolean remoteControllerEnabled = true;

    private Intent remoteControllerIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh activity starts enabled; saved state carries the flag across recreation.
        if (savedInstanceState != null) {
            // A bundle without the key yields false, so only a saved true keeps the controller
            // enabled after recreation.
            remoteControllerEnabled = savedInstanceState.getBoolean(KEY_STATE_REMOTE_CONTROLLER_ENABLED, false);
        }
        if (remoteControllerEnabled) {
            GlobalState state = GlobalState.getInstance();
            foundSetTopBoxReceiver = new RemoteControllerReceiver2(state, this, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (remoteControllerEnabled) {
            if (remoteControllerIntent != null) {
                // Stops the service only when the flag is on and an intent is held.
                stopService(remoteControllerIntent);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (remoteControllerEnabled) {
            // Runs the subclass's stopSearch, then unregisters the receiver that onResume
            // registered.
            stopSearch();
            LocalBroadcastManager.getInstance(this).unregisterReceiver(foundSetTopBoxReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to the lost state first, even when disabled, so a found flag from before the
        // pause does not carry over; the checks below may set it again.
        onRemoteControllerLost();
        if (remoteControllerEnabled) {
            LocalBroadcastManager.getInstance(this).registerReceiver(foundSetTopBoxReceiver, new IntentFilter("com.cyneria.iq.remote_controller_action_remote_controller"));

            GlobalState state = GlobalState.getInstance();
            final boolean paired = state.setTopBoxPaired;
            final boolean found = state.setTopBoxFound;

            // Either flag shows a fragment, as the receiver's paired and found branches do: a
            // paired box picks RemoteControllerFragment, a found one alone the intro.
            if (paired || found) {
                showRemoteControllerFragment(paired);
            } else {
                onRemoteControllerLost();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_STATE_REMOTE_CONTROLLER_ENABLED, remoteControllerEnabled);
        super.onSaveInstanceState(outState);
    }

    public abstract void stopSearch();

    public abstract void prepareFragmentTransaction();

    public abstract void onRemoteControllerDisabled();

    public void onRemoteControllerFound() {
        if (remoteControllerListener != null) {
            // The listener must be a BaseFragment or this cast throws ClassCastException; the call
            // reaches it only while it is added, but the flag is set either way.
            BaseFragment fragment = (BaseFragment) remoteControllerListener;
            if (fragment.isAdded()) {
                fragment.onRemoteControllerFound();
            }
        }
        remoteControllerFound = true;
    }

    public void onRemoteControllerLost() {
        if (remoteControllerListener != null) {
            BaseFragment fragment = (BaseFragment) remoteControllerListener;
            if (fragment.isAdded()) {
                fragment.onRemoteControllerLost();
            }
        }
        remoteControllerFound = false;
    }

    public final void showRemoteControllerFragment(boolean showRemoteControllerFragment) {
        // A finishing activity gets no transaction and no found notification.
        if (!isFinishing()) {
            Class<?> fragmentToLaunch;
            if (showRemoteControllerFragment) {
                fragmentToLaunch = RemoteControllerFragment.class;
            } else {
                fragmentToLaunch = RemoteControllerIntroFragment.class;
            }

            final String fragmentName = fragmentToLaunch.getName();
            // The simple class name serves as the tag, so each fragment class has one tag, e.g.
            // RemoteControllerIntroFragment.
            final String fragmentTag = fragmentToLaunch.getSimpleName();

            Fragment remoteControllerFragment = Fragment.instantiate(this, fragmentName);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            // If a fragment with that tag is already added, no transaction runs and the new
            // instance goes unused, yet onRemoteControllerFound still runs.
            boolean fragmentAdded = fragment != null && fragment.isAdded();

            if (!fragmentAdded) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The subclass hook runs after beginTransaction and before replace.
                prepareFragmentTransaction();
                fragmentTransaction.replace(R.id.fl_remote_controller, remoteControllerFragment, fragmentTag);
                fragmentTransaction.commit();
            }
            onRemoteControllerFound();
        }
    }

    public final boolean isRemoteControllerFound() {
        return remoteControllerFound;
    }

    public final void setRemoteControllerListener(RemoteControllerListener remoteControllerListener) {
        this.remoteControllerListener = remoteControllerListener;
    }

    public interface RemoteControllerListener {
    }
}
