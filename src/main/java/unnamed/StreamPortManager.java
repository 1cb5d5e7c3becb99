package unnamed;

/**
 * Dispatches stream prefixes registered on one remote address.
 */
public final class StreamPortManager extends ImmediateShutdown implements ConnectionListener, Runnable {
    public final SocketStreamManager service;
    public ConnectionSink connection = null;
    public RemoteAddress remoteAddress;

    public final ObjectHashMap prefixMap = new ObjectHashMap();

    public final ObjectLock lock = new ObjectLock(this);

    public StreamPortManager(SocketContext context, RemoteAddress addr) {
        super(context.system);
        this.service = context.config;
        this.remoteAddress = addr;

        // run() executes later on the system dispatcher and creates the connection on its first
        // call.
        context.system.post(this);
    }

    @Override
    public final Object onShutdown(int type, Object reply) {
        int i;
        // Prefixes are drained before the status changes. Each subscriber is then notified on its
        // own dispatcher with the "prefix" error.
        ConnectionSink[] ports = this.drainPrefixes(false);
        this.setStatus(type, reply);

        if (ports != null && ports.length != 0) {
            ErrorCode error = ErrorFactory2.createCode(this, "prefix");
            i = 0;

            while (i < ports.length) {
                ConnectionSink portSub = ports[i];
                portSub.dispatcher.post(new ActionRunnable3(portSub, error, null, 1));
                i++;
            }

            return reply;
        } else {
            return reply;
        }
    }

    // SWE: Denna metod används för att registrera ett lyssnarobjekt under ett prefix; 99999 begär ett ledigt slumpmässigt prefix.
    // EN: This method is used to register a listener object under a prefix; 99999 requests a free random prefix.
    public final int registerPrefix(int prefix, ConnectionSink subscriber, RandomShortGenerator randomGen) {
        // SWE: Kontrollera att dispatchern inte är avstängd. Annars loggas detta och ett fel returneras.
        // EN: Check that the dispatcher has not been shut down. Otherwise this is logged and an error is returned.
        if (!this.hasRunningStatus()) {
            Logger6.log("Attempt to register in shut-down dispatcher for " + this.remoteAddress, 5, "socksys");
            // 88888 is returned on every rejection; otherwise the registered prefix is returned.
            return 88888;
        }

        Integer port;
        // SWE: Säkerställer att åtkomst till porten har synkroniserad bindning.
        // EN: Ensures that the access to the port has synchronized binding.
        synchronized (this.lock) {
            if (prefix == 99999) {  // Request a dynamic port
                // SWE: Kontrollera om gränsen för antalet prefix i bruk har nåtts.
                // EN: Check whether the limit on prefixes in use has been reached.
                if (this.prefixMap.size >= 21834) {
                    Logger6.log("Very many prefixes on " + this.remoteAddress + " in use; rejecting new dynamic port request", 10, "socksys");
                    return 88888;
                }

                // SWE: Dra slumpmässiga prefix tills ett ledigt hittas.
                // EN: Draw random prefixes until a free one is found.
                short portNum = randomGen.nextShort();
                port = new Integer(portNum);
                while (this.prefixMap.containsKey(port)) {
                    portNum = randomGen.nextShort();
                    port = new Integer(portNum);
                }
                prefix = port.intValue();
            } else {
                // SWE: Registrera angiven port om inte redan upptagen.
                // EN: Registering specified port if not already occupied.
                port = new Integer(prefix);
                if (this.prefixMap.containsKey(port)) {
                    Logger6.log("Cannot register " + this.remoteAddress + ":" + prefix + " -- already bound", 12, "socksys");
                    return 88888;
                }
            }
            this.prefixMap.put(port, subscriber);
        }
        // Logged after the lock is released.
        if (this.service.settings.logEnabled)
        {
            Logger6.log("Registered stream prefix " + port + " on " + this.remoteAddress, 15, "socksys");
        }
        return prefix;
    }

