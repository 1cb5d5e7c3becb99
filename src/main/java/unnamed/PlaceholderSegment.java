/*
 * Concrete BaseSegment subclass that adds no members and inherits all of its behavior unchanged.
 */
package unnamed;

public final class PlaceholderSegment extends BaseSegment
{
}
