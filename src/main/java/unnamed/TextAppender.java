/*
 * Base for text builders that append characters, numbers, strings and formattable objects, writing
 * a null string or null formattable as "(null)". The concrete methods cast this to
 * StringBuilderLite. It also carries a static check that compares a file's SHA-256 hex digest with
 * an expected value.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.common.io.Closeables;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Subclasses must be StringBuilderLite, because the shared append methods cast this to it.
 */
@SuppressLint({"AddedAbstractMethod"})
public abstract class TextAppender {
    public static final String[] sha2Algorithms = {"SHA-256", "SHA-384", "SHA-512"};
    // Returns false for a null or empty expected value. The file is hashed only when it exists and
    // is non-empty. On a read or digest failure the computed checksum stays empty, so the
    // comparison fails. Otherwise the hex is compared ignoring case, so upper and lower case hex
    // both match.
    public static boolean verifySha256(File file, String sha256) {
        if (TextUtils.isEmpty(sha256)) {
            return false;
        }
        String calculatedChecksum = "";
        String algorithm = "SHA-256";
        if (!TextUtils.isEmpty(algorithm)) {
            boolean isValidAlgorithm = false;
            for (String candidate : sha2Algorithms) {
                if (candidate.equals(algorithm)) {
                    isValidAlgorithm = true;
                    break;
                }
            }
            if (isValidAlgorithm && file != null && file.exists() && (file.length() > 0L)) {
                FileInputStream is = null;
                try {
                    MessageDigest digest = MessageDigest.getInstance(algorithm);

                    is = new FileInputStream(file);
                    byte[] buf = new byte[8192];
                    boolean resA = false;
                    int num;
                    // Reads 8 KB chunks until read returns zero or less. resA records whether any
                    // bytes were hashed, so the digest is taken only when at least one chunk was
                    // read.
                    while ((num = is.read(buf)) > 0) {
                        resA = true;
                        digest.update(buf, 0, num);
                    }
                    if (resA) {
                        byte[] hash = digest.digest();
                        calculatedChecksum = ByteUtils.toHex(hash);
                    }

                } catch (NoSuchAlgorithmException e) {
                    e.getMessage();
                } catch (IOException e) {
                    e.getMessage();
                } finally {
                    // Runs on every path, including when the stream is still null because the
                    // digest lookup failed before the file was opened.
                    Closeables.closeQuietly(is);
                }
            }
        }
        return sha256.equalsIgnoreCase(calculatedChecksum);
    }

    public abstract TextAppender appendChar(char ch, int count);

    public TextAppender appendFormattable(Addressable addressable) {
        // A null formattable is written as "(null)", matching how appendString treats a null
        // string.
        if (addressable == null) {
            StringBuilderLite builder = (StringBuilderLite) this;
            builder.append("(null)");
            return builder;
        }
        // A non-null formattable writes itself into this appender.
        addressable.appendTo(this);
        return this;
    }

    public abstract TextAppender appendLong(long value);

    public TextAppender appendObject(Object obj) {
        if (obj instanceof Addressable) {
            return appendFormattable((Addressable) obj);
        }
        // Other objects go through String.valueOf, so a null that is not a formattable becomes
        // "null" here rather than "(null)".
        String text = String.valueOf(obj);
        StringBuilderLite builder = (StringBuilderLite) this;
        builder.append(text);
        return builder;
    }

    public TextAppender appendString(String str) {
        String text = str == null ? "(null)" : str;
        StringBuilderLite builder = (StringBuilderLite) this;
        builder.append(text);
        return builder;
    }

    public abstract TextAppender appendChars(char[] chars, int start, int end);

    public abstract TextAppender appendRange(String str, int start, int end);

    public abstract TextAppender append(String str);
}
