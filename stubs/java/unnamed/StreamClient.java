// Stand-in for the Prirono stream client (not served; the client binary and its streaming engine are not rebuilt): the client StreamService hosts.
package unnamed;

public interface StreamClient {
}
