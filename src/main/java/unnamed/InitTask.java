/*
 * Runnable that delegates to InitTaskHost.runTask when run.
 */
package unnamed;

public final class InitTask implements Runnable {

    @Override
    public final void run() {
        InitTaskHost.runTask();
    }
}
