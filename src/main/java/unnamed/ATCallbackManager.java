/*
 * Provides one lazily created callback manager for ATCallback listeners, built by passing 1 to the
 * base class, plus the registration record that compares listeners by their callback.
 */
package unnamed;

import com.huawei.location.base.activity.callback.ATCallback;

public final class ATCallbackManager extends BaseCallbackManager {
    public static volatile ATCallbackManager instance;
    public static final byte[] lock = new byte[0];

    public static ATCallbackManager getInstance() {
        if (instance == null) {
            // Double-checked locking: the second null check under the lock stops two racing
            // threads from each creating an instance, and volatile makes the finished object
            // visible to other threads.
            synchronized (lock) {
                if (instance == null) {
                    instance = new ATCallbackManager();
                }
            }
        }
        return instance;
    }

    public ATCallbackManager() {
        super(1);
    }

    @Override
    public String getManagerName() {
        return "ATCallBackManager";
    }

    public static final class CallbackRegistration extends BaseCallbackInfo {
        public ATCallback callback;

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof CallbackRegistration) {
                CallbackRegistration callbackRegistration = (CallbackRegistration) o;
                // Registrations holding equal callbacks count as equal; otherwise base equality
                // decides. This registration's callback must be non-null.
                if (this.callback.equals(callbackRegistration.callback)) {
                    return true;
                }
            }
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }
}
