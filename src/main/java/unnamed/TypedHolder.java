/*
 * Abstract TaskQueue base that keeps the SyncTsComponent given at construction and returns it as
 * its delegate.
 */
package unnamed;

public abstract class TypedHolder extends ShutdownBase implements TaskQueue {
    public final SyncTsComponent delegate;

    public TypedHolder(SyncTsComponent syncTsComponent) {
        this.delegate = syncTsComponent;
    }

    @Override
    public final SyncTsComponent getDelegate() {
        return this.delegate;
    }
}
