/*
 * Marker subtype of DnsResolver that adds no members of its own.
 */
package unnamed;

public interface ResultMarker extends DnsResolver {}
