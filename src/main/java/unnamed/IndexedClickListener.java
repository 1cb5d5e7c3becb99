/*
 * A click is reported to ViewInstrumentation first, then the activity held in target starts
 * RegisterActivity with ApiEndpoints.accountRegisterUrl under the load_url extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.mobil.provider.view.web.RegisterActivity;

/**
 * Click listener of the login screen's register button (kind 1): opens the registration web page.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a LoginActivity; any other object makes this cast throw
        // ClassCastException at click time, whatever kind was given.
        LoginActivity activity = (LoginActivity) target;
        ViewInstrumentation.onClick(view);
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("load_url", ApiEndpoints.accountRegisterUrl);
        activity.startActivity(intent);
    }
}
