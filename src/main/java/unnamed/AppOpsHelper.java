/*
 * Thin static wrappers over Android system-service lookup and AppOpsManager: one maps a permission
 * to its app-op name, and two note that op on behalf of another package, differing only in whether
 * a failure throws.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {
  public static <T> T getService(Context context, Class<T> serviceClass) {
    return context.getSystemService(serviceClass);
  }

  public static String permissionToAppOp(String permission) {
    return AppOpsManager.permissionToOp(permission);
  }

  public static int noteProxyNoThrow(AppOpsManager appOpsManager, String permission,
      String packageName) {
    return appOpsManager.noteProxyOpNoThrow(permission, packageName);
  }

  public static int noteProxy(AppOpsManager appOpsManager, String permission, String packageName) {
    return appOpsManager.noteProxyOp(permission, packageName);
  }
}
