/*
 * Adapts a stream of HttpResult values into a stream of ApiResult values, so an upstream failure
 * reaches subscribers as data instead of as onError. Subscribing wraps the downstream observer in
 * ResponseObserver. That observer forwards onSubscribe and onComplete and wraps each response in
 * an ApiResult with no error. It turns an upstream error into one final ApiResult, followed by
 * completion.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.Objects;

public final class ResponseObservable<T> extends Observable2<ApiResult> {
    public final Observable2<HttpResult<T>> upstream;

    public ResponseObservable(Observable2<HttpResult<T>> upstream) {
        this.upstream = upstream;
    }

    @Override public final void subscribeActual(Observer<? super ApiResult> observer) {
        upstream.subscribe(new ResponseObserver<>(observer));
    }

    public static final class ResponseObserver<R> implements Observer<HttpResult<R>> {
        public final Observer<? super ApiResult> observer;

        public ResponseObserver(Observer<? super ApiResult> observer) {
            this.observer = observer;
        }

        @Override public final void onSubscribe(Disposable2 disposable) {
            observer.onSubscribe(disposable);
        }

        @Override public final void onNext(HttpResult<R> response) {
            Objects.requireNonNull(response, "response == null");
            observer.onNext(new ApiResult(response, null, 0));
        }

        /**
         * If delivering the error ApiResult throws, that failure goes to onError and completion is
         * skipped. If onError throws too, fatal errors are rethrown, and the rest are combined and
         * passed to the global error handler.
         */
        @Override public final void onError(Throwable throwable) {
            try {
                Objects.requireNonNull(throwable, "error == null");
                observer.onNext(new ApiResult(null, throwable, 0));
            } catch (Throwable t1) {
                try {
                    observer.onError(t1);
                } catch (Throwable t2) {
                    Exceptions.throwIfFatal(t2);
                    ErrorHandlers.onError(new CompositeException(t1, t2));
                }
                return;
            }
            observer.onComplete();
        }

        @Override public final void onComplete() {
            observer.onComplete();
        }
    }
}
