/*
 * Self-typed listener registration keyed by event class, returning the implementer so calls can be
 * chained.
 */
package unnamed;

public interface Bindable<T extends Bindable<T>> {
  public abstract <U> T addListener(Class<U> eventType, ResponseCallback4<? super U> argListener);
}
