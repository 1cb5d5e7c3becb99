package unnamed;

/**
 * Base class of PlaceholderSegment; its subclasses use no members of it.
 */
public abstract class BaseSegment {
}
