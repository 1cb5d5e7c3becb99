package unnamed;

/**
 * An on/off address property: its values are Booleans.
 */
public final class SwitchAddressProperty extends AddressProperty {
    public final int index;

    public SwitchAddressProperty(String name, int flags, int index) {
        super(name, flags);
        this.index = index;
    }

    @Override
    public boolean isValidValue(Object value) {
        return value instanceof Boolean;
    }
}
