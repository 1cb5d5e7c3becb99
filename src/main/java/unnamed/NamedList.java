package unnamed;

/**
 * Specializes nc for LoadResult and declares no members of its own.
 */
public interface NamedList extends nc<LoadResult> {

}
