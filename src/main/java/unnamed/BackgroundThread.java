package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Asks Firebase for the push token off the main thread and hands it to the listener.
 */
public final class BackgroundThread extends Thread {
    public final Context context;
    public final PushTokenListener listener;

    public BackgroundThread(Context context, PushTokenListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                task -> listener.registerPushToken(task.isSuccessful() ? task.getResult() : null));
    }
}
