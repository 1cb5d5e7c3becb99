package unnamed;

/**
 * Builds the part of a component that SyncTsComponent.getComponent caches under this factory.
 */
public interface ComponentFactory {
    CombinedRequestSource createFor(SyncTsComponent component);
}
