package unnamed;

/**
 * A stream address of the socket system (TCP, or a prefix stream over another address): it can
 * derive itself for a BitMask of options and listen for incoming streams.
 */
public abstract class RemoteAddress extends AttributedNode2 {

    public RemoteAddress(AttributeMap attributes) {
        super(attributes);
    }

    // The address with only the options the mask keeps; this itself when nothing changes.
    public abstract RemoteAddress withOptions(BitMask mask);

    // Starts listening on this address in the given socket system; failures end the returned sink.
    public abstract ConnectionSink listen(SocketContext context);
}
