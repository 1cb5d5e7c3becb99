/*
 * Detects the IPv6 prefix by starting a DnsLookupTask with an AddressResolver as a child task and
 * offering it this handler's listener. updateIpv6Prefix writes a detected prefix into the shared
 * SocketStreamManager taken from the delegate's timer, logging only when the value changes. The
 * static table is filled once when the class loads.
 */
package unnamed;

import java.util.Objects;

public final class Ipv6PrefixHandler extends BaseTask {
    public static final RingBuffer table;
    public DnsLookupTask detector;
    public final BackgroundTask2 listener = new BackgroundTask2(this, 3);

    public Ipv6PrefixHandler(SyncTsComponent syncTsComponent) {
        super(syncTsComponent);
    }

    static {
        // Six four-element rows, added in this order.
        RingBuffer arrayDeque = new RingBuffer();
        table = arrayDeque;
        arrayDeque.add(new int[]{4, 5, 6, 7});
        table.add(new int[]{5, 6, 7, 9});
        table.add(new int[]{6, 7, 9, 10});
        table.add(new int[]{7, 9, 10, 11});
        table.add(new int[]{9, 10, 11, 12});
        table.add(new int[]{12, 13, 14, 15});
    }

    @Override
    public final void start() {
        Logger6.log("Starting ipv6 detection", 20, "IPv6PrefixInfo");
        // The detector is added as a child and started before the listener is offered to it.
        this.detector = new DnsLookupTask(this.delegate, new AddressResolver());
        addChild(this.detector);
        this.detector.start();
        this.detector.offer(this.listener);
    }

    public static void updateIpv6Prefix(Ipv6PrefixHandler ipv6PrefixHandler, IPv6PrefixInfo iPv6Prefix) {
        SocketStreamManager socketStreamManager = ipv6PrefixHandler.delegate.getTimer().config;
        // Throws NullPointerException when the timer has no config.
        Objects.requireNonNull(socketStreamManager);
        IPv6PrefixInfo iPv6Prefix2 = socketStreamManager.ipv6Prefix;
        // A prefix equal to the stored one is skipped silently. A null stored value, or one that
        // differs, is replaced and logged, including replacement by null.
        if (iPv6Prefix2 == null || !iPv6Prefix2.equals(iPv6Prefix)) {
            Logger6.log("Changed ipv6Prefix from " + socketStreamManager.ipv6Prefix + " to " + iPv6Prefix, 15, "socksys");
            socketStreamManager.ipv6Prefix = iPv6Prefix;
        }
        IPv6PrefixInfo iPv6Prefix3 = socketStreamManager.ipv6Prefix;
        // Checked on every call, not only on a change, so each update while a prefix other than
        // NONE is stored logs again.
        if (iPv6Prefix3 != null && !iPv6Prefix3.equals(IPv6PrefixInfo.NONE)) {
            Logger6.log("IPv6 prefix detected, but buildflags for ipv6 is false.", 10, "socksys");
        }
    }
}
