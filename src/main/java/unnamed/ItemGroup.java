/*
 * Pairs a group name with a list of MessageType items. NO_ID is the constant 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {

  public static final int NO_ID;

  public final String name;
  public final List<MessageType> items;

  static {
    NO_ID = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }

  public ItemGroup(String name, List<MessageType> items) {
    this.name = name;
    // Keeps the caller's list reference, so later changes to that list show through items.
    this.items = items;
  }
}
