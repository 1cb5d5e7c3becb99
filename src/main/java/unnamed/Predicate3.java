package unnamed;

/**
 * A Filter2 that can also test a single value directly.
 */
public interface Predicate3 extends Filter2 {
    boolean test(Object value);

    boolean includes(Filter2 predicate);
}
