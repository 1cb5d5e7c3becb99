package unnamed;

/**
 * Specializes ViewContract for LoadResult and declares no members of its own.
 */
public interface NamedList extends ViewContract<LoadResult> {

}
