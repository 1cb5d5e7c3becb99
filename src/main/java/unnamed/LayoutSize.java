/*
 * Immutable width and height pair in which -1 marks a dimension that is not set; UNSPECIFIED has
 * both at -1. Instances compare and hash by value and print as width x height.
 */
package unnamed;

public final class LayoutSize
{
    public static final LayoutSize UNSPECIFIED;
    public final int height;
    public final int width;
    
    static {
        UNSPECIFIED = new LayoutSize(-1, -1);
        new LayoutSize(0, 0);
    }
    
    public LayoutSize(final int width, final int height) {
        // -1 marks an unset dimension
        Assertions2.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean b2;
        // Starts false; only the same instance, or a LayoutSize with equal width and height, makes
        // it true, and null gives false.
        final boolean b = b2 = false;
        if (o != null) {
            if (this == o) {
                b2 = true;
            }
            else {
                b2 = b;
                if (o instanceof LayoutSize) {
                    final LayoutSize layoutSize = (LayoutSize)o;
                    b2 = b;
                    if (this.width == layoutSize.width) {
                        b2 = b;
                        if (this.height == layoutSize.height) {
                            b2 = true;
                        }
                    }
                }
            }
        }
        return b2;
    }
    
    @Override
    public final int hashCode() {
        // Width is rotated by 16 bits before the XOR so that swapped sizes rarely collide: width 1
        // and height 2 give 65536 ^ 2 = 65538, while width 2 and height 1 give 131073.
        return this.height ^ (this.width >>> 16 | this.width << 16);
    }
    
    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
