/*
 * Immutable value type, generated via AutoValue, holding a list of item descriptors.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class EntryList {

  public abstract List<ItemDescriptor> getEntries();
}
