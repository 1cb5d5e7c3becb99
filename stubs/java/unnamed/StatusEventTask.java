// Stand-in for the Prirono stream client's network event task (not served): sends the client a network status.
package unnamed;

public final class StatusEventTask implements Runnable {
    public final OpenCommandHandler handler;
    public final ConnectionInfo status;
    public final int kind;

    public StatusEventTask(OpenCommandHandler handler, ConnectionInfo status, int kind) {
        this.handler = handler;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.send(handler.buildStatusMessage(status));
    }
}
