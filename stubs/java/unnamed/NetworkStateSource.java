// Stand-in for the Prirono stream client's network monitor type (not served): what a client session watches the network through.
package unnamed;

public interface NetworkStateSource {
}
