package unnamed;

/**
 * The object a SyncTsComponent's worker thread waits on while idle: other threads post work under
 * its monitor and notify it.
 */
public abstract class BaseSyncObject {
}
