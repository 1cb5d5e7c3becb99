package prirono;

import java.io.IOException;

/**
 * Thrown when a channel can't join a socket system: the system has stopped, or the channel closed
 * while it was being registered.
 */
public final class ChannelRegistrationException extends IOException {
    public ChannelRegistrationException() {
        super("Socket system stopped or channel closed");
    }
}
