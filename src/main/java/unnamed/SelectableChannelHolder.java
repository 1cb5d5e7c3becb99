package unnamed;

import java.nio.channels.spi.AbstractSelectableChannel;

/**
 * Holds a channel that can be registered with a selector.
 */
public abstract class SelectableChannelHolder {

    public abstract AbstractSelectableChannel getChannel();

    public abstract void close();
}
