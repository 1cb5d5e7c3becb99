/*
 * Volley error listener that ignores the VolleyError and passes a localized message, chosen by
 * variant, to callback.onError. Variants 0 and 2 and every unmatched value use the general error
 * string, each with its own numeric code; variant 1 uses the live TV technical error string.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.cyneria.tod.mobil.R;

public final class ErrorMessageListener implements Response.ErrorListener
{
    public final int variant;
    
    public final TvApiClient client;
    public final AsyncLoader.ChannelResultCallback callback;
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        switch (this.variant) {
            default: {
                // Any variant other than 0, 1 or 2 lands here; the code number is a format
                // argument to getString.
                this.callback.onError(this.client.context.getResources().getString(R.string.msg_general_error, new Object[] { 112 }));
                break;
            }
            case 2: {
                this.callback.onError(this.client.context.getResources().getString(R.string.msg_general_error, new Object[] { 107 }));
                break;
            }
            case 1: {
                this.callback.onError(this.client.context.getResources().getString(R.string.msg_technical_live_tv_error, new Object[] { 100 }));
                break;
            }
            case 0: {
                this.callback.onError(this.client.context.getResources().getString(R.string.msg_general_error, new Object[] { 111 }));
                break;
            }
        }
    }
    
    public ErrorMessageListener(final TvApiClient client, final AsyncLoader.ChannelResultCallback callback, final int variant) {
        this.variant = variant;
        this.client = client;
        this.callback = callback;
    }
}
