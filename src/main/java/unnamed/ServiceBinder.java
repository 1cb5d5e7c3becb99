/*
 * Binder that accepts work only from callers with the app's own uid and passes the request's
 * intent to the hosting service. When processing completes, a CallbackWrapper runs on a direct
 * executor.
 */
package unnamed;

import android.os.Binder;
import android.util.Log;

public final class ServiceBinder extends Binder {
    public static final int defaultFlags = 0;

    public final ServiceHost host;

    public ServiceBinder(ServiceHost host) {
        this.host = host;
    }

    public final void handleIntent(ServiceRequest.Payload request) {
        // A call from another uid throws SecurityException before any work starts.
        if (Binder.getCallingUid() != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        Log.isLoggable("FirebaseMessaging", 3);
        ((IntentServiceHost) host).service.processIntent(request.intent).addOnCompleteListener(ExecutorHolder.direct, new CallbackWrapper(request, 15));
    }

    public interface ServiceHost {
    }

}
