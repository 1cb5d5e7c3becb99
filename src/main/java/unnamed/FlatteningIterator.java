/*
 * Lazily flattens the owner's sequence: each source element is passed through transformer and then
 * iteratorSelector, and the resulting iterator's elements are yielded in order. rest holds the
 * current non-empty inner iterator, and prepareNext, called by both hasNext and next, advances it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator<T, R, E> implements Iterator<E>, GeneratorState
{
  public final Iterator<T> iterator;
  public Iterator<E> rest;
  public final TransformingSequence<T, R, E> owner;

  public FlatteningIterator( TransformingSequence<T, R, E> owner )
  {
    this.owner = owner;
    this.iterator = owner.sequence.iterator();
  }

  public boolean prepareNext()
  {
    if( rest != null && !rest.hasNext() )
      rest = null;
    while( rest == null )
    {
      if( !iterator.hasNext() )
        return false;
      T element = iterator.next();
      Iterator<E> x = owner.iteratorSelector.invoke( owner.transformer.invoke( element ) );
      // Empty inner iterators are passed over, so rest is only set when it has an element.
      if( x.hasNext() )
      {
        rest = x;
        break;
      }
    }
    return true;
  }

  public E next()
  {
    if( !prepareNext() ) throw new NoSuchElementException();
    return rest.next();
  }

  public boolean hasNext()
  {
    return prepareNext();
  }

  public void remove()
  {
    throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
  }
}
