// Stand-in for the Prirono stream client's close task (not served): closes the client on its dispatcher, giving the reason.
package unnamed;

public final class ClientCloseTask implements Runnable {
    public final ClientBase client;
    public final String reason;
    public final int code;

    public ClientCloseTask(ClientBase client, String reason, int code) {
        this.client = client;
        this.reason = reason;
        this.code = code;
    }

    @Override
    public void run() {
        ((StreamClientImpl) client).close(reason);
    }
}
