package unnamed;

import java.util.Iterator;

/**
 * A sequence that yields, for each element of the underlying sequence, the elements of the iterator
 * obtained from the transformed element. Elements whose iterator is empty contribute nothing.
 */
public final class TransformingSequence<T, R, E> implements TypedIterable<E> {
  public final TypedIterable<T> sequence;
  public final UnaryFunction<T, R> transformer;
  public final UnaryFunction<R, Iterator<E>> iteratorSelector;

  /**
   * Wildcard types are cast away so the fields can hold exact types; the functions are only
   * invoked, in that order.
   */
  public TransformingSequence( TypedIterable<? extends T> sequence, UnaryFunction<? super T, ? extends R> transformer,
    UnaryFunction<? super R, ? extends Iterator<? extends E>> iterator )
  {
    this.sequence = (TypedIterable<T>)sequence;
    this.transformer = (UnaryFunction<T, R>)transformer;
    this.iteratorSelector = (UnaryFunction<R, Iterator<E>>)(UnaryFunction<?,?>)iterator;
  }

  @Override
  public Iterator<E> iterator()
  {
    return new FlatteningIterator<T, R, E>( this );
  }
}
