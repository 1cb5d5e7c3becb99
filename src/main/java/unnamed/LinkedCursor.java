/*
 * Links to a following cursor and exposes a list of names and a source collection.
 */
package unnamed;

import java.util.List;

public interface LinkedCursor {
    LinkedCursor next();

    List<String> getNames();

    ItemCollection getSource();
}
