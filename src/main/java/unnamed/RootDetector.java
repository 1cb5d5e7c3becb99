/*
 * Looks for signs that the device is rooted: a named binary in any of the search paths, or an
 * installed package from a given list. Each hit is logged, and the methods return true if anything
 * was found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

public final class RootDetector {
    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public final boolean hasRootBinary(String binaryName) {
        boolean detected = false;
        // Every path is checked without stopping at the first hit, so each location found gets
        // logged.
        for (String path : AddressUtils.getSearchPaths()) {
            String fullPath = CommonUtils.concat(path, binaryName);
            if (new File(path, binaryName).exists()) {
                KotlinIntrinsics.logValue(fullPath + " binary detected!");
                detected = true;
            }
        }
        return detected;
    }

    public final boolean hasRootManagementApp(List<String> packageNames) {
        PackageManager packageManager = this.context.getPackageManager();
        boolean detected = false;
        for (String packageName : packageNames) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that package is counted as absent.
                packageManager.getPackageInfo(packageName, 0);
                KotlinIntrinsics.logDebugValue(packageName + " ROOT management app detected!");
                detected = true;
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        return detected;
    }
}
