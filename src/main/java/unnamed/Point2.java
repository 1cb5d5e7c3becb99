/*
 * Mutable pair of double coordinates.
 */
package unnamed;

public final class Point2 {
    public double x;
    public double y;

    public Point2(double d, double d2) {
        this.x = d;
        this.y = d2;
    }
}
