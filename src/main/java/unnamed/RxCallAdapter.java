/*
 * Turns an ApiCall into the reactive type chosen by its flags. It starts from a CallObservable,
 * wraps it as ResponseObservable when isBody holds or else as BodyObservable when isResult holds,
 * and adds ObservableSubscribeOn when a scheduler is set. It then returns a type picked by the
 * first true flag among isBuffered, isFlowable, isCompletable and isDeferred, or the observable
 * itself when none is true.
 */
package unnamed;

import java.lang.reflect.Type;

public final class RxCallAdapter implements ResponseAdapter {
    public final Type responseType;
    public final TaskScheduler scheduler;
    public final boolean isBody;
    public final boolean isResult;
    public final boolean isBuffered;
    public final boolean isFlowable;
    public final boolean isCompletable;
    public final boolean isDeferred;

    public RxCallAdapter(Type type, TaskScheduler scheduler, boolean isBody, boolean isResult, boolean isBuffered,
            boolean isFlowable, boolean isCompletable, boolean isDeferred) {
        this.responseType = type;
        this.scheduler = scheduler;
        this.isBody = isBody;
        this.isResult = isResult;
        this.isBuffered = isBuffered;
        this.isFlowable = isFlowable;
        this.isCompletable = isCompletable;
        this.isDeferred = isDeferred;
    }

    @Override
    public final Type getType() {
        return this.responseType;
    }

    @Override
    public final <R> Object convert(ApiCall<R> call) {
        RxObservable observable = new CallObservable<>(call);
        // isBody is tested first, so when both isBody and isResult are set only ResponseObservable
        // is applied.
        if (this.isBody) {
            observable = new ResponseObservable<>(observable);
        } else if (this.isResult) {
            observable = new BodyObservable<>(observable);
        }
        TaskScheduler scheduler = this.scheduler;
        // A null scheduler skips the subscribe-on wrapper.
        if (scheduler != null) {
            observable = new ObservableSubscribeOn<>(observable, scheduler);
        }
        if (this.isBuffered) {
            // The strategy is fixed to LATEST, so this switch always returns a BufferedFlowable.
            BackpressureStrategy strategy = BackpressureStrategy.LATEST;
            FlowableSource flowable = new ObservableToFlowable<>();
            switch (strategy) {
                case DROP:
                    return new NoOpConsumer<>(flowable);
                case LATEST:
                    return new BufferedFlowable(flowable);
                case MISSING:
                    return flowable;
                case ERROR:
                    return new ErrorFlowable<>(flowable);
                default:
                    int bufferSize = FlowableSource.bufferSize;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException("capacity > 0 required but it was " + bufferSize);
                    }
                    return new BufferedFlowable(flowable);
            }
        }
        // The flags are checked in this order and the first true one decides, so later flags are
        // ignored once an earlier one is set.
        if (this.isFlowable) {
            return new SingleFromObservable<>(observable);
        }
        if (this.isCompletable) {
            return new MaybeFromObservable<>();
        }
        if (this.isDeferred) {
            return new CompletableFromObservable<>();
        }
        return observable;
    }
}
