/*
 * Lazy view that applies transform to each element of source only as iteration reaches it. Each
 * iterator() call starts a fresh MappingIterator over a new source iterator.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterable<T, R> implements TypedIterable<R> {
   public final UnaryFunction<T, R> transform;
   public final TypedIterable<T> source;

   public MappingIterable(TypedIterable<? extends T> source, UnaryFunction<? super T, ? extends R> transform) {
      this.transform = (UnaryFunction<T, R>)transform;
      this.source = (TypedIterable<T>)source;
   }

   @Override
   public final Iterator<R> iterator() {
      return new MappingIterator(this);
   }
}
