package unnamed;

/**
 * A component that SyncTsComponent starts once it is registered.
 */
public interface StartableComponent {
    void start();
}
