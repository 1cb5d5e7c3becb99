/*
 * Blocking operation that walks the hosts queued in the resolver and looks up every address for
 * each one. It stores the converted results in the resolver's resolved map, keyed by host. Hosts
 * that raise UnknownHostException are logged and skipped, so the remaining hosts are still tried.
 * The method returns ResultConstants.defaultResult once all hosts have been visited.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.Objects;

public final class DnsLookupOperation extends BlockingOperation {
   public final DnsLookupTask resolver;

   public DnsLookupOperation(DnsLookupTask resolver, SyncTsComponent component, String name) {
      super(component, name);
      this.resolver = resolver;
   }

   @Override
   public final ErrorCode createBlockingTask() {
      ChannelIterator hosts = this.resolver.addressQueue.iterator();

      while(hosts.hasNext()) {
         String host = (String)hosts.next();

         try {
            IpAddress[] addresses = AddressUtils.lookupAll(host);
            // A null lookup result throws NullPointerException, which is not caught here, so it
            // ends the whole loop rather than skipping one host.
            Objects.requireNonNull(addresses, "Null for " + host);
            // An empty array, or a null first address below, makes Assertions.check receive false;
            // what that does depends on Assertions.
            if (addresses.length <= 0) {
               Assertions.check(false, "prirono.syncexec2.operations.OperationDNS.java(OperationDNS.java:170)");
            }

            if (addresses[0] == null) {
               Assertions.check(false, "prirono.syncexec2.operations.OperationDNS.java(OperationDNS.java:171)");
            }

            this.resolver.resolved.put(host, AddressUtils.resolveAddresses(addresses));
         } catch (UnknownHostException e) {
            Logger6.log("Could not lookup " + host + ": " + e, 15, "DNSlookup");
         }
      }

      return ResultConstants.defaultResult;
   }
}
