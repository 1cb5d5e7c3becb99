package unnamed;

/**
 * Host of the static runTask that InitTask wraps; nothing shows what it runs, so it runs nothing.
 */
public final class InitTaskHost {

    public static void runTask() {
    }
}
