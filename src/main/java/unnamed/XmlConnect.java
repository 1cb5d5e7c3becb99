/*
 * Wraps one peer session and checks the order of XML messages in both directions. Outgoing, the
 * user may never send close, and must send open before anything else. The open message is stamped
 * with the type and registers the connection. Incoming, isopen must arrive first and only once,
 * and close ends the connection, failing it if it is still running. Messages whose cmd starts with
 * "status", or that have no cmd, skip these checks. Once closed, later packets are logged and
 * dropped, and unregistering happens at most once and only after a successful open.
 */
package unnamed;

/*
 * XML exchange connection to a peer; enforces the order of open, isopen and close messages.
 */
public final class XmlConnect extends XmlExchangeBase implements XmlSession {
   /**
    * Set by the first outgoing open; it decides whether close must unregister.
    */
   public boolean opened = false;
   public boolean closed = false;
   /**
    * Set by the first incoming isopen; any second one is a protocol error.
    */
   public boolean openReceived = false;
   public SessionManager peer;
   public String connectionId;
   public String type;

   @Override
   public final String toString() {
      return this.connectionId;
   }

   public XmlConnect(SessionManager p, String type, String identifier) {
      super(p.delegate);
      this.peer = p;
      this.connectionId = identifier;
      this.type = type;
      setAction(new ActionRunnable3(this, identifier, p, 0));
      addExitTask(new ThreadExitTask(this, p, identifier, 0));
   }

   @Override
   public final void send(ConfigNode e) throws prirono.util.DataException {
      String cmd = e.getAttribute("cmd", null);
      if ("close".equals(cmd))
         throw new prirono.util.DataException(e, "User should not send close messages");
      boolean isOpen = "open".equals(cmd);
      // isOpen == opened rejects both cases: a second open, and any command before open. For
      // example, sending "query" first gives false == false, so it throws.
      if (cmd != null && !cmd.startsWith("status") && isOpen == opened)
         throw new prirono.util.DataException(e,
               "An open message must be sent as the first message only; we were about to send an unexpected " + cmd
                     + " message to peer");
      if (isOpen) {
         e.set("type", this.type);
         opened = true;
         // Registration must succeed when the connection opens, or the assertion trips.
         Assertions.check(register(this), "prirono.client.xml.exchange.XmlConnect.java(XmlConnect.java:79)");
      }
      // Every outgoing message, open or not, carries this connection's id.
      e.set("id", "" + connectionId);
      peer.sendXml(e);
   }

   @Override
   public final void close() {
      // close() expects the session to be terminated already and asserts otherwise.
      if (!isTerminated())
         Assertions.check(false, "prirono.client.xml.exchange.XmlConnect.java(XmlConnect.java:89)");
      // Guards against double unregistering, and against unregistering a connection that never
      // opened.
      if (opened && !closed) {
         this.closed = true;
         unregister(this);
      }
   }

   @Override
   public final void receive(ConfigNode e) {
      if (closed) {
         Logger6.log("We received a packet from remote after a close", 10, "xmlcon");
         return;
      }
      String cmd = e.getAttribute("cmd", null);
      if ("close".equals(cmd)) {
         this.closed = true;
         // A close from the peer while the session still runs is turned into a failure built from
         // that message.
         if (!isTerminated())
            fail(Problem.fromElement(e, true));
         if (opened)
            unregister(this);
         return;
      } else if (cmd != null && !cmd.startsWith("status")) {
         // Same equality trick: a first message other than isopen fails (false == false), and a
         // repeated isopen fails (true == true).
         if ("isopen".equals(cmd) == openReceived) {
            fail(ErrorFactory
                  .createStreamError("We expect to receive an isopen message exacly once; we received unexpected message "
                        + cmd + " from peer"));
            return;
         } else
            openReceived = true;
      }
      // Close messages and rejected messages return early, so only accepted ones reach deliver.
      deliver(e);
   }
}
