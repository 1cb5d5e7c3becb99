/*
 * Exposes DEFAULT as 0, computed once by initDefault when the interface is initialized.
 */
package unnamed;

public interface IntConstants {
    public static final int DEFAULT = initDefault();

    static int initDefault() {
        return 0;
    }
}
