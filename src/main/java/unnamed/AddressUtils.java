package unnamed;

/**
 * Event published on RxBus once the account screen's logout has gone through; HomeActivity
 * returns to its default page when it arrives.
 */
public class AddressUtils {
}
