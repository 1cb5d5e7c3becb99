/*
 * Immutable integer inset value with left, top, right and bottom sides, built from a Rect, from
 * platform Insets or from four ints, and turned back into platform Insets. Every factory,
 * including max, goes through of(int, int, int, int), so all-zero results from any of them are the
 * shared EMPTY object. equals and hashCode compare all four sides, so non-zero values must be
 * compared with equals, not identity.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    /**
     * Shared all-zero instance that the int factory returns instead of allocating; the public
     * constructor can still create other zero instances.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Keeps the direct call to the platform Insets.of in one small nested class that
     * toPlatformInsets goes through.
     */
    public static final class PlatformHelper {
        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Copies the Rect's four fields as they are, so right and bottom are taken as inset amounts,
     * not as coordinates converted to widths.
     */
    public static EdgeInsets of(Rect rect) {
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public static EdgeInsets of(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * All four sides must be zero to reuse EMPTY; a single non-zero side allocates a new instance.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Takes the larger value per side. For a = (0, 10, 0, 0) and b = (5, 4, 0, 0) the result is
     * (5, 10, 0, 0); two EMPTY inputs give EMPTY back.
     */
    public static EdgeInsets max(EdgeInsets a, EdgeInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public final Insets toPlatformInsets() {
        return PlatformHelper.of(this.left, this.top, this.right, this.bottom);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append('}');
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EdgeInsets.class != obj.getClass()) {
            return false;
        }
        EdgeInsets edgeInsets = (EdgeInsets) obj;
        if (this.bottom != edgeInsets.bottom || this.left != edgeInsets.left || this.right != edgeInsets.right || this.top != edgeInsets.top) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the sides in the order left, top, right, bottom with factor 31, so (1, 2, 3, 4)
        // hashes to ((1*31+2)*31+3)*31+4 = 31810, and EMPTY hashes to 0.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }
}
