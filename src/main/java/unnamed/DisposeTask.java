/*
 * Task that, when run, hands itself to its target's dispose method.
 */
package unnamed;

public final class DisposeTask extends BaseTask {
    public final DisposeTarget target;

    @Override
    public final void run() {
        this.target.dispose(this);
    }

    public DisposeTask(DisposeTarget disposeTarget) {
        this.target = disposeTarget;
    }
}
