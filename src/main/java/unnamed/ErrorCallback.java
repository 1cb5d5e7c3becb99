/*
 * Volley error listener that ignores the error's details and reports a fixed localized message to
 * the channel callback, choosing the string resource and numeric code from the errorType given at
 * construction.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.cyneria.tod.mobil.R;

public final class ErrorCallback implements Response.ErrorListener {
    // Selects which error message and code are reported
    public final int errorType;
    public final TvApiClient owner;
    public final AsyncLoader.ChannelResultCallback listener;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Type 0 reports code 113 and type 2 reports 110, both with the general message; type 1
        // alone uses the blackout SMS message, with 104; any other value falls to the general
        // message with 135.
        switch (this.errorType) {
            case 0:
                this.listener.onError(this.owner.context.getResources().getString(R.string.msg_general_error, new Object[]{113}));
                return;
            case 1:
                this.listener.onError(this.owner.context.getResources().getString(R.string.msg_blackout_sms_error, new Object[]{104}));
                return;
            case 2:
                this.listener.onError(this.owner.context.getResources().getString(R.string.msg_general_error, new Object[]{110}));
                return;
            default:
                this.listener.onError(this.owner.context.getResources().getString(R.string.msg_general_error, new Object[]{135}));
                return;
        }
    }

    public ErrorCallback(TvApiClient channelRequest, AsyncLoader.ChannelResultCallback channelResultCallback, int errorType) {
        this.errorType = errorType;
        this.owner = channelRequest;
        this.listener = channelResultCallback;
    }
}
