/*
 * Property descriptor built with the name "*LOCATION*" and code 71 that accepts only
 * AttributedNode values, so null and any other type are rejected.
 */
package unnamed;

public final class LocationTypeDescriptor extends AddressProperty {


    public LocationTypeDescriptor() {
        super("*LOCATION*", 71);
    }

    @Override
    public final boolean isValidValue(Object value) {
        return value instanceof AttributedNode;
    }
}
