package unnamed;

/**
 * An address property that also carries a small number given at registration.
 */
public final class IndexedAddressProperty extends AddressProperty {
    public final int index;

    public IndexedAddressProperty(String name, int flags, int index) {
        super(name, flags);
        this.index = index;
    }
}
