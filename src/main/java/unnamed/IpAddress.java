package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import prirono.util.DataException;

/**
 * An IPv4 (4 bytes) or IPv6 (16 bytes) address of the stream client's socket and DNS layer.
 * Equal bytes make equal addresses, so it serves as a map key. An IPv4 address taken from a
 * dual-stack socket carries -10 in the upper half of flags, and is then written in its 16-byte
 * mapped form.
 */
public final class IpAddress {

    public static final Object Companion = new Object();

    /** The local IPv4 and IPv6 addresses, 127.0.0.1 and ::1. */
    public static final IpAddress IPV4 = new IpAddress(new byte[]{127, 0, 0, 1}, false);
    public static final IpAddress IPV6 = new IpAddress(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1}, false);
    /** The wildcard address 0.0.0.0. */
    public static final IpAddress DEFAULT = new IpAddress(new byte[4], false);
    /** The well-known IPv4 addresses of ipv4only.arpa, 192.0.0.170 and 192.0.0.171. */
    public static final IpAddress IPV4_DEFAULT_1 = new IpAddress(new byte[]{(byte) 192, 0, 0, (byte) 170}, false);
    public static final IpAddress IPV4_DEFAULT_2 = new IpAddress(new byte[]{(byte) 192, 0, 0, (byte) 171}, false);

    public final byte[] bytes;
    /** The same array as bytes. */
    public final byte[] address;
    public final int flags;
    public final int hash;
    public final String text;
    public InetAddress inetAddress;

    public IpAddress(byte[] bytes, boolean dualStack) {
        this.bytes = bytes;
        this.address = bytes;
        this.flags = dualStack && bytes.length == 4 ? -10 << 16 : 0;
        this.hash = Arrays.hashCode(bytes);
        this.text = format(bytes);
    }

    /**
     * Parses a literal address, dotted IPv4 or colon IPv6; a host name is not looked up.
     */
    public IpAddress(String literal) throws DataException {
        this(parse(literal), false);
    }

    public static byte[] parse(String literal) throws DataException {
        if (literal != null && literal.indexOf(':') >= 0) {
            try {
                // A string with a colon is never sent to DNS.
                return InetAddress.getByName(literal.startsWith("[") && literal.endsWith("]") ? literal.substring(1, literal.length() - 1) : literal).getAddress();
            } catch (UnknownHostException | SecurityException e) {
                throw new DataException("Not an IPv6 address: " + literal);
            }
        }
        String[] parts = literal == null ? new String[0] : literal.split("\\.", -1);
        if (parts.length != 4) {
            throw new DataException("Not an IP address: " + literal);
        }
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            int value;
            try {
                value = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                value = -1;
            }
            if (value < 0 || value > 255 || parts[i].startsWith("+")) {
                throw new DataException("Not an IP address: " + literal);
            }
            result[i] = (byte) value;
        }
        return result;
    }

    public static String format(byte[] bytes) {
        if (bytes.length == 4) {
            return (bytes[0] & 255) + "." + (bytes[1] & 255) + "." + (bytes[2] & 255) + "." + (bytes[3] & 255);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(Integer.toHexString(((bytes[i] & 255) << 8) | (bytes[i + 1] & 255)));
        }
        return sb.toString();
    }

    public boolean isIpv4() {
        return bytes.length == 4;
    }

    public boolean isIpv6() {
        return bytes.length == 16;
    }

    public boolean isValid() {
        return isIpv4() || isIpv6();
    }

    /**
     * An IPv4 address as an int, first byte highest.
     */
    public int toInt() {
        return (bytes[0] & 255) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | (bytes[3] & 255);
    }

    public boolean sameAs(IpAddress other) {
        return other != null && Arrays.equals(bytes, other.bytes);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IpAddress && sameAs((IpAddress) obj);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return text;
    }
}
