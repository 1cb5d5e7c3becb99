/*
 * A non-cancelable DialogFragment that shows a permission rationale message with positive and
 * negative buttons. Its message, button texts and optional theme come from a RationaleConfig built
 * from the fragment arguments, and both buttons report to a RationaleClickListener given this
 * fragment and the two listeners found in onAttach. showDialog skips showing once state has been
 * saved, so no show transaction is committed after onSaveInstanceState.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public final class RationaleDialogFragment extends DialogFragment {
    public PermissionHandling.ResultListener firstListener;
    public PermissionHandling.RationaleListener secondListener;
    public boolean stateSaved = false;

    public final void showDialog(FragmentManager fm) {
        // FragmentManager.isStateSaved exists only from API 26; older versions rely on the
        // stateSaved flag alone.
        if (Build.VERSION.SDK_INT >= 26 && fm.isStateSaved()) {
            return;
        }
        if (stateSaved)
            return;
        show(fm, "RationaleDialogFragment");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked first and the context second, so when both implement a
        // listener interface the context's wins.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionHandling.ResultListener) {
                firstListener = (PermissionHandling.ResultListener) getParentFragment();
            }
            if (getParentFragment() instanceof PermissionHandling.RationaleListener) {
                secondListener = (PermissionHandling.RationaleListener) getParentFragment();
            }
        }
        if (context instanceof PermissionHandling.ResultListener) {
            firstListener = (PermissionHandling.ResultListener) context;
        }
        if (context instanceof PermissionHandling.RationaleListener) {
            secondListener = (PermissionHandling.RationaleListener) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both the fragment and the built dialog are made non-cancelable, so back presses and
        // outside touches do not dismiss it.
        setCancelable(false);
        RationaleConfig r = new RationaleConfig(getArguments());
        RationaleClickListener listener = new RationaleClickListener(this, r, firstListener, secondListener);
        Activity activity = getActivity();
        AlertDialog dialog;
        // Only a positive theme id selects the themed builder; zero or negative uses the default
        // theme.
        if (r.theme > 0) {
            dialog = new AlertDialog.Builder(activity, r.theme).setCancelable(false)
                    .setPositiveButton(r.positiveButton, listener)
                    .setNegativeButton(r.negativeButton, listener)
                    .setMessage(r.message).create();
        } else {
            dialog = new AlertDialog.Builder(activity).setCancelable(false)
                    .setPositiveButton(r.positiveButton, listener)
                    .setNegativeButton(r.negativeButton, listener)
                    .setMessage(r.message).create();
        }
        return dialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only firstListener is cleared on detach; secondListener keeps its reference.
        firstListener = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The flag is set before the superclass call, so later showDialog calls return without
        // showing.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
