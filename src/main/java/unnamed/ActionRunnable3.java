/*
 * Runnable that carries out one of two deferred actions chosen by kind, casting its untyped
 * target, payload and extra to the types that action needs. Kind 0 builds an "e" element with cmd
 * "close" and the payload as id for a connection, then sends it through a session. Any other kind
 * reports an error code to a connection sink or, when there is no error, optionally updates its
 * address and starts it.
 */
package unnamed;

public final class ActionRunnable3 implements Runnable {
    public final int kind;
    public final TypedHolder target;
    public final Object payload;
    public final Object extra;

    public ActionRunnable3(TypedHolder target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                XmlConnect connect = (XmlConnect) target;
                // Nothing is built or sent while the connection is not open.
                if (connect.opened) {
                    SessionManager ses = (SessionManager) extra;
                    ConfigNode config = new ConfigNode("e", null, null, null);
                    String id = (String) payload;
                    config.attributes.put("id", "" + id);
                    config.attributes.put("cmd", "close");
                    Problem.writeTo(config, Problem.fromThrowable(connect, true));
                    ses.sendXml(config);
                }
                break;
            default:
                ConnectionSink subscriber = (ConnectionSink) target;
                ErrorCode errorCode = (ErrorCode) payload;
                AttributedNode2 session = (AttributedNode2) extra;

                // An error code wins: the address update and start run only when it is null and
                // the sink is not shutting down.
                if (errorCode != null) {
                    subscriber.fail(errorCode);
                } else if (!subscriber.isShuttingDown()) {
                    if (session != null) {
                        subscriber.updateAddress(session);
                    }
                    subscriber.start();
                }
        }
    }
}
