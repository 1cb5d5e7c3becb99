package unnamed;

import prirono.util.DataException;
import prirono.util.EndOfBufferException;

/**
 * The reader a TransportWriter registers with its channel: it reads what arrived into the
 * writer's input buffer and hands each complete XML document, which ends with a 0 byte as the
 * writer ends its own, to the writer's fallback listener. The end of the stream shuts the writer
 * down with 40103, a document over 1 MB or one that does not parse with 40099.
 */
public final class TaskCallback implements ReadHandler {
    public final TransportWriter writer;
    // 8, the channel's read callback
    public final int kind;

    public TaskCallback(TransportWriter writer, int kind) {
        this.writer = writer;
        this.kind = kind;
    }

    @Override
    public void drainInput() {
        ByteRingBuffer input = writer.inputBuffer;
        int readCount = writer.listener.read(input);
        if (readCount == -1) {
            Logger6.log("Got eof when reading from socket", 15, writer.tag);
            writer.abort(40103);
            return;
        }
        while (!input.isEmpty()) {
            String document;
            try {
                document = input.readNullTerminatedString();
            } catch (EndOfBufferException e) {
                // The rest waits for the next read, unless it is already too large.
                if (input.size > 1024 * 1024) {
                    Logger6.log("Xml document too large: " + input.size, 10, writer.tag);
                    writer.abort(40099);
                }
                return;
            }
            ConfigNode node;
            try {
                node = XmlParser.parseString(document);
            } catch (DataException e) {
                Logger6.log("When parsing " + document + " from socket: " + e, 15, writer.tag);
                writer.abort(40099);
                return;
            }
            if (writer.fallbackWriter != null) {
                writer.fallbackWriter.handleXml(node);
            }
        }
    }
}
