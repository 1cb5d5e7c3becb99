/*
 * Runs one of two deferred actions, chosen by which constructor built the instance and recorded in
 * kind. The XML-session form sends a close element for the session id and unregisters that id if
 * the session has already closed. The TCP form sets the listener connection's status to 1,
 * registers this runnable as its worker and starts a ConnectionThread for the sink. Its label is
 * the server socket's local address. The fields are final, so an instance runs the same action
 * each time run is called.
 */
package unnamed;

import java.util.Objects;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final BaseSession owner;
    public final TypedHolder session;
    public final String label;

    public ActionRunnable(TcpListenOpener opener, ConnectionSink sink) {
        kind = 1;
        owner = opener;
        session = sink;
        label = "Accept " + ((ServerSocketAdapter) opener.connection.ref).getLocalAddress();
    }

    public ActionRunnable(XmlConnectionSession connectionSession, String id, SessionManager sessionManager) {
        kind = 0;
        this.owner = connectionSession;
        this.label = id;
        this.session = sessionManager;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ConfigNode element = new ConfigNode("e", null, null, null);

                // Concatenation turns a null label into the text "null", so the id attribute is
                // never null.
                String id = "" + this.label;
                Objects.requireNonNull(id);
                element.attributes.put("id", id);
                element.attributes.put("cmd", "close");
                Problem.writeTo(element, Problem.fromThrowable((XmlConnectionSession) this.owner, !((SessionManager) session).isActive()));
                ((SessionManager) session).sendXml(element);
                XmlConnectionSession connectionSession = (XmlConnectionSession) owner;
                // The flag is set before the closed check, so a session that has already closed is
                // unregistered here at once.
                connectionSession.unregisterOnClose = true;
                if (connectionSession.closed) {
                    ((SessionManager) session).unregisterSession(label);
                }
                break;
            default:
                ((TcpListenOpener) owner).connection.setStatus(1);
                ((TcpListenOpener) owner).connection.setWorker(this);
                new ConnectionThread((ConnectionSink) session, ((TcpListenOpener) owner).connection, this, label).start();
                break;
        }
    }
}
