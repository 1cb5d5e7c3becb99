package unnamed;

import com.android.volley.VolleyError;

public final class ErrorCallbackAdapter implements RequestCallbacks.FailureListener {

    public final ErrorHandler owner;

    /**
     * Every Volley failure calls owner.onStart(); the error itself is not used.
     */
    @Override
    public final void onFailure(VolleyError error) {
        this.owner.onStart();
    }


    public ErrorCallbackAdapter(ErrorHandler owner) {
        super();
        this.owner = owner;
    }

}
