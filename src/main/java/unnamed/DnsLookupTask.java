/*
 * Resolves a requested address into IP addresses and ends with a failure code when nothing
 * resolved. The constructor sorts the input: endpoints, IP addresses and host strings that parse
 * as literal addresses go straight into resolved, while other host names are queued. start() then
 * hands the first queued host to a child lookup operation, or ends the task at once when the queue
 * is empty. finishLookup() picks the outcome from whether resolved holds any entry.
 */
package unnamed;

public final class DnsLookupTask extends BaseTask {
   public final ObjectHashMap resolved;
   public final ObjectHashMap pending;
   public final PooledLinkedList addressQueue;
   public static final ErrorCode LOOKUP_FAILED;

   @Override
   public final void start() {
      if (this.isShuttingDown()) {
         return;
      }
      PooledLinkedList queue = this.addressQueue;
      // A non-empty queue means a host still needs a real DNS query; only its first entry names
      // the child operation.
      if (queue != null && !queue.isEmpty()) {
         DnsLookupOperation operation = new DnsLookupOperation(this, this.delegate,
               "DNSlookup-" + this.addressQueue.getFirst());
         this.addChild(operation);
         // The runnable is offered before start(), so it is already attached when the operation
         // begins running.
         operation.offer(new DispatchRunnable6(this, 4));
         operation.start();
         return;
      }

      this.finishLookup();
   }

   /**
    * One resolved entry is enough for success: a single literal IP among failed names still yields
    * the default result.
    */
   public final void finishLookup() {
      if (this.resolved.isEmpty()) {
         this.shutdownWithReason(LOOKUP_FAILED);
      } else {
         this.shutdownWithReason(ResultConstants.defaultResult);
      }

   }

   public DnsLookupTask(SyncTsComponent component, Filter2 addresses) {
      super(component);
      this.resolved = new ObjectHashMap(5);
      this.pending = new ObjectHashMap(5);
      this.addressQueue = new PooledLinkedList();
      // The iterator is cast to OneShotPair, which carries one host and a consumed flag, so the
      // loop below handles at most one address.
      ChannelIterator iterator = ((AddressCollection) addresses).addressIterator();

      while (true) {
         OneShotPair pair = (OneShotPair) iterator;
         // Once consumed, the loop ends; if that address was resolved locally or skipped, the
         // queue is empty and the task finishes during construction.
         if (pair.consumed) {
            if (this.addressQueue.isEmpty()) {
               this.finishLookup();
            }

            return;
         }

         pair.consumed = true;
         Object address = pair.host;
         if (address == null) {
            Logger6.log("Asked to lookup null address", 5, "DNSlookup");
            continue;
         }

         String host;
         if (address instanceof HostAndPort) {
            host = ((HostAndPort) address).host;
         } else if (address instanceof LiteralAddress) {
            LiteralAddress literal = (LiteralAddress) address;
            host = literal.host;
         } else {
            // Numeric inputs need no lookup and are stored under the original object as a
            // one-element array.
            if (address instanceof IpEndpoint) {
               this.resolved.put(address, new IpAddress[]{((IpEndpoint) address).address});
               continue;
            }
            if (address instanceof IpAddress) {
               this.resolved.put(address, new IpAddress[]{(IpAddress) address});
               continue;
            }
            if (!(address instanceof String)) {
               Logger6.log("Unsupported type " + address.getClass().getCanonicalName(), 5, "DNSlookup");
               continue;
            }

            host = (String) address;
         }

         // A host that IpAddress.parse accepts is stored as resolved without any query; one that
         // throws DataException falls through to the queue.
         if (host != null) {
            try {
               this.resolved.put(host, new IpAddress[]{new IpAddress(IpAddress.parse(host), false)});
               continue;
            } catch (prirono.util.DataException ignored) {
               // Not usable as a literal address; queue it for a DNS lookup instead.
            }
         }

         this.addressQueue.add(host);
      }
   }

   static {
      LOOKUP_FAILED = ErrorFactory2.create(40017);
   }
}
