/*
 * Volley response listener that casts each response to a ShowCaseModel and passes it to the owning
 * callback's onResult; a response of another type throws ClassCastException.
 */
package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.ShowCaseModel;

public final class ShowCaseListener implements Response.Listener {
    public final ValueCallback2 owner;

    public ShowCaseListener(ValueCallback2 valueCallback2) {
        this.owner = valueCallback2;
    }

    @Override
    public final void onResponse(Object obj) {
        ShowCaseModel model = (ShowCaseModel) obj;
        this.owner.onResult(model);
    }
}
