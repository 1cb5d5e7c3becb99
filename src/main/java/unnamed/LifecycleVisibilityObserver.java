/*
 * Lifecycle observer that mirrors the host's start state onto the pager view. The started flag
 * becomes true on ON_START and false on ON_STOP, and every other event leaves it as it was.
 */
package unnamed;

public final class LifecycleVisibilityObserver implements androidx.lifecycle.d {
    public final PagerView owner;

    public LifecycleVisibilityObserver(PagerView owner2) {
        this.owner = owner2;
    }

    @Override
    public final void c(HasLifecycle source, androidx.lifecycle.c.b event) {
        if (event == androidx.lifecycle.c.b.ON_START) {
            this.owner.started = true;
        } else if (event == androidx.lifecycle.c.b.ON_STOP) {
            this.owner.started = false;
        }
    }
}
