/*
 * Builds a logical AND of two predicates as a serializable AndPredicate whose equality, hash and
 * text all come from its ordered component list.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class PredicateUtils {

    public static <T> Predicate2<T> and(Predicate2<? super T> predicate2,
                                        Predicate2<? super T> predicate3) {
        Objects.requireNonNull(predicate2);
        // Arrays.asList keeps the argument order, which fixes the evaluation order and makes
        // and(a, b) unequal to and(b, a).
        return new AndPredicate(Arrays.asList(new Predicate2[]{predicate2, predicate3}));
    }

    public static final class AndPredicate<T> implements Predicate2<T>, Serializable {
        private static final long serialVersionUID = 0L;
        private final List<? extends Predicate2<? super T>> components;

        public AndPredicate(List list) {
            this.components = list;
        }

        @Override
        public final boolean apply(T t) {
            // Stops at the first component that rejects the input, so later components are not
            // called; an empty list accepts everything.
            for (int i = 0; i < this.components.size(); i++) {
                if (!((Predicate2) this.components.get(i)).apply(t)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof AndPredicate) {
                return this.components.equals(((AndPredicate) obj).components);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Equal component lists give equal hashes, matching equals; the constant only offsets
            // the list's own hash.
            return this.components.hashCode() + 306654252;
        }

        @Override
        public final String toString() {
            Iterable<? extends Predicate2<? super T>> iterable = this.components;
            // Renders as "Predicates.and(" followed by each component's toString, separated by
            // commas without spaces, and then ")".
            StringBuilder sb = new StringBuilder("Predicates.");
            sb.append("and");
            sb.append('(');
            boolean first = true;
            for (Object component : iterable) {
                if (!first) {
                    sb.append(',');
                }
                sb.append(component);
                first = false;
            }
            sb.append(')');
            return sb.toString();
        }
    }
}
