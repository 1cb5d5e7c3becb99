/*
 * Checks whether a runtime permission is granted, logging a warning and returning false when the
 * context is null, the name is empty, or the permission is denied.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class PermissionUtil  {
	public static int permissionRequestCode = ELXIntegerCache.getStatusCode() == 200 ? 10102 : 10803;
	public static boolean hasPermission(Context context, String str) {
		String str2;
		if (context != null && !TextUtils.isEmpty(str)) {
			// 0 is the platform's granted result code.
			if (context.checkSelfPermission(str) == 0) {
				return true;
			}
			str2 = CommonUtils.concat("do not hasSelfPermission ", str);
		} else {
			str2 = "hasSelfPermission failed because of context or permission is null";
		}
		Logger2.warn("PermissionUtil", str2);
		return false;
	}
}
