/*
 * Holds two ints addressed by index: index 1 selects second, and any other index, including 0 or a
 * negative one, selects first.
 */
package unnamed;

public final class IntPair {

    public int first;
    public int second;

    public final void set(int value, int index) {
        if (index == 1) {
            this.second = value;
        } else {
            this.first = value;
        }
    }

    public final void reset (int index) {
        if (index == 1) {
            this.second = 0;
        } else {
            this.first = 0;
        }
    }
}
