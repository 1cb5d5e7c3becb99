package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/** General collection specific utilities */
public class CollectionsKt extends AppUtils2 {

    /**
     * Returns a single list of all elements from all iterables in the given iterable.
     */
    public static final List flatten(Iterable $this$flatten) {
        ArrayList result = new ArrayList();
        Iterator iterator = $this$flatten.iterator();

        while (iterator.hasNext()) {
            // Each element must be an Iterable, or the cast throws ClassCastException. Inner
            // elements are appended in order.
            Iterable element = (Iterable) iterator.next();
            kotlin.collections.CollectionsKt.addAll((Collection) result, element);
        }

        return (List) result;
    }

    /**
     *  Returns a set containing all elements of the original set except the elements contained in the given collection.
     * The returned set preserves the element iteration order of the original set.
     */
    public static final Set minus(Set $this$minus, Iterable elements) {
        Intrinsics.checkNotNullParameter($this$minus, "<this>");
        // elements must be a Collection, or this cast throws ClassCastException.
        Collection other = (Collection) elements;
        if (other.isEmpty()) {
            // An empty collection skips filtering and goes to toSet.
            return kotlin.collections.CollectionsKt.toSet($this$minus);
        } else {
            Set minusResult;
            // A Set is checked with contains per element. Other collections go through removeAll
            // on a LinkedHashSet copy. Both paths keep this set's order.
            if (other instanceof Set) {
                LinkedHashSet result = new LinkedHashSet();
                Iterator iterator = $this$minus.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!other.contains(element)) {
                        result.add(element);
                    }
                }

                minusResult = (Set) result;
            } else {
                Collection copy = (Collection) (new LinkedHashSet((Collection) $this$minus));
                copy.removeAll(other);

                minusResult = (Set) copy;
            }

            return minusResult;
        }
    }

    /**
     * Returns the size of this collection if it is a collection, or 10 otherwise.
     */
    public static final int collectionSizeOrDefault(Iterable $this$collectionSizeOrDefault) {
        Intrinsics.checkNotNullParameter($this$collectionSizeOrDefault, "<this>");
        // For example, a 3-element list gives 3, and any non-Collection iterable gives 10.
        return $this$collectionSizeOrDefault instanceof Collection ? ((Collection) $this$collectionSizeOrDefault).size() : 10;
    }
}
