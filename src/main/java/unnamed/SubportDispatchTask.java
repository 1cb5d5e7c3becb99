/*
 * Routes a socket connection using the 16-bit subport read from its request buffer. An incomplete
 * request is logged if configured and then closed. Otherwise the subscriber is looked up under
 * portManager.lock, first by the exact subport and then by its high byte plus 100000. A
 * ConnectionSink receives the buffer and connection; anything else is logged and the connection is
 * closed.
 */
package unnamed;

public final class SubportDispatchTask implements Runnable
{
    public final StreamPortManager portManager;

    public final SubportRequest request;

    public final SocketConnection connection;

    public SubportDispatchTask(StreamPortManager portManager, SubportRequest request, SocketConnection connection)
    {
        this.portManager = portManager;
        this.request = request;
        this.connection = connection;
    }

    @Override
    public final void run()
    {
        if (!this.request.isComplete())
        {
            if (portManager.service.settings.logBadClients)
            {
                Logger6.log(connection + " --> " + portManager.remoteAddress + ": couldn't read port number: " + request.getFailureReason(), 15, "socksys");
            }

            connection.close();
            return;
        }

        // Reads the 16-bit subport number at the read position, wrapping around the end of the buffer.
        ByteRingBuffer buffer = request.buffer;
        // readIndex can sit past the end of the array, so one subtraction wraps it: with length
        // 16, index 17 becomes 1.
        int position = buffer.readIndex + 0;
        byte[] data = buffer.data;
        if (position >= data.length)
        {
            position -= data.length;
        }
        // The second argument is how far the two bytes run past the end: 15 in a 16-byte array
        // gives 1, and any position earlier than 14 gives a value of 0 or below.
        short subport = (short) buffer.getShortAt(position, position + 2 - data.length);
        Object subscriber;

        synchronized (portManager.lock)
        {
            // Both lookups hold portManager.lock, so they see one map state relative to other code
            // that holds the same lock. The exact key is the signed short value, so 0x8001 is
            // looked up as -32767.
            subscriber = portManager.prefixMap.get(new Integer(subport));

            if (subscriber == null)
            {
                // The fallback key uses only the high byte, range 0 to 255 even for negative
                // subports: 0x1234 gives 18 + 100000 = 100018.
                subscriber = portManager.prefixMap.get(new Integer((subport >> 8 & 0xff) + 100000));
            }
        }

        // Null, or any object that is not a ConnectionSink, is rejected.
        if (subscriber instanceof ConnectionSink)
        {
            ConnectionSink portSubscriber = (ConnectionSink) subscriber;
            portSubscriber.sendResponse(buffer, connection);
        }
        else
        {
            if (portManager.service.settings.logBadClients)
            {
                // The subport is printed as a signed int, so values above 0x7FFF appear negative.
                Logger6.logWithTag(subscriber, "Rejecting " + connection + " --> " + portManager.remoteAddress + ": no listener bound on subport " + (int) subport, 15, "socksys");
            }

            connection.close();
        }
    }
}
