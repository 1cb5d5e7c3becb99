package unnamed;

/**
 * Holds the init task that InitTask runs.
 */
public final class InitTaskHost {

    public static void runTask() {
    }
}
