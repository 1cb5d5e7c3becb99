/*
 * Defines a bandwidth estimator that reports a bitrate estimate, exposes a transfer listener, and
 * sends samples to event listeners that are each paired with a Handler. The nested registry keeps
 * those pairings in a copy-on-write list so that removal can run while other threads iterate.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {
    long getBitrateEstimate();

    StateListener getTransferListener();

    void addEventListener(Handler eventHandler, EventListener eventListener);

    void removeEventListener(EventListener eventListener);

    void release();

    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate);

        final class ListenerRegistry {
            /**
             * Copy-on-write, so a loop over a snapshot keeps working while registrations are
             * removed.
             */
            public final CopyOnWriteArrayList<Registration> registrations;

            public ListenerRegistry() {
                registrations = new CopyOnWriteArrayList<>();
            }

            public final void removeListener(EventListener listener) {
                for (Registration registration : registrations) {
                    // Listeners are compared by identity. Every registration that holds this same
                    // instance is flagged and removed, so duplicates are all cleared.
                    if (registration.listener == listener) {
                        registration.removed = true;
                        registrations.remove(registration);
                    }
                }
            }

            public static final class Registration {
                public final Handler handler;
                public final EventListener listener;

                public boolean removed;

                public Registration(Handler handler, EventListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }
            }
        }
    }
}
