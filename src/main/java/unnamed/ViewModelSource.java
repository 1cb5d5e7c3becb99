package unnamed;

/**
 * A screen that owns an ImageCacheHolder: the holder keeps it as its source.
 */
public interface ViewModelSource {
}
