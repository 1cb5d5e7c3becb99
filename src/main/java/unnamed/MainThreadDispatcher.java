/*
 * Keeps one lazily created shared instance whose handler runs on the main looper. The handler
 * accepts messages whose what is 0 and carry a Payload2, and it checks that payload while holding
 * the instance's lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class MainThreadDispatcher {
    public static MainThreadDispatcher instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized MainThreadDispatcher getInstance() {
        if (instance == null) {
            instance = new MainThreadDispatcher();
        }
        return instance;
    }

    public final Object lock = new Object();
    public final Handler handler =
            new Handler(
                    Looper.getMainLooper(),
                    new Handler.Callback() {
                        @Override
                        public final boolean handleMessage(final Message message) {
                            // Returning false makes the Handler fall back to its own handleMessage
                            // for any other message code.
                            if (message.what != 0) {
                                return false;
                            }
                            final Payload2 payload = (Payload2) message.obj;
                            synchronized (MainThreadDispatcher.this.lock) {
                                if (payload == null || payload == null) {
                                    // A null payload makes requireNonNull throw
                                    // NullPointerException on the main thread.
                                    Objects.requireNonNull(payload);
                                    throw null;
                                }
                            }
                            return true;
                        }
                    });

    public static final class Payload2 {
    }
}
