package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * The work behind AppUtils.createBooleanObservable: kind 26 logs the user out of this device and
 * answers true once the local session is gone.
 */
public final class ContextTask implements Callable<Boolean> {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        // The server's session ends first, while the request still carries its key; a failed
        // request leaves the login as it is (the Single's error), as the disaster page's logout does.
        ApiClient.getService().logout().blockingGet();
        AppUtils.logout(context);
        return Boolean.TRUE;
    }
}
