package unnamed;

/**
 * A map value that stands for another value: the one getValue gives.
 */
public interface ValueEntry {
    Object getValue();
}
