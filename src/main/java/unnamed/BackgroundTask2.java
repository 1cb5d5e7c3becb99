/*
 * Runs one of several deferred jobs chosen by classId. Kind 2 shuts a StreamPortManager down with
 * a fixed code when it is still running and drainPrefixes(true) returns something. Kind 3 finishes
 * NAT64 prefix discovery for an Ipv6PrefixHandler: it gathers every address its detector resolved
 * for ipv4only.arpa, splits them by family, and tests each IPv6 address against the handler's
 * table of byte layouts to find one that embeds an IPv4 address. It then records the prefix, or
 * NONE, through updateIpv6Prefix and ends the handler. Other kinds end a WorkerThread's
 * SyncTsComponent once its main operation has finished.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * One Runnable for several jobs. classId selects the job and the type target is cast to, so the
 * two must match: 2 StreamPortManager, 3 Ipv6PrefixHandler, anything else WorkerThread. (Kinds 0
 * and 1, which started the Huawei location kit's tile store, are left out with that kit.)
 */
public final class BackgroundTask2 implements Runnable {
    public final int classId;
    public final Object target;

    public BackgroundTask2(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.classId;
        // Kinds 0 and 1 fall through this test, so run returns without doing anything for them.
        if (i != 0 && i != 1) {
            // Stays null until a table layout matches, and that decides which of the two final
            // endings is taken.
            IPv6PrefixInfo iPv6Prefix = null;
            if (i == 2) {
                StreamPortManager streamPortManager = (StreamPortManager) this.target;
                // Skipped once the manager is already shutting down, so a run that arrives after
                // shutdown has begun changes nothing.
                if (!streamPortManager.isShuttingDown() && streamPortManager.drainPrefixes(true) != null) {
                    streamPortManager.shutdownWithCode(40120);
                }
            } else if (i == 3) {
                Ipv6PrefixHandler ipv6PrefixHandler = (Ipv6PrefixHandler) this.target;
                if (!ipv6PrefixHandler.isShuttingDown()) {
                    // A clean detector shutdown means the lookup finished; otherwise the else
                    // branch passes the detector on instead of reading any results.
                    if (ipv6PrefixHandler.detector.isCleanShutdown()) {
                        DnsLookupTask dnsLookupTask = ipv6PrefixHandler.detector;
                        Objects.requireNonNull(dnsLookupTask);
                        // Addresses go in as keys, so an address that appears in several resolved
                        // entries is kept once; only the keys are read back.
                        ObjectHashMap sessionMap = new ObjectHashMap();
                        ObjectIterator it = dnsLookupTask.resolved.iterator();
                        // This loop has no exit of its own and ends only through one of the
                        // returns below, after the iterator is exhausted.
                        while (true) {
                            if (it.hasNext()) {
                                for (IpAddress address : (IpAddress[]) it.nextValue()) {
                                    sessionMap.put(address, "");
                                }
                            } else {
                                // Sized by the map's count, so writeKeys fills the array exactly
                                // from index 0.
                                IpAddress[] addresses = new IpAddress[sessionMap.size];
                                sessionMap.writeKeys(addresses, 0);
                                // No address at all means the name did not resolve, so the prefix
                                // is set to NONE.
                                if (addresses.length == 0) {
                                    Logger6.log("ipv4only.arpa name cannot be resolved. So, this machine is not behind NAT64/DNS64.", 15, "IPv6PrefixInfo");
                                    Ipv6PrefixHandler.updateIpv6Prefix(ipv6PrefixHandler, IPv6PrefixInfo.NONE);
                                    ipv6PrefixHandler.shutdownWithCode(40001);
                                    return;
                                }
                                // Each buffer gets the full length as capacity, since either
                                // family could hold every address.
                                RingBuffer ipv4Addresses = new RingBuffer(addresses.length);
                                RingBuffer ipv6Addresses = new RingBuffer(addresses.length);
                                for (IpAddress ipAddress : addresses) {
                                    if (ipAddress.isIpv4()) {
                                        ipv4Addresses.add(ipAddress);
                                    } else {
                                        ipv6Addresses.add(ipAddress);
                                    }
                                }
                                // Without an IPv6 answer there is nothing to take a prefix from.
                                if (ipv6Addresses.isEmpty()) {
                                    Logger6.log("No ipv6 addresses in ipv4only.arpa:" + Arrays.toString(addresses), 15, "IPv6PrefixInfo");
                                    Ipv6PrefixHandler.updateIpv6Prefix(ipv6PrefixHandler, IPv6PrefixInfo.NONE);
                                    ipv6PrefixHandler.shutdownWithCode(40001);
                                    return;
                                }
                                // With IPv6 answers but no IPv4 ones, the two default IPv4
                                // addresses become the values to search for.
                                if (ipv4Addresses.isEmpty()) {
                                    Logger6.log("No ipv4 addresses in ipv4only.arpa:" + Arrays.toString(addresses)
                                            + ". Assuming defaults (192.0.0.17[01]).", 15, "IPv6PrefixInfo");
                                    ipv4Addresses.add(IpAddress.IPV4_DEFAULT_1);
                                    ipv4Addresses.add(IpAddress.IPV4_DEFAULT_2);
                                }
                                // Look for a known prefix layout that maps an IPv4 address into an IPv6 one
                                ContainerIterator ipv6Cursor = ipv6Addresses.iterator();
                                // The label lets a match leave all three nested loops at once; the
                                // order is IPv6 address, then IPv4 address, then table entry, so
                                // the first hit in that order wins.
                                loop4:
                                while (ipv6Cursor.hasNext()) {
                                    IpAddress ipv6Address = (IpAddress) ipv6Cursor.next();
                                    ContainerIterator ipv4Cursor = ipv4Addresses.iterator();
                                    while (ipv4Cursor.hasNext()) {
                                        IpAddress ipv4Address = (IpAddress) ipv4Cursor.next();
                                        for (int tableIndex = 0; tableIndex < Ipv6PrefixHandler.table.size; tableIndex++) {
                                            // Each entry gives, for IPv4 byte k, the index in the
                                            // IPv6 address where that byte must appear. For
                                            // example, a layout {12, 13, 14, 15} matches when the
                                            // four IPv4 bytes equal the last four bytes of a
                                            // 16-byte IPv6 address.
                                            int[] mapping = (int[]) Ipv6PrefixHandler.table.get(tableIndex);
                                            Objects.requireNonNull(ipv6Address);
                                            byte[] ipv4Bytes = ipv4Address.bytes;
                                            boolean matched = false;
                                            // A layout longer than the IPv4 byte array cannot
                                            // match, and an index outside the IPv6 array counts as
                                            // a mismatch instead of throwing.
                                            if (ipv4Bytes.length >= mapping.length) {
                                                matched = true;
                                                for (int byteIndex = 0; byteIndex < mapping.length; byteIndex++) {
                                                    int sourceIndex = mapping[byteIndex];
                                                    if (sourceIndex < 0 || sourceIndex >= ipv6Address.bytes.length
                                                            || ipv4Bytes[byteIndex] != ipv6Address.bytes[sourceIndex]) {
                                                        matched = false;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (matched) {
                                                // The prefix keeps the matching IPv6 address
                                                // together with the layout that located the IPv4
                                                // bytes in it.
                                                iPv6Prefix = new IPv6PrefixInfo(ipv6Address, mapping);
                                                break loop4;
                                            }
                                        }
                                    }
                                }
                                // The name resolved but no layout matched, so this path fails
                                // with its own code and does not use shutdownWithCode.
                                if (iPv6Prefix == null) {
                                    Logger6.log("ipv4only.arpa name is resolved but no known prefix can be found!", 5, "IPv6PrefixInfo");
                                    Ipv6PrefixHandler.updateIpv6Prefix(ipv6PrefixHandler, IPv6PrefixInfo.NONE);
                                    ipv6PrefixHandler.shutdownWithReason(new CodedValue(40099, "IPv6 Network Prefix"));
                                    return;
                                }
                                // Success path: the found prefix is recorded first, then the
                                // handler ends with the default result.
                                Ipv6PrefixHandler.updateIpv6Prefix(ipv6PrefixHandler, iPv6Prefix);
                                ipv6PrefixHandler.shutdownWithReason(ResultConstants.defaultResult);
                                return;
                            }
                        }
                    } else {
                        Logger6.log("DNS failed for ipv4only.arpa", 15, "IPv6PrefixInfo");
                        Ipv6PrefixHandler.updateIpv6Prefix(ipv6PrefixHandler, IPv6PrefixInfo.NONE);
                        // After resetting the prefix to NONE, the detector is handed to
                        // takeOverStatus under the label ipv4onlyarpa instead of ending with a
                        // code of its own.
                        ipv6PrefixHandler.takeOverStatus(ipv6PrefixHandler.detector, "ipv4onlyarpa", null);
                    }
                }
            } else {
                // Reached for every classId other than 0 to 3.
                WorkerThread workerThread = (WorkerThread) this.target;
                SyncTsComponent syncTsComponent = workerThread.component;
                // The log line is written only when finishFromChild returns true for the main
                // operation.
                if (syncTsComponent.finishFromChild(syncTsComponent.mainOperation, "main", null)) {
                    Logger6.log(workerThread.component + " shuts down with status " + workerThread.component.mainOperation.describeStatus() + " because main operation (" + workerThread.component.mainOperation + ") completed with that status", 15, "syncts");
                }
            }
        }
    }
}
