/*
 * Moves the subscription to an upstream source onto a scheduler: subscribeActual hands the
 * downstream a wrapper observer at once, then schedules a task that subscribes that wrapper to the
 * source. The wrapper holds two disposables, the scheduled task in itself and the upstream
 * subscription in a separate field, and disposing it cancels both. Items, errors and completion
 * are forwarded unchanged on whatever thread the source emits them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn<T> extends AbstractObservableWithUpstream<T, T> {
    public final Scheduler scheduler;

    public ObservableSubscribeOn(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);
        // The downstream gets its disposable before scheduling, so it can dispose even before the
        // task runs.
        observer.onSubscribe(parent);
        // setOnce stores the task's handle in the wrapper; if the wrapper was already disposed,
        // the new handle is disposed instead.
        DisposableHelper.setOnce(parent, scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> observer;

        public SubscribeTask(SubscribeOnObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public final void run() {
            ObservableSource<T> src = ObservableSubscribeOn.this.source;
            SubscribeOnObserver<T> subscriber = observer;
            ((Observable) src).subscribe(subscriber);
        }
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        private static final long serialVersionUID = 8094547886072529208L;
        public final Observer<? super T> downstream;
        public final AtomicReference<Disposable> upstream;

        public SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            upstream = new AtomicReference<>();
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(upstream, disposable);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onNext(T item) {
            downstream.onNext(item);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }
    }
}
