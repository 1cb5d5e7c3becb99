/*
 * Holds a serial number, defaulting to a placeholder, and an untyped list.
 */
package unnamed;

import java.util.ArrayList;

public final class SerialNumberHolder {

    public String serialNumber = "XXX-XXX-XXX";

    public ArrayList boxes = new ArrayList<>();
}
