/*
 * Opens the Facebook token manager's SharedPreferences file in private mode (0), only after
 * SdkValidation.ensureInitialized returns, and keeps it for this object's lifetime.
 */
package unnamed;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import java.util.HashSet;

public final class AccessTokenStore {

    public final SharedPreferences sharedPreferences;

    public AccessTokenStore() {
        HashSet<SdkLogCategory> logCategories = FacebookSdk.a;
        SdkValidation.ensureInitialized();
        this.sharedPreferences = FacebookSdk.j.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
    }
}
