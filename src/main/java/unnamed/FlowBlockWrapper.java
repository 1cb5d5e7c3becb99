/*
 * Stores a block function that takes an emitter and a continuation.
 */
package unnamed;

public final class FlowBlockWrapper<T> implements FlowCollector<Object> {
    public final BlockFunction<FlowEmitter<? super T>, Continuation2<? super Unit>, Object> block;

    public FlowBlockWrapper(BlockFunction<? super FlowEmitter<? super T>, ? super Continuation2<? super Unit>, ? extends Object> block) {
        // The cast through the raw type drops the wildcards, with no check at runtime.
        this.block = (BlockFunction<FlowEmitter<? super T>, Continuation2<? super Unit>, Object>) (BlockFunction) block;
    }

}
