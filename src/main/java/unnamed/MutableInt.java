/*
 * Boxes one int in a public field that holders can change in place.
 */
package unnamed;

public final class MutableInt {
    public int value;

    public MutableInt(int value) {
        this.value = value;
    }
}
