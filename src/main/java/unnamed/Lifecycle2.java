package unnamed;

/**
 * The base interface that Lifecycle2Listener and StatefulCollection extend.
 */
public interface Lifecycle2 {
}
