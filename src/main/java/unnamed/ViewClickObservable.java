/*
 * Turns clicks on a View into an observable stream: each subscription installs a click listener
 * that emits one constant item per click until the subscription is disposed. Subscribing off the
 * main thread hands the observer a disposable and then fails with IllegalStateException.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;

public final class ViewClickObservable extends Observable2<Object> {
    public final View view;

    @Override
    public final void subscribeActual(Observer<? super Object> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Functions.EmptyRunnable emptyRunnable = Functions.EMPTY_RUNNABLE;
            // The observer gets a disposable before onError.
            observer.onSubscribe(new RunnableDisposable(emptyRunnable));
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return;
        }

        ViewClickListener listener = new ViewClickListener(this.view, observer);
        observer.onSubscribe(listener);
        // Replaces any earlier click listener on the view, so only the latest subscription
        // receives clicks.
        this.view.setOnClickListener(listener);
    }

    public ViewClickObservable(View view) {
        super();
        this.view = view;
    }

    public static final class ViewClickListener extends Disposable3 implements View.OnClickListener {
        public final View view;
        public final Observer<? super Object> observer;

        public ViewClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void onClick(View v) {
            ViewInstrumentation.onClick(v);
            // Once disposed, clicks are dropped, though the listener stays installed.
            if (disposed.get()) {
                return;
            }
            // Each click emits the same EmptyConsumer.INSTANCE, so the item carries no data beyond
            // the click itself.
            observer.onNext(EmptyConsumer.INSTANCE);
        }
    }
}
