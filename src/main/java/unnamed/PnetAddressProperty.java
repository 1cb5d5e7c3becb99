package unnamed;

/**
 * The "pnet" address property. The no-argument form registers it a second time under the same
 * name and flags.
 */
public final class PnetAddressProperty extends AddressProperty {
    public final int index;

    public PnetAddressProperty(String name, int flags, int index) {
        super(name, flags);
        this.index = index;
    }

    public PnetAddressProperty() {
        this("pnet", 39, 0);
    }
}
