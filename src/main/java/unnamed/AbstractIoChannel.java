/*
 * Holds at most one read handler and one write handler for a channel and drops both on shutdown.
 * The setters ignore calls once the channel is closed, log when they replace a different handler,
 * and post a DispatchRunnable9 to the delegate when a write handler is set. The clear methods only
 * act when the given handler matches the current one, is null, or nothing is set. Otherwise they
 * log and keep the current handler. Moving the channel to another component is always refused.
 */
package unnamed;

public abstract class AbstractIoChannel extends ImmediateShutdown implements IoChannelHandler {
    /**
     * Set true by clearWriteHandler; nothing in this class sets it back to false.
     */
    public boolean writeClosed;
    // Set by a write handler that made progress in drainInput; DispatchRunnable9 unsets one that did not.
    public boolean justified;
    public ReadHandler readHandler = null;
    public WriteHandler writeHandler = null;

    public AbstractIoChannel(SyncTsComponent syncTsComponent) {
        super(syncTsComponent);
    }

    @Override
    public final Object onShutdown(int i, Object obj) {
        this.readHandler = null;
        this.writeHandler = null;
        return obj;
    }

    @Override
    public final void clearReadHandler(ReadHandler readHandler) {
        if (readHandler == null || this.readHandler == readHandler || this.readHandler == null) {
            this.readHandler = null;
        } else {
            Logger6.log("Attempt to unset read handler " + readHandler + ", but current handler is " + this.readHandler, 5, "OSK1");
        }
    }

    @Override
    public final void setReadHandler(ReadHandler readHandler) {
        // On a closed channel the call does nothing, so the handler is not stored and no dispatch
        // is posted.
        if (!isClosed()) {
            if (!(this.readHandler == null || this.readHandler == readHandler)) {
                Logger6.log(this.readHandler + " already interested in reading " + this + ". Discards in favor of " + readHandler, 5, "OSK1");
            }
            this.readHandler = readHandler;
            // The dispatch is posted only when a write handler is present.
            if (this.writeHandler != null) {
                this.delegate.postTask(new DispatchRunnable9(this, 1));
            }
        }
    }

    @Override
    public final boolean moveTo(SyncTsComponent syncTsComponent, ByteRingBuffer byteRingBuffer, ItemHandler itemHandler) {
        Logger6.log("Attempt to move " + this + " to " + syncTsComponent, 5, "socksys");
        shutdownWithCode(40025);
        return false;
    }

    @Override
    public final int available(CombinedListener combinedListener) {
        return !isClosed() ? (int) ((ByteRingBuffer) combinedListener).skip(Integer.MAX_VALUE) : 0;
    }

    @Override
    public final void setWriteHandler(WriteHandler writeHandler) {
        if (!isClosed()) {
            if (!(this.writeHandler == null || this.writeHandler == writeHandler)) {
                Logger6.log(this.writeHandler + " already interested in writing " + this + ". Discards in favor of " + writeHandler, 5, "OSK1");
            }
            this.writeHandler = writeHandler;
            // The check is on the handler just stored, so passing null clears the write handler
            // without posting a dispatch.
            if (this.writeHandler != null) {
                this.delegate.postTask(new DispatchRunnable9(this, 1));
            }
        }
    }

    @Override
    public final void clearWriteHandler(WriteHandler writeHandler) {
        if (writeHandler == null || this.writeHandler == writeHandler || this.writeHandler == null) {
            // Clearing the write handler also marks the write side closed, even when it was
            // already null.
            this.writeClosed = true;
            this.writeHandler = null;
            return;
        }
        Logger6.log("Attempt to unset write handler " + writeHandler + ", but current handler is " + this.writeHandler, 5, "OSK1");
    }

    @Override
    public final int bytesNeeded(ByteRingBuffer byteRingBuffer) {
        return -1;
    }
}
