/*
 * Routes any Volley request error to the owner's onStart call, dropping the VolleyError itself.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class ErrorCallbackAdapter implements Response.ErrorListener {

    public final ValueCallback2 owner;

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.owner.onStart();
    }


    public ErrorCallbackAdapter(ValueCallback2 owner) {
        super();
        this.owner = owner;
    }

}
