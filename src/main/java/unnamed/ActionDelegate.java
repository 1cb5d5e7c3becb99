/*
 * Forwards completion back to the owning action host, passing itself so the host can tell which
 * delegate finished.
 */
package unnamed;

public final class ActionDelegate extends BitmapHolder {
    public final ActionHost owner;

    public ActionDelegate(ActionHost owner2) {
        super();
        this.owner = owner2;
    }

    @Override
    public final void onComplete() {
        this.owner.completeAction(this);
    }
}
