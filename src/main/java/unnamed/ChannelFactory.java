package unnamed;

/**
 * What the host program hands a ClientSession to make its channels.
 */
public interface ChannelFactory {
}
