/*
 * Mutable holder for one list of strings; the field starts as null.
 */
package unnamed;

import java.util.List;

public final class StringListHolder {
    public List<String> values;
}
