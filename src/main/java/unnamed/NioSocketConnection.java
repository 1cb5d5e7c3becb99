/*
 * Wraps a SocketChannel as a SocketConnection. Reads pass through a 65536-byte scratch array
 * borrowed from the shared BufferPools pool, and the bytes read are then appended to a
 * ByteRingBuffer. Writes send straight from the ring's backing array in one segment, or two when
 * the data wraps, and advance the ring by the count sent. Any IOException from a read or write
 * closes the connection before it is rethrown. close clears the open flag, which gates
 * getLocalAddress.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

public final class NioSocketConnection
extends SelectableChannelHolder
implements SocketConnection {
    public static final ObjectHashMap helper;
    public static final ObjectLock logger;
    public SocketChannel channel;
    /**
     * Starts true and is cleared only by close.
     */
    public boolean open;

    public NioSocketConnection(SocketChannel socketChannel) {
        this.open = true;
        this.channel = socketChannel;
    }

    static {
        helper = new ObjectHashMap();
        logger = new ObjectLock("NIOSocketChannel");
    }

    public IpEndpoint getRemoteAddress() {
        // This check looks only at the channel reference, not at the open flag.
        if (this.channel == null) {
            return null;
        }
        InetSocketAddress remoteAddress = (InetSocketAddress)this.channel.socket().getRemoteSocketAddress();
        // The socket reports no remote address while it is unconnected, and null is then returned.
        if (remoteAddress == null) {
            return null;
        }
        // Builds the endpoint from the raw address bytes and the port.
        return new IpEndpoint(new IpAddress(remoteAddress.getAddress().getAddress(), true), remoteAddress.getPort());
    }

    public IpEndpoint getLocalAddress() {
        if (!this.open) {
            return null;
        }
        SocketAddress socketAddress = this.channel.socket().getLocalSocketAddress();
        return socketAddress == null ? null : CoreUtils.fromSocketAddress(socketAddress);
    }

    @Override
    public void close() {
        super.close();
        this.open = false;
    }

    public int readInto(ByteRingBuffer target, int maxLength) throws IOException {
        int bytesRead;
        byte[] buffer;
        // Borrow a buffer from the shared pool; when every slot is taken the pool is doubled.
        acquire: {
            int index;
            BufferPool2 pool = BufferPools.shared;
            synchronized (pool.lock) {
                int slot;
                // Slot 0 is handed out without a null check, so the pool must already hold an
                // allocated array there.
                if (pool.inUse[0]) {
                    for (slot = 1; slot < pool.buffers.length; ++slot) {
                        if (pool.inUse[slot]) continue;
                        pool.inUse[slot] = true;
                        // Slots other than 0 get their 65536-byte arrays lazily, on first use.
                        if (pool.buffers[slot] == null) {
                            pool.buffers[slot] = new byte[65536];
                        }
                        buffer = pool.buffers[slot];
                        break acquire;
                    }
                    // The new slot is the old length. For example, with 4 slots all busy, the
                    // arrays grow to 8, slot 4 gets a fresh array, slots 0 to 3 stay marked in
                    // use, and slots 5 to 7 are free and unallocated.
                    slot = pool.buffers.length;
                    Logger6.log("Expands buffer pool size from " + pool.buffers.length + " to " + pool.buffers.length * 2, 15, "BufPool");
                    byte[][] grown = new byte[pool.buffers.length * 2][];
                    // The flag array is replaced before the buffers are swapped, so the loop still
                    // uses the old length. Re-marking each old slot as used matches the state,
                    // because every slot was taken when this branch was reached.
                    pool.inUse = new boolean[pool.inUse.length * 2];
                    for (index = 0; index < pool.buffers.length; ++index) {
                        grown[index] = pool.buffers[index];
                        pool.inUse[index] = true;
                    }
                    pool.buffers = grown;
                    pool.inUse[slot] = true;
                    grown[slot] = new byte[65536];
                    buffer = pool.buffers[slot];
                    break acquire;
                }
                pool.inUse[0] = true;
                buffer = pool.buffers[0];
            }
        }
        try {
            // The read size is the smaller of maxLength and the array size, so a maxLength of
            // 100000 reads at most 65536 bytes.
            int length = maxLength >= buffer.length ? buffer.length : maxLength;
            ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, length);
            try {
                // Returns -1 at end of stream, and may return 0 on a non-blocking channel with
                // nothing ready.
                bytesRead = this.channel.read(byteBuffer);
            }
            catch (IOException iOException) {
                this.close();
                throw iOException;
            }
            // On -1 nothing is copied and -1 goes back to the caller.
            if (bytesRead != -1) {
                target.writeBytes(buffer, 0, bytesRead);
            }
        }
        finally {
            // The finally block returns the array to the pool even when the read throws.
            BufferPools.shared.release(buffer);
        }
        return bytesRead;
    }

    /**
     * Converts a failure into -1; by then writeFrom has already closed the connection.
     */
    public int write(CombinedListener source) {
        try {
            return writeFrom(source);
        } catch (IOException e) {
            return -1;
        }
    }

    public int writeFrom(CombinedListener source) throws IOException {
        ByteBuffer firstBuffer;
        ByteBuffer secondBuffer;
        // The source must actually be a ByteRingBuffer, or this cast throws.
        ByteRingBuffer ring = (ByteRingBuffer)source;
        int readIndex = ring.readIndex;
        int size = ring.size;
        byte[] data = ring.data;
        // The pending bytes wrap around the end of the array.
        boolean wraps = readIndex + size > data.length;
        if (wraps) {
            firstBuffer = ByteBuffer.wrap(data, readIndex, data.length - readIndex);
            // For example, with an 8-byte array, readIndex 6 and size 4, the first segment covers
            // bytes 6 to 7. The second runs from 0 up to writeIndex, which must then be 2.
            secondBuffer = ByteBuffer.wrap(data, 0, ring.writeIndex);
        } else {
            firstBuffer = ByteBuffer.wrap(data, readIndex, size);
            secondBuffer = null;
        }
        try {
            // The gathering write returns a long, narrowed here to int.
            int written = secondBuffer == null ? this.channel.write(firstBuffer) : (int)this.channel.write(new ByteBuffer[]{firstBuffer, secondBuffer});
            // The ring advances only by bytes actually sent; a full socket buffer can yield 0, and
            // the data then stays queued.
            if (written > 0) {
                ((ByteRingBuffer)source).skip(written);
            }
            return written;
        }
        catch (IOException iOException) {
            this.close();
            throw iOException;
        }
    }

    @Override
    public AbstractSelectableChannel getChannel() {
        return this.channel;
    }
}
