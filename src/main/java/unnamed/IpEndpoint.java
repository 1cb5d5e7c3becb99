package unnamed;

public final class IpEndpoint extends AddressUtils {
    public static final Object Companion = new Object();
    public static final IpEndpoint DEFAULT = new IpEndpoint(IpAddress.DEFAULT, 0);
    public final IpAddress address;
    public String cachedString;
    public final int port;

    public IpEndpoint(int ipv4, int port) {
        // Splits the int highest byte first: 0x01020304 becomes the bytes 1, 2, 3, 4.
        this(new IpAddress(new byte[]{(byte) ((ipv4 >> 24) & 255), (byte) ((ipv4 >> 16) & 255), (byte) ((ipv4 >> 8) & 255), (byte) (ipv4 & 255)}, false), port);
    }

    public IpEndpoint(IpAddress address, int port) {
        if (address == null) {
            Assertions.checkArgument(false, "prirono.net.OctoIPP.java(OctoIPP.java:30)");
        }
        this.address = address;
        this.port = port;
    }

    /**
     * Uses the same test as equals but takes an IpEndpoint directly. A null argument gives false.
     */
    public final boolean matches(IpEndpoint other) {
        if (other == null) {
            return false;
        }
        return this.port == other.port && this.address.sameAs(other.address);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof IpEndpoint)) {
            IpEndpoint other = (IpEndpoint) obj;
            if (this.port == other.port && this.address.sameAs(other.address)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Stays consistent with equals only if addresses that sameAs treats as equal have the same
        // hash. For example, hash 10 with port 80 gives 90.
        return this.address.hash + this.port;
    }

    @Override
    public final String toString() {
        // Built on the first call and returned unchanged on later calls.
        if (this.cachedString == null) {
            IpAddress addr = this.address;
            // Addresses other than 4-byte ones are wrapped in brackets before the port
            String host = addr.bytes.length == 4 ? addr.text : SharedUtils.appendTwo(new StringBuilder("["), addr.text, "]");
            StringBuilder sb = new StringBuilder(String.valueOf(host));
            sb.append(":");
            sb.append(this.port);
            this.cachedString = sb.toString();
        }
        return this.cachedString;
    }
}
