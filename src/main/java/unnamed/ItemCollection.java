package unnamed;

import java.util.Collection;

/**
 * A collection of match groups that can also be accessed by index.
 */
public interface ItemCollection extends Collection<MatchGroup>, GeneratorState {
    /**
     * Returns the element with the given index.
     */
    MatchGroup get(int index);
}
