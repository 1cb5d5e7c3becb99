package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * One Runnable serves several jobs. The kind value picks the job and decides how target is cast,
 * so kind and target type must match.
 */
public final class DispatchRunnable9 implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kind 0 does nothing. Any kind other than 0 to 3 treats target as a ChildProcess.
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                // Keep invoking the write handler until the channel closes or no handler is left
                boolean invoked;
                do {
                    WriteChannel channel = (WriteChannel)this.target;
                    WriteHandler handler;
                    if (!channel.isClosed() && (handler = channel.handler) != null) {
                        // The flag is reset before each call. The handler must set it during
                        // drainInput, or it is unset below.
                        channel.justified = false;
                        handler.drainInput();
                        // The handler is unset only if it is still the same one, so a replacement
                        // installed during drainInput is kept.
                        if (!channel.justified && handler == channel.handler) {
                            Logger6.log("Write handler " + handler + " did not justify invocation for " + channel + " and will be unset", 5, "OSK1");
                            channel.handler = null;
                        }
                        invoked = true;
                    } else {
                        invoked = false;
                    }
                } while (invoked);
                break;
            }
            case 2:
                // Nothing is launched once the launcher is shutting down.
                if (!((ChildLauncher)this.target).isShuttingDown()) {
                    if (!((ChildLauncher)this.target).binder.isConnected()) {
                        ChildLauncher launcher = (ChildLauncher)this.target;
                        launcher.failBinding(launcher.binder, "Dalvik XML port binder", null);
                        ((ChildLauncher)this.target).errorLog.log("InfiniteMediaAcceleration", "Couldn't find a port to bind to");
                    } else {
                        ConnectionHandle handle = ((ChildLauncher)this.target).binder.handle;
                        // The handle is added as a child before the process is started, so it
                        // stays added even when exec fails below.
                        handle.onCancel(new CancelledMarker(this, 6));
                        ((ChildLauncher)this.target).addChild(handle);
                        // The client is given the bound port through its command-line argument.
                        String[] command = {"./InfiniteMediaAcceleration", "-dalvikport:" + handle.getEndpoint().getAddress().port};

                        Process process;
                        try {
                            // A null environment makes the process inherit this process's
                            // environment. It runs in the launcher's directory.
                            process = Runtime.getRuntime().exec(command, null, new File(((ChildLauncher)this.target).directory));
                        } catch (IOException e) {
                            ((ChildLauncher)this.target).shutdownWithCode(40099);
                            ((ChildLauncher)this.target).errorLog.log("InfiniteMediaAcceleration", "Error starting InfiniteMediaAcceleration client: " + e.getMessage());
                            // If exec fails, the launcher shuts down with code 40099 and no
                            // ChildProcess is created.
                            return;
                        }

                        ChildProcess child = new ChildProcess(((ChildLauncher)this.target).queue, process);
                        ((ChildLauncher)this.target).addChild(child);
                    }
                }
                return;
            case 3:
                ((Starter)this.target).start();
                return;
            default:
                // Shutdown is requested only if one is not already under way.
                if (!((ChildProcess)this.target).isShuttingDown()) {
                    ((ChildProcess)this.target).shutdownWithCode(40099);
                }

                // exitValue throws if the process has not exited, so this kind must run only after
                // the child terminated.
                Logger6.log("Shutsdown and completes because child process " + ((ChildProcess)this.target).process + " terminated with exit value " + ((ChildProcess)this.target).process.exitValue(), 15, "pchild");
                ((ChildProcess)this.target).process.destroy();
                ((ChildProcess)this.target).close();
                return;
        }
    }

    public DispatchRunnable9(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String toString() {
        switch(this.kind) {
            case 3:
                return "arStart of " + (Starter)this.target;
            default:
                return super.toString();
        }
    }
}
