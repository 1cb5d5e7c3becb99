/*
 * Passes the source to MappedSource and discards every element given to accept.
 */
package unnamed;

public final class NoOpConsumer<T> extends MappedSource<T, T> implements ThrowingConsumer<T> {
   public NoOpConsumer(hk0<T> source) {
      super(source);
   }

   @Override
   public final void accept(T element) {
   }
}
