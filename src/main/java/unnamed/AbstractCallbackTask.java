/*
 * Supplies empty onStart and dismiss bodies, so subclasses override only the callbacks they need.
 */
package unnamed;

public abstract class AbstractCallbackTask extends CallbackBase implements DismissListener {

    @Override
    public void onStart() {
    }

    public void dismiss() {
    }
}
