package unnamed;

/**
 * Mutable pair of double coordinates, both starting at zero.
 */
public final class Point2D {
    public double x;
    public double y;
}
