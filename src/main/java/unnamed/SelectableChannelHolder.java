package unnamed;

import java.io.IOException;
import java.nio.channels.spi.AbstractSelectableChannel;

/**
 * Holds a channel that can be registered with a selector.
 */
public abstract class SelectableChannelHolder {

    public abstract AbstractSelectableChannel getChannel();

    /** Closes the channel; a failure to close is ignored. */
    public void close() {
        try {
            getChannel().close();
        } catch (IOException ignored) {
        }
    }
}
