/*
 * Multiplexes XML sessions over one connection, keyed by id. createSession builds outgoing
 * sessions whose ids are "s" followed by the next value of a counter shared by all instances.
 * handleXml routes each incoming message by its id attribute to a registered session. For an
 * "open" command with an unknown id, it asks sessionFactory for a handler and registers an
 * incoming session. Replies leave through sendXml to xmlListener, and unregisterSession drops an
 * id from the map.
 */
package unnamed;

public final class SessionManager extends BaseSession implements SessionFactory, XmlListener {

    public SessionFactory sessionFactory;
    public XmlListener xmlListener;

    public static final LongValue idGenerator = new LongValue();
    public final String idPrefix = "s";

    public final ObjectHashMap sessions = new ObjectHashMap();

    public SessionManager(SyncTsComponent component) {
        super(component);
    }

    /**
     * Creates a new session.
     *
     * @param sessionType The session type.
     */
    @Override
    public final SessionHandle createSession(String sessionType) {
        final StringBuilder sb = new StringBuilder(idPrefix);
        final LongValue longValue = idGenerator;
        // The counter is static, so the lock keeps ids from different SessionManager instances
        // distinct.
        synchronized(longValue) {
            sb.append(++longValue.value);
        }

        final String sessionId = sb.toString();
        final XmlConnect connect = new XmlConnect(this, sessionType, sessionId);
        this.attach(connect);
        sessions.put(sessionId, connect);
        return connect;
    }

    @Override
    public final void handleXml(ConfigNode xml) {
        // A null message or one without an id shuts the manager down with a stream error.
        String sessionId = xml == null ? null : xml.getAttribute("id", null);
        if(sessionId == null) {
            this.shutdownWithReason(ErrorFactory.createStreamError("no id attribute"));
            return;
        }
        // A known id goes straight to its session, whatever its cmd is.
        XmlSession session = (XmlSession)this.sessions.get(sessionId);
        if(session != null) {
            session.receive(xml);
            return;
        }
        if("open".equals(xml.getAttribute("cmd", null))) {
            String type = xml.getAttribute("type", null);
            if(type != null && this.sessionFactory != null) {
                new ObjectHashMap().put(SessionFactory.OPEN_REQUEST, xml);
                SessionHandle handle = this.sessionFactory.createSession(type);
                // A missing type, a missing factory or a null handle all fall through to the close
                // reply below.
                if(handle != null) {
                    XmlConnectionSession connect = new XmlConnectionSession(this, sessionId, handle, xml);
                    this.attach(connect);
                    this.sessions.put(sessionId, connect);
                    return;
                }
            }
            // The reply is an "e" element with the same id and cmd "close", carrying problem 601
            // with an "unknowntype" message naming the requested type, which may be null.
            ConfigNode e = new ConfigNode("e", null, null, null);
            e.attributes.put("id", sessionId);
            e.attributes.put("cmd", "close");
            Problem defaultError = ErrorFactory.DEFAULT_ERROR;
            Problem problem = new Problem(601);
            problem.messages.add(new ErrorElement("unknowntype", new String[]{type}));
            problem.invalidateParsed();
            problem.logAndReturn(15);
            Problem.writeTo(e, problem);
            this.sendXml(e);
        } else {
            // Messages for unknown ids that are not "open" are only logged.
            Logger6.log("Recieved xml for unknown session " + sessionId + "; ignores it.", 10, "xmlcon");
        }
    }

    public final void unregisterSession(String sessionId) {
        Logger6.log(idPrefix + " unregisters session " + sessionId, 15, "xmlcon");
        this.sessions.remove(sessionId);
    }

    public final void sendXml(ConfigNode xml) {
        // xmlListener is not checked, so it must be set before any reply is sent.
        this.xmlListener.handleXml(xml);
    }

}
