/*
 * Static helpers that run the remote-control panel shown as the secondary side of a SlidingMenu,
 * and that pair a set-top box. pairSetTopBox calls the box's pair method and reports the outcome
 * through a local broadcast, updating GlobalState and the saved paired-device list on success.
 * openRemoteControlMenu sizes the right-hand panel and loads either the full remote fragment or
 * the intro fragment, depending on pairing state. closeRemoteControlMenu returns the menu to
 * left-only mode and removes whichever of those fragments it finds by tag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentManager;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RemoteControlHelper {
    public interface RemoteControlCallback{}

    public interface RemoteControlListener {
        void onDismissed();
        void onPairingResult(Boolean isPaired);
    }

    public static void closeMenuDelayed(final SlidingMenu menu) {
        // Whether the menu is showing is checked only now; the toggle 1000 ms later does not check
        // again.
        if (menu.isMenuShowing()) {
            // A Handler with no Looper argument binds to the calling thread's Looper, so this must
            // be called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.toggle();
                }
            }, 1000);
        }
    }

    public static void pairSetTopBox(final Context context, final SetTopBoxObject setTopBoxObject) {
        // The saved list is read before pairing starts, and the callback edits and saves this same
        // instance.
        final List<String> pairedDevices = AppUtils.getPairedDevices(context);
        final Intent intent = new Intent("com.cyneria.iq.remote_controller_action_remote_controller");

        // The callback may run later; in both outcomes the intent built above goes out as a local
        // broadcast.
        setTopBoxObject.getSetTopBoxProperties().pair(new DcdCallbackHandler() {
            @Override
            public void handle(Object o, DcdError dcdError) {
                // Success needs no error and a non-empty auth token.
                if (dcdError == null &&
                        setTopBoxObject.getSetTopBoxProperties().getAuthToken().length() > 0) {
                    setTopBoxObject.getSetTopBoxProperties().getAuthToken();
                    setTopBoxObject.setIsPaired(true);

                    // BoxName is added only for a non-null, non-empty name, while GlobalState
                    // stores the name either way.
                    if (setTopBoxObject.getDeviceName() != null && !setTopBoxObject.getDeviceName().equals("")) {
                        intent.putExtra("BoxName", setTopBoxObject.getDeviceName());
                    }

                    GlobalState.getInstance().setTopBoxName = setTopBoxObject.getDeviceName();
                    GlobalState.getInstance().setTopBox = setTopBoxObject;

                    // Moves this box's ID to the front by first removing an earlier copy, for
                    // example [B, A] becomes [A, B] after pairing A.
                    if (pairedDevices.contains(GlobalState.getInstance().setTopBox.getSetTopBoxProperties().getID())) {
                        pairedDevices.remove(setTopBoxObject.getSetTopBoxProperties().getID());
                    }
                    pairedDevices.add(0, setTopBoxObject.getSetTopBoxProperties().getID());
                    AppUtils.savePairedDevices(context, pairedDevices);

                    List<String> properties = new ArrayList();
                    properties.add("CompanionRemote");
                    properties.add("Paired");
                    properties.add(setTopBoxObject.getSetTopBoxProperties().getModel());
                    Gson gson = AppUtils.gson;
                    // On success the intent carries the paired action name under IntentActionName.
                    intent.putExtra("IntentActionName", "com.cyneria.iq.remote_controller_action_remote_controller_paired");
                } else {
                    setTopBoxObject.getSetTopBoxProperties().getAuthToken();
                    // On failure the intent carries Paired false, Error true and the non-paired
                    // action name.
                    intent.putExtra("Paired", false);
                    intent.putExtra("Error", true);
                    intent.putExtra("IntentActionName", "com.cyneria.iq.remote_controller_action_remote_controller_nonpaired");
                }
                // Only receivers registered with LocalBroadcastManager in this process get the
                // intent.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }

    public static void openRemoteControlMenu(SlidingMenu menu, Context context, Boolean isPaired) {
        RemoteControllerFragment remoteControllerFragment;
        RemoteControllerIntroFragment remoteControllerIntroFragment;
        // context must be a BaseActivity, or the cast throws.
        BaseActivity baseActivity = (BaseActivity) context;
        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // An open menu is closed before it is reconfigured.
        if (menu.isMenuShowing()) {
            menu.toggle();
        }
        menu.setSlidingEnabled(true);
        menu.setSecondaryMenu(R.layout.remote_control_frame);
        // The panel's behind offset is a fraction read from a string resource times the screen
        // width in pixels, for example 0.2 × 1080 = 216 px; landscape then overrides it with its
        // own resource fraction.
        menu.setSecondaryBehindOffset((int) (Float.parseFloat(baseActivity.getResources().getString(R.string.slidingMenuRightWidthMeasure)) * displayMetrics.widthPixels));
        menu.setSecondaryShadowDrawable(baseActivity.getResources().getDrawable(R.drawable.sliding_menu_right_shadow));

        if (baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            menu.setSecondaryBehindOffset((int) (Float.parseFloat(baseActivity.getResources().getString(R.string.slidingMenuRightWidthMeasureLand)) * displayMetrics.widthPixels));
        }

        // isPaired is unboxed here, so a null value throws NullPointerException.
        if (isPaired) {

            remoteControllerFragment = new RemoteControllerFragment();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.remote_control_frame, remoteControllerFragment, "com.cyneria.iq.remote_controller_fragment");
            // commitAllowingStateLoss lets the swap happen after state is saved, at the cost of
            // the change not being kept if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();

            // Only the paired panel gets an open listener, an ActionRouter of kind 20 holding
            // isPaired and the context; the intro path leaves any earlier listener in place.
            menu.setSecondaryOnOpenListner(new ActionRouter(isPaired, context, 20));
        } else {

            remoteControllerIntroFragment = new RemoteControllerIntroFragment();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.remote_control_frame, remoteControllerIntroFragment, "com.cyneria.iq.remote_controller_intro_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Both sides are enabled only after the secondary content and offset are set.
        menu.setMode(SlidingMenu.LEFT_RIGHT);
    }

    public static void closeRemoteControlMenu(SlidingMenu menu, Context context) {
        BaseActivity baseActivity = (BaseActivity) context;
        FragmentManager fragmentManagerForRemoteControl = baseActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransactionForRemoteControl = fragmentManagerForRemoteControl.beginTransaction();

        FragmentManager fragmentManagerForIntro = baseActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransactionForIntro = fragmentManagerForIntro.beginTransaction();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        baseActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Toggles only when the secondary view exists and is shown, then drops to LEFT mode and
        // clears the open listener.
        if (menu.getSecondaryMenu() != null && menu.getSecondaryMenu().isShown()) {
            menu.toggle();
        }
        menu.setMode(SlidingMenu.LEFT);
        menu.setSecondaryOnOpenListner(null);

        // Uses the same tags openRemoteControlMenu gave the fragments; each one found is removed
        // in its own transaction, and absent ones are skipped.
        RemoteControllerFragment remoteControllerFragment = (RemoteControllerFragment) baseActivity.getSupportFragmentManager().findFragmentByTag("com.cyneria.iq.remote_controller_fragment");
        RemoteControllerIntroFragment remoteControllerIntroFragment = (RemoteControllerIntroFragment) baseActivity.getSupportFragmentManager().findFragmentByTag("com.cyneria.iq.remote_controller_intro_fragment");

        if (remoteControllerFragment != null) {
            fragmentTransactionForRemoteControl.remove(remoteControllerFragment);
            fragmentTransactionForRemoteControl.commitAllowingStateLoss();
        }
        if (remoteControllerIntroFragment != null) {
            fragmentTransactionForIntro.remove(remoteControllerIntroFragment);
            fragmentTransactionForIntro.commitAllowingStateLoss();
        }
    }
}
