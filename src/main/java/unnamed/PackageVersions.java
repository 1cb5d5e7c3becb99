/*
 * Looks up the installed version name of a package through the app context held in AddressUtils.
 * Each failure is reported through ErrorFactory2 and answered with an empty string instead of an
 * exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageVersions {
    public static String getVersionName(String packageName) {
        String version = "";
        Context context = AddressUtils.appContext;
        // No lookup is attempted before the app context is set.
        if (context == null) {
            return "";
        }
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            ErrorFactory2.report("f");
        } catch (Exception e) {
            e.getMessage();
            ErrorFactory2.report("f");
        } catch (Throwable t) {
            ErrorFactory2.report("f");
        }
        return version;
    }
}
