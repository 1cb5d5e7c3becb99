/*
 * Holds the booster, grid and unicast server-name constants together with the shared ObjectSet
 * they are passed to, created with a capacity argument of 80.
 */
package unnamed;

public final class ServerAddresses {
    public static final ObjectSet SERVER_REGISTRY = new ObjectSet(80);
    public static final String BOOSTER_SERVER;
    public static final String GRID_SERVER;
    public static final String UNICAST_SERVER;

    // Each server name is registered before it is published.
    static {
        SERVER_REGISTRY.matches("booster");
        BOOSTER_SERVER = "booster";
        SERVER_REGISTRY.matches("gridserver");
        GRID_SERVER = "gridserver";
        SERVER_REGISTRY.matches("unicastserver");
        UNICAST_SERVER = "unicastserver";
    }
}
