/*
 * Handles session commands arriving as config nodes and answers on the same endpoint. An "open"
 * command sets the owner's port server port, triggers its change hook, and can turn on
 * network-status forwarding. When forwarding is on, network events reaching onEvent are reposted
 * as status tasks.
 */
package unnamed;

public final class OpenCommandHandler
        extends MessageEndpoint
        implements EventListener3 {
    public final ServiceSession owner;

    /**
     * The shutdown task runs at once only when the run-once listener is one-shot and has no
     * listener list yet; otherwise it is queued on that list.
     */
    public OpenCommandHandler(ServiceSession owner, SyncTsComponent s, RunOnceListener knock) {
        super(s);
        this.owner = owner;
        ShutdownCommandTask ms = new ShutdownCommandTask(this);
        if (knock.oneShot && knock.listeners == null) {
            ms.run();
        } else {
            knock.listeners.addEntry(ms, false);
        }
    }

    @Override
    public final void handleCommand(ConfigNode configNode) throws prirono.util.DataException {
        // A missing cmd attribute defaults to the empty string, which falls through to the
        // unknown-command log.
        String string = configNode.getAttribute("cmd", "");
        if ("open".equals(string)) {
            try {
                String portValue = configNode.requireAttribute("osaport");
                int port;
                try {
                    port = ParsingHelpers.parseInt(portValue);
                } catch (prirono.util.DataException parseError) {
                    // Attaches the raw attribute text to the error before rethrowing; the outer
                    // catch then logs and abandons the command.
                    parseError.detail = configNode.toDebugString("osaport");
                    throw parseError;
                }
                Object target = this.owner.server.target;
                ((PortServer) target).port = port;
                ((PortServer) target).onPortChanged.run();
                this.owner.sendNetworkEvents = ParsingHelpers.getRequiredBooleanAttribute(configNode, "sendnwevents", false);
            } catch (prirono.util.DataException error) {
                this.owner.logger.onEntry("dalviksc", "Error parsing open msg: " + configNode);
                // A parse failure ends the command before the isopen reply, so the peer gets no
                // acknowledgement.
                return;
            }
            ServiceSession session = this.owner;
            if (session.sendNetworkEvents) {
                NetworkStateSource monitor = session.networkMonitor;
                if (monitor != null) {
                    ConnectivityMonitor2 connectivityMonitor = (ConnectivityMonitor2) monitor;
                    // Registers this handler with the monitor on the monitor's own thread, and
                    // sends a status snapshot right away so the peer sees the current state.
                    connectivityMonitor.handler.post(new AddItemTask(connectivityMonitor, this));
                    this.send(this.buildStatusMessage(((ConnectivityMonitor2) this.owner.networkMonitor).describeState()));
                }
            }
            ConfigNode reply = new ConfigNode("e", null, null, null);
            reply.set("cmd", "isopen");
            this.send(reply);
            return;
        }
        this.owner.logger.onEntry("dalviksc", "Received unknown cmd: " + string);
    }

    public final ConfigNode buildStatusMessage(ConnectionInfo status) {
        ConfigNode node = new ConfigNode("e", null, null, null);
        node.set("cmd", "nwstatus");
        node.set("state", (String) status.state);
        node.set("detailedstate", (String) status.detailedState);
        node.set("type", (String) status.networkType);
        node.set("subtype", (String) status.networkSubtype);
        return node;
    }

    @Override
    public final void onEvent(ConnectionInfo status) {
        if (!this.isClosed()) {
            // Events arriving after close are dropped; otherwise delivery goes through the
            // dispatcher, so this can be called from any thread.
            this.dispatcher.postFromAnyThread(new StatusEventTask(this, status, 1));
        }
    }
}
