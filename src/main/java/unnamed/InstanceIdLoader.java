/*
 * A Callable that builds an InstanceIdResult from the messaging instance, registration helper,
 * shared store, config provider, context and executor. First it gets the InstanceIdStore under a
 * lock on that class: it reuses the instance still held by the static weak reference, or creates
 * one over the "com.google.android.gms.appid" preferences, attaches a PreferencesQueue to it and
 * publishes it through a new weak reference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public final class InstanceIdLoader implements Callable {
    public final Context context;
    public final ConfigProvider configProvider;
    public final ScheduledExecutorService executor;
    public final FirebaseMessaging messaging;
    public final PushRegistrationHelper registrationHelper;

    public InstanceIdLoader(Context context, ScheduledExecutorService scheduledExecutorService, FirebaseMessaging firebaseMessaging, PushRegistrationHelper pushRegistrationHelper, ConfigProvider configProvider) {
        this.context = context;
        this.executor = scheduledExecutorService;
        this.messaging = firebaseMessaging;
        this.registrationHelper = pushRegistrationHelper;
        this.configProvider = configProvider;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledExecutorService scheduledExecutorService = this.executor;
        FirebaseMessaging firebaseMessaging = this.messaging;
        PushRegistrationHelper pushRegistrationHelper = this.registrationHelper;
        ConfigProvider configProvider = this.configProvider;
        InstanceIdStore store;
        // Locking the class makes the check and the creation one step, so concurrent calls of this
        // method cannot each build a store and overwrite storeRef.
        synchronized (InstanceIdStore.class) {
            // Reuse the cached store while it is still reachable.
            Reference reference = InstanceIdStore.storeRef;
            if (reference != null) {
                store = (InstanceIdStore) reference.get();
            } else {
                store = null;
            }
            if (store == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new InstanceIdStore(sharedPreferences, scheduledExecutorService);
                synchronized (store) {
                    // The queue is assigned under the store's own monitor before the store is
                    // published through storeRef.
                    store.queue = PreferencesQueue.create(sharedPreferences, scheduledExecutorService);
                }
                // Once the store is collected, the next call reads a cleared reference and builds
                // a fresh store with a fresh queue.
                InstanceIdStore.storeRef = new WeakReference<>(store);
            }
        }
        return new InstanceIdResult(firebaseMessaging, pushRegistrationHelper, store, configProvider, context, scheduledExecutorService);
    }
}
