package unnamed;

/**
 * The purchase requests' entry point: one instance, taken before each in-app product or order call.
 */
public final class PurchaseApi {

    private static final PurchaseApi instance = new PurchaseApi();

    public static PurchaseApi getInstance() {
        return instance;
    }
}
