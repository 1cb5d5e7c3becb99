/*
 * An IntCallback whose onValue ignores every value it receives.
 */
package unnamed;

public final class EmptyScrollListener extends IntCallback {
    @Override
    public final void onValue(int value) {
    }
}
