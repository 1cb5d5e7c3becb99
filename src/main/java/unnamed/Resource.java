/*
 * Generic handle to a value of type Z, with its class, size and a recycle hook.
 */
package unnamed;

public interface Resource<Z> {
  Class<Z> getResourceClass();

  Z get();

  int getSize();

  void recycle();
}
