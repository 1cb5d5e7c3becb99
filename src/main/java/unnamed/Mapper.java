package unnamed;

/**
 * Maps a value of type {@code F} to a value of type {@code T}.
 */
public interface Mapper<F, T> {
    /**
     * @param previous the value to map
     * @return the mapped value
     */
    T apply(F previous);

    /**
     * Redeclaring equals does not force implementors to override it, since Object's version
     * satisfies it.
     */
    @Override
    boolean equals(Object obj);
}
