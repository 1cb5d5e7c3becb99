/*
 * Defers one of two static calls until the Runnable runs. Kind 0 passes the receiver and its three
 * arguments to ExceptionHandler.a as a Throwable, Thread and CountDownLatch. Any other kind passes
 * them to ItemBinder.bindItem as ItemView, ItemModel and MediaRequestParams. A wrong type only
 * fails, with ClassCastException, inside run().
 */
package unnamed;

import com.conviva.apptracker.internal.tracker.ExceptionHandler;

import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable2(Object receiver, Object first, Object second, Object third, int kind) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ExceptionHandler.a(((ExceptionHandler)this.receiver), ((Throwable)this.first), ((Thread)this.second), ((CountDownLatch)this.third));
                return;
            }
            default: {
                ItemBinder.bindItem(((ItemBinder)this.receiver), ((ItemView)this.first), ((ItemModel)this.second), ((MediaRequestParams)this.third));
                return;
            }
        }
    }
}
