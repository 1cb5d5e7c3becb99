/*
 * Permission host backed by the activity given to the constructor. It returns that activity as the
 * context and its support fragment manager. Permission checks and requests go through
 * PermissionUtils with the same activity.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public final class ActivityPermissions extends BasePermissions<androidx.appcompat.app.c> {
    @Override
    public final Context getContext() {
        return activity;
    }

    @Override
    public final boolean hasPermission(String permission) {
        return PermissionUtils.hasPermission(activity, permission);
    }

    @Override
    public final FragmentManager getFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Override
    public final void requestPermissions(int requestCode, String... permissions) {
        // PermissionUtils takes the permissions before the request code, the reverse of this
        // method's parameter order.
        PermissionUtils.requestPermissions(activity, permissions, requestCode);
    }

    public ActivityPermissions(androidx.appcompat.app.c activity) {
        super(activity);
    }
}
