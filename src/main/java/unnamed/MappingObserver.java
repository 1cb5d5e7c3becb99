/*
 * Observer that maps each success value before passing it on; subscription and error signals pass
 * through untouched.
 */
package unnamed;

import java.util.Objects;

public final class MappingObserver<T, R> implements ResultObserver<T> {

    public final ResultObserver<? super R> downstream;

    public final Function<? super T, ? extends R> mapper;

    public MappingObserver(ResultObserver<? super R> actual,
                        Function<? super T, ? extends R> mapper) {
        this.downstream = actual;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {

        R result;
        // A null mapped value, or an exception from the mapper, goes to onError after throwIfFatal
        // has seen it. The return keeps onSuccess from also being sent downstream.
        try {
            result = Objects.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
        } catch (Throwable ex) {
            AnalyticsTracker2.throwIfFatal(ex);
            onError(ex);
            return;
        }

        downstream.onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
