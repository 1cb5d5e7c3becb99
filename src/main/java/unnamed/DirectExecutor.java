/*
 * Executor running each command synchronously on the calling thread, so any exception reaches the
 * caller. Both shared instances behave the same; the mode only picks a switch branch with the same
 * action.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor DIRECT = new DirectExecutor(0);
    public static final DirectExecutor DIRECT_ALT = new DirectExecutor(1);

    public final int mode;

    public DirectExecutor(int m) {
        mode = m;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0: {
                command.run();
                break;
            }
            default: {
                command.run();
                break;
            }
        }
    }
}
