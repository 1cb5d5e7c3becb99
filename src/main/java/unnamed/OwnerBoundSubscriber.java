/*
 * Task whose owner goes to BaseTask, while a separate parent component is kept here.
 */
package unnamed;

public final class OwnerBoundSubscriber extends BaseTask {
    public final SyncTsComponent parent;

    public OwnerBoundSubscriber(SyncTsComponent parent2, SyncTsComponent owner) {
        super(owner);
        this.parent = parent2;
    }
}
