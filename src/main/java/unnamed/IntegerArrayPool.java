/*
 * Supplies ArrayPool hooks for int arrays: a fixed tag, a maximum size of 4, element count as each
 * array's size, and new arrays of a requested length.
 */
package unnamed;

public final class IntegerArrayPool implements ArrayPool<int[]> {

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

    @Override
    public int getMaxSize() {
        return 4;
    }

    @Override
    public int sizeOf(int[] ints) {
        return ints.length;
    }

    @Override
    public int[] newArray(int size) {
        return new int[size];
    }
}
