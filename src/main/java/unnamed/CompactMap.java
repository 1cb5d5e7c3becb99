package unnamed;

/**
 * A small map kept in parallel key and value arrays.
 */
public interface CompactMap extends EntryMapView {
    ObjectIterator objectIterator();
}
