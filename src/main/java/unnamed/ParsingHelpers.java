/*
 * Gathers static helpers for reading typed XML attributes, formatting timestamps and durations,
 * hashing text and peeking at media extractor input, along with instance methods that serve
 * several callback interfaces. The lenient attribute getters fall back to a default and log parse
 * errors through logParseError, while the Required variants rethrow the DataException with
 * attribute detail; both kinds parse through parseInt or parseBoolean. formatDuration relies on
 * appendLongValue to write the sign and to screen out-of-range values before it picks a pattern.
 * The instance side wraps AES-GCM string encryption, compares arrays by their first String, writes
 * ByteBuffers to files and appends objects for logging, while handle and logEntry do nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.media3.common.ParserException;
import androidx.media3.extractor.ExtractorInput;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.cyneria.tod.mobil.R;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import kotlin.ExceptionsKt;
import kotlinx.coroutines.internal.Symbol;
import org.checkerframework.dataflow.qual.Pure;

public class ParsingHelpers implements Encoder<Object>, StringResolver2, ObjectComparator, LogSink, DcdCallbackHandler {
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol ZERO_BITS_IN_BYTE = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol TERMINATED_SYMBOL = new Symbol("SEALED");
    public static final int[] CIRCLE_INDICATOR_ATTRS = {android.R.attr.orientation, android.R.attr.background, R.attr.centered, R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap, com.obsalio.nmhms.R.attr.strokeColor, com.obsalio.nmhms.R.attr.strokeWidth, R.attr.unselected_radius};
    public static final int[] FADING_EDGE_DIMENS = {R.attr.bottomFadingEnabled, R.attr.leftFadingEnabled, R.attr.rightFadingEnabled, R.attr.topFadingEnabled};
    public static final int[] CATEGORY_FONT_ATTRS = {R.attr.CategoryName, R.attr.FilterName};
    public static final int[] TYPEFACE_ATTRS = {R.attr.typeface};
    public static final int[] textColorAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, com.obsalio.R.attr.alpha, com.obsalio.R.attr.lStar};
    public static final int[] FONT_DOWNLOADER_ATTRS = {com.obsalio.R.attr.fontProviderAuthority, com.obsalio.R.attr.fontProviderCerts, com.obsalio.R.attr.fontProviderFetchStrategy, com.obsalio.R.attr.fontProviderFetchTimeout, com.obsalio.R.attr.fontProviderPackage, com.obsalio.R.attr.fontProviderQuery, com.obsalio.R.attr.fontProviderSystemFontFamily};
    public static final int[] SINGULAR_FONT_ATTRS = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.obsalio.R.attr.font, com.obsalio.R.attr.fontStyle, com.obsalio.R.attr.fontVariationSettings, com.obsalio.R.attr.fontWeight, com.obsalio.R.attr.ttcIndex};
    public static final int[] DRAWABLE_GRADIENT_ATTRS = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] DRAWABLE_GRADIENT_ITEM_ATTRS = {android.R.attr.color, android.R.attr.offset};
    public static final StopError UNREACHABLE_ERROR = new StopError("CarefulSocketCloser waited in vain for FIN");
    /**
     * Single-bit masks in descending order from 16 to 1, one for each bit of a five-bit value.
     */
    public static final int[] BIT_VALUES = new int[]{16, 8, 4, 2, 1};
    /**
     * isSha256Supported consults only these three entries, and sha256Hex returns an empty string
     * when SHA-256 is missing from them.
     */
    public static final String[] DIGEST_ALGORITHMS = new String[]{"SHA-256", "SHA-384", "SHA-512"};

    /**
     * Renders a millisecond timestamp with a fixed pattern down to milliseconds into a builder
     * that starts with room for 32 characters.
     */
    public static String formatTimestamp(long timestampMs) {
        StringBuilderLite sb = new StringBuilderLite(32);
        new IsoDateTime(timestampMs).appendPattern(sb, "yyyy-MM-dd HH:mm:ss.SSS");
        return sb.toString();
    }

    /**
     * Lenient getter: a null node, a missing attribute or an unparsable value all yield
     * defaultValue, and only a parse failure is logged.
     */
    public static int getIntAttribute(Describable describable, String attr, int defaultValue) {
        if (describable == null) return defaultValue;
        String value = describable.getAttribute(attr, null);
        if (value == null) return defaultValue;
        try {
            return parseInt(value);
        } catch (prirono.util.DataException e) {
            logParseError(describable, attr, e);
            return defaultValue;
        }
    }

    /**
     * The node must be an XmlNode, or the cast throws. The logged text is its debug string, then "
     * at attribute ", the attribute name, the exception class name, "@ " and the exception
     * message, sent under the tag ParseMisc.
     */
    public static void logParseError(Describable describable, String context, Throwable ex) {
        Objects.requireNonNull((XmlNode) describable);
        StringBuilder sb = new StringBuilder(((XmlNode) describable).toDebugString(context));
        sb.append(" at attribute ");
        sb.append(context);
        sb.append(": ");
        sb.append(ex.getClass().getName());
        sb.append("@ ");
        sb.append(ex.getMessage());
        Logger6.logWithTag(sb.toString(), null, 138, "ParseMisc");
    }

    public static boolean isSha256Supported() {
        // Scans the three entries; with the list as declared, index 0 matches and the method
        // returns true.
        for (int i = 0; i < 3; i++) {
            if (DIGEST_ALGORITHMS[i].equals("SHA-256")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lenient contract as getIntAttribute but parsed by parseBoolean, so "TRUE" yields
     * defaultValue plus a log entry.
     */
    public static boolean getBooleanAttribute(Describable describable, String attr, boolean defaultValue) {
        if (describable == null) return defaultValue;
        String value = describable.getAttribute(attr, null);
        if (value == null) return defaultValue;
        try {
            return parseBoolean(value);
        } catch (prirono.util.DataException e) {
            logParseError(describable, attr, e);
            return defaultValue;
        }
    }

    public static String formatDuration(long durationMs) {
        Object appender = new StringBuilderLite(20);
        // appendLongValue writes '-' for a negative value and returns its magnitude, or returns -1
        // after writing an out-of-range value as a date; -1 skips both branches below, so only
        // that date remains.
        durationMs = appendLongValue((TextAppender) appender, durationMs);
        String pattern;
        if (durationMs > 0) {
            IsoDateTime dateTime = new IsoDateTime(durationMs);
            // With a day count, the pattern stops at the smallest non-zero unit: a millisecond
            // prints through .SSS, else a second through ss, else a minute through mm, else only
            // days and hours.
            if (dateTime.epochDay != 0) {
                if (dateTime.millisecond != 0) {
                    pattern = "D'd' HH:mm:ss.SSS";
                } else if (dateTime.second != 0) {
                    pattern = "D'd' HH:mm:ss";
                } else if (dateTime.minute != 0) {
                    pattern = "D'd' HH:mm";
                } else {
                    pattern = dateTime.hour != 0 ? "D'd' H'h'" : "D 'd'";
                }
            } else if (dateTime.hour != 0) {
                // Without days, hour 2 and minute 5 with zero seconds and milliseconds select
                // "H:mm".
                if (dateTime.millisecond != 0) {
                    pattern = "H:mm:ss.SSS";
                } else if (dateTime.second != 0) {
                    pattern = "H:mm:ss";
                } else {
                    pattern = dateTime.minute != 0 ? "H:mm" : "H 'h'";
                }
            } else if (dateTime.minute != 0) {
                if (dateTime.millisecond != 0) {
                    pattern = "m'm' s.SSS's'";
                } else {
                    pattern = dateTime.second != 0 ? "m'm' s's'" : "m 'm'";
                }
            } else if (dateTime.millisecond != 0) {
                // Under a minute: zero seconds print bare milliseconds, fewer than ten seconds use
                // the "sSSS 'ms'" pattern, and otherwise seconds print with a fractional part.
                if (dateTime.second == 0) {
                    pattern = "S 'ms'";
                } else {
                    pattern = dateTime.second < 10
                            ? "sSSS 'ms'" : "s.SSS 's'";
                }
            } else {
                pattern = "s 's'";
            }
            dateTime.appendPattern((TextAppender) appender, pattern);
        } else if (durationMs == 0) {
            // An exact zero duration prints "0 s" instead of going through a date pattern.
            appender = ((TextAppender) appender).appendString("0 s");
        }
        return appender.toString();
    }

    /**
     * Strict variant: a missing attribute returns defaultValue, but a present value that fails to
     * parse rethrows the DataException with the node's debug text as detail. The node must be both
     * an XmlNodeBase and an XmlNode for the casts to succeed.
     */
    public static int getRequiredIntAttribute(Describable describable, String attr, int defaultValue) throws prirono.util.DataException {
        if (!((XmlNodeBase) describable).hasAttribute(attr)) {
            return defaultValue;
        }
        XmlNode xmlNode = (XmlNode) describable;
        String requireAttribute = xmlNode.requireAttribute(attr);
        try {
            return parseInt(requireAttribute);
        } catch (prirono.util.DataException e) {
            e.detail = xmlNode.toDebugString(attr);
            throw e;
        }
    }

    /**
     * Delegates to NumberParser2 and replaces any failure with a new DataException that quotes the
     * input, such as "Bad integer 'x1': " followed by the original message.
     */
    public static int parseInt(String str) throws prirono.util.DataException {
        try {
            return NumberParser2.parse(str);
        } catch (prirono.util.DataException e) {
            throw new prirono.util.DataException("Bad integer '" + str + "': " + e.getMessage());
        }
    }

    /**
     * Works like getRequiredIntAttribute, but checks presence through getAttribute and attaches
     * the detail with withDetail before rethrowing.
     */
    public static boolean getRequiredBooleanAttribute(Describable describable, String attr, boolean defaultValue) throws prirono.util.DataException {
        String requireAttribute = describable.getAttribute(attr, null);
        if (requireAttribute == null) {
            return defaultValue;
        }
        try {
            return parseBoolean(requireAttribute);
        } catch (prirono.util.DataException e) {
            e.withDetail(describable.withAttribute(attr));
            throw e;
        }
    }

    /**
     * Accepts only the exact lowercase words: "True", " true" or an empty string throw a
     * DataException, and a null string throws NullPointerException from equals.
     */
    public static boolean parseBoolean(String str) throws prirono.util.DataException {
        if (str.equals("true")) {
            return true;
        }
        if (str.equals("false")) {
            return false;
        }
        throw new prirono.util.DataException("Boolean value must be 'true' or 'false', not the string '" + str + "'");
    }

    /**
     * Drains the source by clearing every ring-buffer index and reading up to min(10000, capacity)
     * bytes per round, so a 4096-byte array takes at most 4096 per call; each round discards the
     * bytes read before.
     */
    public static boolean readToEndOfStream(BufferSource byteSource, ByteRingBuffer byteRingBuffer) {
        int read;
        while (true) {
            byteRingBuffer.writeIndex = 0;
            byteRingBuffer.readIndex = 0;
            byteRingBuffer.size = 0;
            byteRingBuffer.bytesRead = 0;
            read = byteSource.read(byteRingBuffer, Math.min(10000, byteRingBuffer.data.length));
            // A zero-byte read returns false and leaves the source open; only a negative read
            // closes the source and returns true.
            if (read == 0) {
                return false;
            }
            if (read < 0) {
                break;
            }
        }
        byteSource.close();
        return true;
    }

    // Returns the magnitude to format (writing a leading '-' for negatives), or -1 once a value
    // outside the duration range has been written as a date.
    public static long appendLongValue(TextAppender textAppender, long value) {
        if (value < 0) {
            if (value >= -9130600743261175808L) {
                ((StringBuilderLite) textAppender).appendChar('-');
                return -value;
            }
        } else if (value <= 9130600743261175807L) {
            return value;
        }
        new IsoDateTime(value).appendPattern(textAppender, "yyyy-MM-dd HH:mm:ss z");
        return -1;
    }

    /**
     * Peeks length bytes into buffer from offset 0; an EOFException becomes false only when
     * allowEndOfInput is set and otherwise propagates.
     */
    public static boolean readFully(ExtractorInput input, byte[] buffer, int length, boolean allowEndOfInput) throws IOException {
        try {
            return input.peekFully(buffer, 0, length, allowEndOfInput);
        } catch (EOFException e) {
            if (allowEndOfInput) {
                return false;
            }
            throw e;
        }
    }

    /**
     * Throws a malformed-container ParserException carrying message whenever condition is false.
     */
    @Pure
    public static void checkParseCondition(boolean condition, String message) throws ParserException {
        if (!condition) throw ParserException.createForMalformedContainer(message, null);
    }

    /**
     * Halves the interval in place: when the masked bit is set, the lower bound moves to the
     * midpoint, otherwise the upper bound does; bounds {-90, 90} with the bit set become {0, 90}.
     */
    public static void bisectInterval(double[] bounds, int bits, int bitMask) {
        if ((bits & bitMask) != 0) {
            bounds[0] = (bounds[0] + bounds[1]) / 2.0d;
            return;
        }
        bounds[1] = (bounds[0] + bounds[1]) / 2.0d;
    }

    /**
     * Returns an empty string for null or empty text, and otherwise the hex of the SHA-256 digest
     * of the UTF-8 bytes; if encoding or digest lookup fails, the hex of an empty array comes back
     * instead.
     */
    public static String sha256Hex(String text) {
        byte[] data;
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty("SHA-256") || !isSha256Supported())
            return "";
        try {
            data = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            data = new byte[0];
        }
        if (data == null || TextUtils.isEmpty("SHA-256") || !isSha256Supported())
            data = new byte[0];
        else {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(data);
                data = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                data = new byte[0];
            }
        }
        return ByteUtils.toHex(data);
    }

    /**
     * Calls AesGcmCipher.decrypt with the alias argument icount first and the ciphertext second;
     * missing input or any exception gives an empty string and a log line instead of an exception.
     */
    public String decryptString(String sMsg, String icount) {
        String update = "";
        if (!TextUtils.isEmpty(icount) && !TextUtils.isEmpty(sMsg)) {
            try {
                update = AesGcmCipher.decrypt(icount, sMsg);
            } catch (Exception e) {
                Logger2.error("AesSecurityCipher", "AesGcmKS decrypt failed");
            }
        } else {
            Logger2.warn("AesSecurityCipher", "decrypt alias or content is null");
        }
        return update;
    }

    /**
     * Encrypts content under alias through AesGcmCipher and, like decryptString, returns an empty
     * string when input is missing or encryption fails.
     */
    @Override
    public String resolveValue(String content, String alias) {
        String update = "";
        if (!TextUtils.isEmpty(alias) && !TextUtils.isEmpty(content)) {
            try {
                update = AesGcmCipher.encrypt(alias, content);
            } catch (Exception e) {
                Logger2.error("AesSecurityCipher", "AesGcmKS encrypt failed");
            }
        } else {
            Logger2.warn("AesSecurityCipher", "encrypt alias or content is null");
        }
        return update;
    }

    /**
     * Appends a loggable form of object and returns the appender; with toDebugString set,
     * surrounding whitespace is trimmed, though for Addressable output only trailing whitespace
     * after the starting length is removed.
     */
    public TextAppender appendObject(StringBuilderLite sb, Object object, boolean toDebugString) {
        if (object == null) {
            return sb.appendString("(null)");
        } else if (object instanceof String) {
            if (toDebugString)
                return sb.appendString(((String) object).trim());
            else
                return sb.appendString((String) object);
        } else {
            try {
                if (object instanceof Addressable) {
                    int start = sb.length;
                    ((Addressable) object).appendTo(sb);
                    if (toDebugString)
                        sb.trimTrailingWhitespace(start);
                    return sb;
                } else {
                    String text = String.valueOf(object);
                    if (toDebugString)
                        return sb.appendString(text.trim());
                    else
                        return sb.appendString(text);
                }
            } catch (Throwable t) {
                // Any Throwable raised while formatting is written inline between asterisk banners
                // instead of propagating; for OutOfMemoryError only "OOM" is written in place of a
                // stack trace.
                sb.appendString("\n\n******\nWe got a throwable while logging an object:\n");
                if (t instanceof OutOfMemoryError)
                    sb.appendString("OOM");
                else
                    sb.appendString(ExceptionsKt.stackTraceToString(t));
                sb.appendString("******\n\n");
                return sb;
            }
        }
    }

    /**
     * Both arguments must be Object arrays whose first element is a String; order follows
     * String.compareTo on those elements, and any other shape throws ClassCastException.
     */
    @Override
    public int compare(Object a, Object b) {
        return ((String) ((Object[]) a)[0]).compareTo(((String) ((Object[]) b)[0]));
    }

    /**
     * data must be a ByteBuffer; it is written to file with Glide's ByteBufferUtil, and an
     * IOException returns false in both logging branches.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean update;

        try {
            ByteBufferUtil.toFile(buffer, file);
            update = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3))
                update = false;
            else
                update = false;
        }
        return update;
    }

    /**
     * Receives the result and error and ignores both.
     */
    @Override
    public void handle(Object objResult, DcdError dcdError) {

    }

    /**
     * Does nothing, so any entry passed here is dropped.
     */
    public void logEntry(LogSink logSink, StringBuilderLite sb, LogEntry2 entry2) {

    }
}
