package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

/**
 * A writer. This class buffers some data and passes that to a further sink whenever appropriate.
 */
public final class TransportWriter extends QueuedOperation implements XmlListener {

    /** Tag. */
    public String tag;
    /** The channel written to. */
    public final DataChannel channel;
    /** The buffer. */
    public ByteRingBuffer buffer;
    /** The buffer holding data handed over on construction. */
    public final ByteRingBuffer inputBuffer = new ByteRingBuffer();
    /** The writer. */
    public ScheduledRetryTask writerThread;
    /** The fallback. */
    public XmlListener fallbackWriter;
    /** Callback registered with the channel on start. */
    public final ServiceResolver readCallback = new ServiceResolver(this, 8);

    /**
     * Constructor.
     */
    public TransportWriter(final SyncTsComponent component, final BufferView logInput, final DataChannel channel) {
        super(component);
        this.channel = channel;
        tag = "dalviksc";
        // logInput must be a ByteRingBuffer, or this cast throws ClassCastException.
        final ByteRingBuffer internalBuffer = (ByteRingBuffer) logInput;
        final int internalSize = internalBuffer.size;
        if ((internalSize > 0)) {
            // Grow the buffer if the data does not fit
            final int fit = inputBuffer.size + internalSize - inputBuffer.data.length;
            if ((fit > 0)) {
                inputBuffer.ensureCapacity(internalSize);
            }
            // Copy directly if there is room up to the end of the array
            final byte[] internalData = inputBuffer.data;
            // Slots from writeIndex to the array end. If the incoming data fits there, it is read
            // straight in. Otherwise transferTo handles the wrap.
            final int remaining = internalData.length - inputBuffer.writeIndex;
            if ((remaining >= internalSize)) {
                inputBuffer.advanceWrite(internalBuffer.readInto(internalData, inputBuffer.writeIndex));
            } else {
                internalBuffer.transferTo(inputBuffer);
            }
        }
        // Register callbacks with the stream
        this.attach(channel);
    }

    /** Creates the output buffer and the writer, then starts the writer. */
    @Override
    public void onStart() {
        // Prepare handling
        buffer = new ByteRingBuffer();
        // The buffer must exist first because the writer is built around it.
        writerThread = new ScheduledRetryTask(channel, buffer);

        // The counter is set before the state check. A writer already in state 10006 is retried at
        // once.
        this.writerThread.counter = 10006;
        if ((this.writerThread.state == 10006)) {
            this.writerThread.retry();
        }

        this.attach(writerThread);
        // The callback is registered only after the writer is attached.
        channel.register(readCallback);
        // Start the writer
        writerThread.start();
    }

    @Override
    public void onElement(final ConfigNode eventToWrite) {
        // Elements arriving before start or after close are dropped.
        if (!this.isOpen()) {
            return;
        }
        final String logOutput = eventToWrite.formatIndented(2);
        // Write the buffer
        final ByteRingBuffer log = this.buffer;
        // buffer stays null until onStart runs.
        Objects.requireNonNull(log);
        if (DebugFormatter.isAscii(logOutput)) {
            final int len = logOutput.length();
            final int fit = log.size + len - log.data.length;
            if ((fit > 0)) {
                log.ensureCapacity(len);
            }
            // Write up to the end of the array
            final int fitUpToEnd = log.data.length - log.writeIndex;
            // For example, array length 32, writeIndex 28 and text length 10 put 4 bytes at 28..31
            // and the remaining 6 at 0..5.
            final int numToWrite = Math.min(fitUpToEnd, len);
            int writePos = log.writeIndex;
            for (int lpPart1 = 0; lpPart1 < numToWrite; ++lpPart1) {
                log.data[writePos++] = (byte) logOutput.charAt(lpPart1);
            }
            if ((numToWrite != len)) {
                int othWritten = 0;
                // Wrap around and write the rest from the start of the array
                for (int lpPart2 = numToWrite; lpPart2 < len; ++lpPart2) {
                    log.data[othWritten++] = (byte) logOutput.charAt(lpPart2);
                }
            }
            // The write index advances once for the whole text, after both parts.
            log.advanceWrite(len);
        } else {
            int bytesWritten = BaseCodec.NO_FLAGS;
            byte[] inputBytes = null;
            try {
                final int arsiz = logOutput.length();
                // The first char above 0x7F switches the whole string to charset encoding.
                for (int lp1 = 0; (lp1 < arsiz); ++lp1) {
                    if (logOutput.charAt(lp1) > '\u007f') {
                        // Non-ASCII text is encoded with the configured charset
                        inputBytes = logOutput.getBytes(DebugFormatter.CHARSET_NAME);
                        break;
                    }
                }
                if (inputBytes == null) {
                    // Plain ASCII: copy the low byte of each char
                    inputBytes = new byte[arsiz];
                    // This getBytes form keeps the low 8 bits of each char, which is exact here
                    // since every char is at most 0x7F.
                    logOutput.getBytes(0, arsiz, inputBytes, 0);
                }
            } catch (final UnsupportedEncodingException en) {
                Logger6.logWithTag(en, "Cannot convert string to " + DebugFormatter.CHARSET_NAME, 5, "StringMisc");
                // If the charset is unsupported, the platform default charset is used.
                inputBytes = logOutput.getBytes();
            }
            log.writeBytes(inputBytes, 0, inputBytes.length);
        }
        // Every element is terminated by a 0 byte.
        log.writeByte(0);
        // Wake the writer if it is waiting
        if ((writerThread.state == 10006)) {
            writerThread.retry();
        }
        // Shut down if the other end does not read the buffered data
        if (buffer.size > 10485760) {
            Logger6.log("There are " + buffer.size + " bytes in the buffer, we shutdown as the " + "other end is most likely not reading data", 138, tag);
            abort(40099);
        }
    }

    @Override
    public void onStopped(final StopError collected) {
        // The writer is polled before this operation completes.
        writerThread.pollReady();
        // And shutdown
        complete(collected);
    }
}
