package unnamed;

/**
 * Something that can be stopped, bound to the component whose thread it runs on.
 */
public interface TaskSource extends ResultSource {

    SyncTsComponent getDelegate();
}