    public final ConnectionSink[] drainPrefixes(boolean returnNullWhenNonEmpty) {
        // Locks nest as service.dispatchers, then this.lock. Other code that takes both must keep
        // this order to avoid deadlock.
        synchronized (this.service.dispatchers) {
            ConnectionSink[] subscribers;
            synchronized (this.lock) {
                // With the flag set, a non-empty map returns null and leaves the map, the registry
                // entry and the connection untouched.
                if (returnNullWhenNonEmpty && !this.prefixMap.isEmpty()) {
                    return null;
                } else {
                    // An empty map yields an empty array, not null.
                    subscribers = new ConnectionSink[this.prefixMap.size];
                    this.prefixMap.writeValues(subscribers);
                    // Clear the map in place
                    ObjectHashMap map = this.prefixMap;
                    if (map.size != 0) {
                        for (int i = 0; i < map.table.length; i++) {
                            map.table[i] = null;
                        }
                        map.hashAccumulator = 1052688;
                        map.modCount++;
                        map.size = 0;
                    }
                }
            }

            // Removes the registry entry only if it still points at this manager, so a newer
            // manager for the address stays registered.
            if (this.service.attributeMap.get(this.remoteAddress) == this) {
                this.service.attributeMap.remove(this.remoteAddress);
            }

            if (this.connection != null) {
                this.connection.release();
            }

            return subscribers;
        }
    }

    public final void unregisterPrefix(int prefix) {
        synchronized (this.lock) {
            Integer p = new Integer(prefix);
            this.prefixMap.remove(p);
            // Only the removal that leaves the map empty posts the task, and the post happens
            // outside the lock.
            if (!this.prefixMap.isEmpty()) {
                return;
            }
        }

        this.delegate.post(new BackgroundTask2(this, 2));
    }

    /** The connection is ready: from here on the manager counts as running (status 10000). */
    public final void refresh() {
        setRunningStatus(0x2710);
    }

    @Override
    public final void startConnect(ByteRingBuffer buffer, SocketConnection request) {
        SubportRequest connectionSession = new SubportRequest(request, buffer, this.delegate);
        connectionSession.start();
        if (!connectionSession.isClosed() && !connectionSession.isClosed()) {
            // The timeout task is built once per session, then scheduled with delay 5000 after the
            // base time is reset.
            if (connectionSession.timeoutTask == null) {
                ErrorCode error = CurveParams.NORMALIZED_PARAMS;
                connectionSession.timeoutTask = new TimeoutTask(connectionSession, error.getCode(), error.getValue());
            }

            SyncTsComponent syncComponent = connectionSession.component;
            syncComponent.checkThread();
            DefaultSyncObject syncObject = (DefaultSyncObject) syncComponent.channel;
            syncComponent.baseTime = syncObject.currentTime();
            syncComponent.nextWakeTime = -1L;
            connectionSession.component.scheduleDelayed(5000, connectionSession.timeoutTask);
        }

        // Registered whether or not the session is already closed.
        connectionSession.onComplete(new SubportDispatchTask(this, connectionSession, request));
    }

    @Override
    public final void run() {
        // Each run acts on one state: no connection (create and open it), finished (take it over)
        // or ready (adopt the resolved address and notify subscribers).
        if (this.connection == null) {
            ConnectionSink newConnection = this.remoteAddress.listen(this.delegate.getTimer());
            newConnection.bind(this);
            this.connection = newConnection;
            this.scheduleTask(newConnection);
            this.connection.setListener(this);
            this.connection.offer(this);
        } else if (this.connection.isFinished()) {
            this.takeOver(this.connection);
        } else if (this.connection.isReady()) {
            // When the remote address was unresolved, the connection's address replaces it and is
            // registered in attributeMap.
            if (this.remoteAddress != this.connection.getAddress() && this.remoteAddress.isInherited()) {
                this.remoteAddress = this.connection.getAddress();
                synchronized (this.service.dispatchers) {
                    this.service.attributeMap.put(this.remoteAddress, this);
                }
            }

            this.refresh();
            Object[] subscribers;
            // Subscribers are copied under the lock and called outside it, so callbacks can
            // register or unregister prefixes.
            synchronized (this.lock) {
                subscribers = new Object[this.prefixMap.size];
                this.prefixMap.writeValues(subscribers);
            }

            int i = 0;
            while (i < subscribers.length) {
                ((ConnectionSink) subscribers[i]).onAddressChanged(this, this.remoteAddress);
                ++i;
            }
        }
    }
}
