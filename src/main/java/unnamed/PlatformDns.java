/*
 * Resolves a host name to IPv4 addresses only. InetAddress.getAllByName runs under dnsLock, so
 * lookups through one PlatformDns go one at a time. IPv6 results are dropped, and
 * UnknownHostException is thrown when nothing usable remains.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class PlatformDns implements ResultMarker {

	public final ObjectLock dnsLock = new ObjectLock("PlatformJava DNS");

	@Override
	public final IpAddress[] lookupHost(String host) throws UnknownHostException {
		InetAddress[] addresses;
		synchronized (dnsLock) {
			addresses = InetAddress.getAllByName(host);
		}
		if (addresses == null) {
			final String e = "GetAllByName returned null for host " + host;
			Logger6.log(e, 5, "PlatJava");
			throw new UnknownHostException("Null array for host " + host);
		}
		if (addresses.length == 0) {
			throw new UnknownHostException("Empty array for host " + host);
		}
		// Counts addresses longer than 4 bytes so the result array is sized exactly; for example,
		// 3 results with 1 IPv6 address give a length of 2.
		int v6 = 0;
		for (int i = 0; i < addresses.length; ++i) {
			if (addresses[i].getAddress().length > 4) v6++;
		}
		int len = addresses.length - v6;
		IpAddress[] result = new IpAddress[len];
		int pos = 0;
		for (int i = 0; i < addresses.length; ++i) {
			if (addresses[i].getAddress().length <= 4) {
				InetAddress address = addresses[i];
				IpAddress ipAddress = new IpAddress(address.getAddress(), false);
				ipAddress.inetAddress = address;
				result[pos++] = ipAddress;
			}
		}
		// Reached when every resolved address was IPv6.
		if (len == 0) {
			throw new UnknownHostException("Empty array after removing 1+ IPv6 adresses for host " + host);
		}
		return result;
	}

}
