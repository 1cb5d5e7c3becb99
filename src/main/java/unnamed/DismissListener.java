/*
 * Single-method callback a caller invokes to dismiss; marked deprecated.
 */
package unnamed;

@Deprecated
public interface DismissListener {
   void dismiss();
}
