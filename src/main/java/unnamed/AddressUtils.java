package unnamed;

import android.content.Context;

import java.net.UnknownHostException;
import java.util.Locale;

/**
 * Event published on RxBus once the account screen's logout has gone through; HomeActivity
 * returns to its default page when it arrives. The class also holds static helpers shared by many
 * screens: argument checks, hex and size formatting and the IPv4-mapped IPv6 prefix.
 */
public class AddressUtils {
    /** The first 12 bytes of an IPv4 address mapped into IPv6 (::ffff:a.b.c.d). */
    public static final byte[] MAPPED_PREFIX = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0xff, (byte) 0xff};

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static Context appContext;

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Two lower-case hex digits a byte. */
    public static String toHex(byte[] data) {
        char[] chars = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            chars[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0xf];
            chars[i * 2 + 1] = HEX_DIGITS[data[i] & 0xf];
        }
        return new String(chars);
    }

    /** A size in MB as GB with two decimals. */
    public static String formatGigabytes(long megabytes) {
        return String.format(Locale.US, "%.2f", megabytes / 1024.0);
    }

    public static String toGigabytes(Long megabytes) {
        return formatGigabytes(megabytes.longValue());
    }

    public static int toRoundedInt(double value) {
        return (int) Math.round(value);
    }

    // The channel that CoreUtils.appendLog sends its flushed log on: 200 sends it as an analytics
    // event, any other value through the location reporter.
    public static int reportChannel;

    public static int getReportChannel() {
        return reportChannel;
    }

    // The platform resolver that the stream client's DNS operations look hosts up with.
    public static final PlatformDns PLATFORM_DNS = new PlatformDns();

    public static IpAddress[] lookupAll(String host) throws UnknownHostException {
        return PLATFORM_DNS.lookupHost(host);
    }

    /**
     * The addresses as a resolver keeps them: its own copy of the looked-up array.
     */
    public static IpAddress[] resolveAddresses(IpAddress[] addresses) {
        return addresses.clone();
    }
}
