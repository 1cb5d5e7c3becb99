/*
 * Broadcast receiver that hands each received intent to handleIntent on its own HandlerThread, in
 * arrival order. The thread is created on first use and quit once it has been idle for
 * getIdleTimeout milliseconds. Values of zero or less, the default, quit as soon as the queue
 * reaches the quit message.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public abstract class LooperBroadcastReceiver extends BroadcastReceiver {
    private static final int MSG_ENQUEUE = 102;
    private static final int MSG_QUIT = 101;
    public volatile ReceiverHandler handler;
    public volatile Looper looper;

    public int getIdleTimeout() {
        return 0;
    }

    public abstract String getThreadName();

    public abstract void handleIntent(Intent intent);

    /**
     * Synchronized with the quit step, so a cleared looper always leads to a fresh thread and is
     * never posted to after it stops. The thread is named getThreadName(), or "Loc-Safe-Receiver"
     * when that name is empty.
     */
    public final synchronized void onReceive(Context context, Intent intent) {
        if (this.looper == null || this.handler == null) {
            HandlerThread handlerThread = new HandlerThread(!TextUtils.isEmpty(getThreadName()) ? getThreadName() : "Loc-Safe-Receiver");
            handlerThread.start();
            this.looper = handlerThread.getLooper();
            this.handler = new ReceiverHandler(this.looper);
        }
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = MSG_ENQUEUE;
        obtainMessage.obj = intent;
        this.handler.sendMessage(obtainMessage);
    }

    public final class ReceiverHandler extends Handler {
        public ReceiverHandler(Looper looper) {
            super(looper);
        }

        public final void handleMessage(Message message) {
            int i = message.what;
            if (i != MSG_ENQUEUE) {
                synchronized (LooperBroadcastReceiver.this) {
                    if (i == MSG_QUIT && LooperBroadcastReceiver.this.looper != null) {
                        LooperBroadcastReceiver.this.looper.quitSafely();
                        LooperBroadcastReceiver.this.looper = null;
                    }
                }
            } else {
                // handleIntent runs on the worker thread, not on the thread that called onReceive.
                LooperBroadcastReceiver.this.handleIntent((Intent) message.obj);
                // Restart the countdown after which the worker looper is shut down
                removeMessages(MSG_QUIT);
                // Each intent restarts the single pending quit message, so a steady stream of
                // broadcasts keeps the thread alive.
                sendEmptyMessageDelayed(MSG_QUIT, LooperBroadcastReceiver.this.getIdleTimeout() > 0 ? (long) LooperBroadcastReceiver.this.getIdleTimeout() : 0);
            }
        }
    }
}
