/*
 * Runnable that builds a shutdown command node, logs it through the logger of the client's owner
 * and sends it through the client.
 */
package unnamed;

public final class ShutdownCommandTask implements Runnable {

    public final OpenCommandHandler client;

    public ShutdownCommandTask(OpenCommandHandler client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // The node is tagged "e" and carries cmd=shutdownclient.
        ConfigNode shutdownCommand = new ConfigNode("e", null, null, null);
        shutdownCommand.set("cmd", "shutdownclient");
        this.client.owner.logger.onEntry("dalviksc", "Sending shutdown cmd: " + shutdownCommand);
        this.client.send(shutdownCommand);
    }
}
