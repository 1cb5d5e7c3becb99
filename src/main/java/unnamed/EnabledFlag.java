/*
 * Holds one flag that every instance sets to true at construction.
 */
package unnamed;

public final class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag() {
        enabled = true;
    }
}
