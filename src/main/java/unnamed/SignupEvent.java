/*
 * Holds sign-up analytics fields and sends them as a Firebase sign_up event together with an
 * Adjust event. setResult stores the result as success or fail text. The byte getters return the
 * result as UTF-8 when it is text and otherwise a copy of the stored byte array.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class SignupEvent {
    public Object signupType;
    public Object signupResult;
    public Object signupFailCause;

    /**
     * Any other mode leaves all three fields null.
     */
    public SignupEvent(final int mode) {
        // only mode 1 starts with a preset status
        if (mode != 1) {
            return;
        }
        signupFailCause = StatusKind.UNKNOWN;
    }

    public final byte[] getResultBytes() {
        if (this.signupResult instanceof String) {
            return ((String) this.signupResult).getBytes(StandardCharsets.UTF_8);
        }
        // Any result that is not a String is cast to byte[] before copying.
        return ByteArrays.copy((byte[]) this.signupResult);
    }

    public final byte[] getTypeBytes() {
        return ByteArrays.copy((byte[]) this.signupType);
    }

    /**
     * Returns this so the call can be chained before trackSignup.
     */
    public final SignupEvent setResult(final boolean signupResult) {
        this.signupResult = (signupResult ? "success" : "fail");
        return this;
    }

    public final void trackSignup(final Context context) {
        final Bundle bundle = new Bundle();
        // Only non-null fields are added, each cast to String, so any field set before this call
        // must hold a String.
        if (this.signupType != null) {
            bundle.putString("SignupType", (String) this.signupType);
        }
        if (this.signupResult != null) {
            bundle.putString("signupResult", (String) this.signupResult);
        }
        if (this.signupFailCause != null) {
            bundle.putString("signupFailCause", (String) this.signupFailCause);
        }
        FirebaseAnalytics.getInstance(context).logEvent("sign_up", bundle);
        Adjust.trackEvent(new AdjustEvent("adjust_event_token"));
    }
}
