/*
 * An IntCallback that discards every value it receives.
 */
package unnamed;

public final class NoOpIntListener extends IntCallback {
    @Override
    public final void onValue(int value) {}
}
