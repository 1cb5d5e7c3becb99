/*
 * One Runnable class that does one of several jobs chosen by kind. Kind 1 keeps driving an
 * AbstractIoChannel's write handler, kind 3 starts a StartableComponent, and any kind other than
 * 0, 1 and 3 logs a child process's exit value and completes its shutdown. Kind decides how target
 * is cast, so the two must be passed in matching pairs.
 */
package unnamed;

public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kind 0 does nothing. Any kind other than 0, 1 and 3 treats target as a ChildProcess.
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                // Keep invoking the write handler until the channel closes or no handler is left
                boolean invoked;
                // Each pass clears justified, calls drainInput, and expects the handler to set
                // justified again; a handler that does not, and is still installed, is unset, so
                // the next pass stops because no handler is left.
                do {
                    AbstractIoChannel channel = (AbstractIoChannel)this.target;
                    WriteHandler handler;
                    if (!channel.isClosed() && (handler = channel.writeHandler) != null) {
                        channel.justified = false;
                        handler.drainInput();
                        // The handler == channel.writeHandler check leaves alone a handler that
                        // replaced itself during drainInput.
                        if (!channel.justified && handler == channel.writeHandler) {
                            Logger6.log("Write handler " + handler + " did not justify invocation for " + channel + " and will be unset", 5, "OSK1");
                            channel.writeHandler = null;
                        }
                        invoked = true;
                    } else {
                        invoked = false;
                    }
                } while (invoked);
                break;
            }
            case 3:
                ((StartableComponent)this.target).start();
                return;
            default:
                Logger6.log("Shutsdown and completes because child process " + ((ChildProcess)this.target).childProcess + " terminated with exit value " + ((ChildProcess)this.target).childProcess.exitValue(), 15, "pchild");
                ((ChildProcess)this.target).completeShutdown();
                return;
        }
    }

    public DispatchRunnable9(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String toString() {
        // Only kind 3 has its own description; other kinds fall back to Object.toString.
        switch(this.kind) {
            case 3:
                return "arStart of " + (StartableComponent)this.target;
            default:
                return super.toString();
        }
    }
}
