/*
 * Contract for resolving a host name into its IP addresses, failing with UnknownHostException.
 */
package unnamed;

import java.net.UnknownHostException;

public interface DnsResolver {
    IpAddress[] lookupHost(String host) throws UnknownHostException;
}
