/*
 * Works out whether a push registration route exists on the device, resolves the sender id from
 * Firebase options, and caches this package's version code and name. hasRegistrationService
 * chooses between a GSF service and an IID receiver in the com.google.android.gms package and
 * remembers the choice in registrationType. getVersionCode loads package info lazily through
 * loadPackageInfo. The instance methods are synchronized on the helper, so the cached fields are
 * read and written under one lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.gms.common.util.PlatformVersion;

import java.util.List;

/**
 * Detects which push registration service is available and caches this package's version info.
 */
public final class PushRegistrationHelper {

    // not determined yet; resolved by hasRegistrationService()
    static final int REGISTRATION_TYPE_AUTO = 0;
    // Uses the GSF component
    private static final int REGISTRATION_TYPE_GSF = 1;
    // Uses IID
    private static final int REGISTRATION_TYPE_IID = 2;
    // cache the package info (used to get the version code and version name of this package)
    public String versionCode;
    public String versionName;
    public int cachedState;
    public int registrationType = REGISTRATION_TYPE_AUTO;
    public final Context context;

    public PushRegistrationHelper(Context context) {
        this.context = context;
    }

    // Gets the default sender id used to initialize this app.
    public static String getSenderId(FirebaseAppInfo appInfo) {
        // Prefers an explicit gcmSenderId. Otherwise the applicationId is returned whole unless it
        // starts with "1:", in which case its second colon-separated field is returned: "1:42:x"
        // gives "42", and "1:" gives null.
        appInfo.ensureValid();
        String senderId = appInfo.options.gcmSenderId;
        if (senderId != null) {
            return senderId;
        }
        appInfo.ensureValid();
        String projectId = appInfo.options.applicationId;
        if (!projectId.startsWith("1:")) {
            return projectId;
        }
        String[] split = projectId.split(":");
        if (split.length < 2) {
            return null;
        }
        String sId = split[1];
        if (sId.isEmpty()) {
            return null;
        }
        return sId;
    }

    /**
     * If the package is not found, versionCode stays null and each call repeats the lookup.
     */
    public final synchronized String getVersionCode() {
        if (versionCode == null) {
            loadPackageInfo();
        }
        return versionCode;
    }

    public final synchronized boolean hasRegistrationService() {
        if (registrationType == REGISTRATION_TYPE_AUTO) {
            PackageManager packageManager = context.getPackageManager();
            // A denied send permission returns false without caching anything, so later calls
            // check again.
            if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                    == PackageManager.PERMISSION_DENIED) {
                return false;
            }

            // Below Android O, a GSF registration service is preferred when one resolves.
            if (!PlatformVersion.isAtLeastO()) {
                Intent gsfIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
                gsfIntent.setPackage("com.google.android.gms");
                List<ResolveInfo> services = packageManager.queryIntentServices(gsfIntent, 0);
                if (services != null && services.size() > 0) {
                    registrationType = REGISTRATION_TYPE_GSF;
                    return true;
                }
            }

            Intent iidIntent = new Intent("com.google.iid.TOKEN_REQUEST");
            iidIntent.setPackage("com.google.android.gms");
            List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(iidIntent, 0);
            // Once the permission check passes, a type is always chosen: IID when a token receiver
            // exists, otherwise IID on O and above and GSF below. The method then returns true,
            // and later calls skip the package queries.
            if (receivers != null && receivers.size() > 0) {
                registrationType = REGISTRATION_TYPE_IID;
            } else {
                if (PlatformVersion.isAtLeastO()) {
                    registrationType = REGISTRATION_TYPE_IID;
                } else {
                    registrationType = REGISTRATION_TYPE_GSF;
                }
            }
        }
        return registrationType != REGISTRATION_TYPE_AUTO;
    }

    public final synchronized void loadPackageInfo() {
        PackageInfo packageInfo = null;
        String packageName = context.getPackageName();
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
        }
        if (packageInfo != null) {
            // versionCode is the integer version code turned into a string; both fields stay
            // unchanged when the lookup throws.
            versionCode = Integer.toString(packageInfo.versionCode);
            versionName = packageInfo.versionName;
        }
    }
}
