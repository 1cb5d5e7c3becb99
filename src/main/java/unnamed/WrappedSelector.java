package unnamed;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

/**
 * A socket factory's java.nio Selector. select hands back the handlers attached to the selected
 * keys (a NioChannelHandler attaches itself to its key), so the factory's host can run them.
 */
public final class WrappedSelector {
    public final Selector selector;

    public WrappedSelector(Selector selector) {
        this.selector = selector;
    }

    public final RingBuffer select() throws IOException {
        this.selector.select();
        RingBuffer selected = new RingBuffer();
        Iterator<SelectionKey> keys = this.selector.selectedKeys().iterator();
        while (keys.hasNext()) {
            Object handler = keys.next().attachment();
            keys.remove();
            if (handler != null) {
                selected.add(handler);
            }
        }
        return selected;
    }

    public final void wakeup() {
        this.selector.wakeup();
    }

    // Made the factory's active selector on its host: a select already under way returns, so the
    // interest bits set meanwhile take effect.
    public final void activate() {
        this.selector.wakeup();
    }

    public final void close() {
        try {
            this.selector.close();
        } catch (IOException e) {
            Logger6.logWithTag(e, "Could not close selector", 5, "TcpSel");
        }
    }
}
