/*
 * Static helpers for byte arrays and numeric arrays, plus nested classes that pass calls straight
 * through to MediaMetadataRetriever and android.system.Os.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public final class ByteUtils {

    /**
     * Each byte becomes exactly two lowercase hex digits, so the result is twice the array's
     * length. %02x treats a negative byte as unsigned, so (byte) -1 gives "ff".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    /**
     * An int[] is widened element by element into a new long[], and signs are kept. A long[] is
     * returned as the same array, not a copy. Any other value, including null, yields null.
     */
    public static long[] toLongArray(Object value) {
        if (value instanceof int[]) {
            int[] arr = (int[]) value;
            long[] arr_long = new long[arr.length];
            for (int i = 0; i < arr.length; i++) {
                arr_long[i] = arr[i];
            }
            return arr_long;
        }
        if (value instanceof long[]) {
            return (long[]) value;
        }
        return null;
    }

    public static final class MediaRetrieverCompat {

        public static void setDataSource(MediaMetadataRetriever mmr, MediaDataSource ds) {
            mmr.setDataSource(ds);
        }
    }

    public static final class OsCompat {

        /**
         * Errors from the underlying system calls reach the caller as ErrnoException.
         */
        public static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }

        public static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
            return Os.dup(fd);
        }

        public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }
    }

    /**
     * A null signature gives false. An empty signature matches any prefix and gives true. Only the
     * first signature.length bytes of id3 are compared.
     */
    public static boolean startsWith(byte[] id3, byte[] signature) {
        if (signature == null) {
            return false;
        }
        if (id3.length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (id3[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
