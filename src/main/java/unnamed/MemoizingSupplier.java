/*
 * Caches the first result of the frame-processor factory supplier, so every later get returns that
 * same object without asking the delegate again.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier<T>
implements ListSupplier<T>,
Serializable {
    private static final long serialVersionUID = 0L;
    public final ListSupplier<T> delegate = FrameProcessors.FRAME_PROCESSOR_FACTORY;
    /**
     * Both fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate once more. The flag is volatile and written after value, so a thread that reads
     * true also sees the stored value.
     */
    public transient volatile boolean initialized;
    public transient T value;

    public MemoizingSupplier() {
    }

    @Override
    public final T get() {
        if (!this.initialized) {
            synchronized (this) {
                // The second check under the lock keeps two threads that both saw false from each
                // calling the delegate.
                if (!this.initialized) {
                    T result = this.delegate.get();
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Once a value exists it is shown; before that the delegate is shown instead.
        return MediaPlaybackHelper.appendObjectAndString(TextUtil.newBuilder("Suppliers.memoize("),
                this.initialized ? MediaPlaybackHelper.appendObjectAndString(TextUtil.newBuilder("<supplier that returned "), this.value, ">") : this.delegate, ")");
    }
}
