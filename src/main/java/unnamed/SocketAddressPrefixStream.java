/*
 * A ConnectionSink that pairs the remote address with the value in prefix[0] and rebuilds its
 * bound address when either one changes. When the outer node's attributes contain DEFAULT_PN, it
 * also handles a 2-byte prefix response before passing the response on to the superclass.
 */
package unnamed;

public final class SocketAddressPrefixStream extends ConnectionSink {
    public final PrefixStreamNode config;
    /**
     * Only index 0 is read, at each updateAddress, so a value the holder of this array stores
     * there later is picked up on the next update.
     */
    public final int[] prefix;
    public final boolean prefixRequired;

    public SocketAddressPrefixStream(PrefixStreamNode outerStream, SocketContext socketContext, RemoteAddress wrapped, int[] prefix) {
        super(socketContext, wrapped);
        this.config = outerStream;
        this.prefix = prefix;
        this.prefixRequired = outerStream.attributes.containsKey(AddressProperty.DEFAULT_PN);
    }

    @Override
    public final void updateAddress(AttributedNode2 socketAddress) {
        int prefixValue = this.prefix[0];
        // If both the prefix and the address equal those of config, boundAddress is left as it
        // was.
        if (prefixValue != this.config.prefix || !socketAddress.equals(this.config.wrapped)) {
            this.boundAddress = new PrefixStreamNode((RemoteAddress) socketAddress, prefixValue, this.config.attributes);
        }

    }

    @Override
    public final void sendResponse(ByteRingBuffer input, SocketConnection output) {
        if (this.prefixRequired) {
            // With no input, a 2-byte response holding config.prefix is built and passed to super.
            if (input == null) {
                ByteRingBuffer response = new ByteRingBuffer(2);
                response.writeShort(this.config.prefix);
                input = response;
            } else {
                if (input.size != 2) {
                    Assertions.check(false, "prirono.socket3.stream.SocketAddressPrefixstream.java(SocketAddressPrefixstream.java:236)");
                }
                int buf = input.size;
                int num = Math.min(buf, buf);
                // A write that does not take exactly 2 bytes is logged and closes output, and
                // super.sendResponse is then skipped.
                if (output.write(num <= 0 ? BufferView.EMPTY : new ByteRingBuffer(input.bytesRead, input.data, input.readIndex, num)) != 2) {
                    Logger6.log("Could not write 2 bytes of prefix response on " + output, 12, "socksys");
                    output.close();
                    return;
                }
            }
        }

        super.sendResponse(input, output);
    }
}
