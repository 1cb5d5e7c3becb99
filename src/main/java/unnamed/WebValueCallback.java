/*
 * Stores a string delivered to a WebView value callback as the activity's teamName.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.cyneria.iq.mobil.provider.base.activity.web.BaseWebActivity;

import java.util.Objects;

public final class WebValueCallback implements ValueCallback {
    public final BaseWebActivity activity;

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        BaseWebActivity baseWebActivity = this.activity;
        String str = (String) obj;
        int i = BaseWebActivity.DEFAULT_VALUE;
        Objects.requireNonNull(baseWebActivity);
        // A null value leaves the previous teamName in place, and a non-String value fails at the
        // cast above with ClassCastException.
        if (str != null) {
            baseWebActivity.teamName = str;
        }
    }

    public WebValueCallback(BaseWebActivity baseWebActivity) {
        this.activity = baseWebActivity;
    }
}
