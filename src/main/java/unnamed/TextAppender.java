package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.media3.common.Metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Subclasses must be StringBuilderLite, because the shared append methods cast this to it. enqueue also
 * casts this to WorkManagerImpl.
 */
@SuppressLint({"AddedAbstractMethod"})
public abstract class TextAppender implements MetadataDecoder {
    public static final String[] sha2Algorithms = {"SHA-256", "SHA-384", "SHA-512"};
    // True only when the file's SHA-256 hex equals sha256, ignoring case. A null or empty sha256
    // is always false.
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
            // A missing or empty file skips hashing. The computed value stays empty and cannot
            // equal the non-empty sha256.
            if (isValidAlgorithm && file != null && file.exists() && (file.length() > 0L)) {
                FileInputStream is = null;
                try {
                    MessageDigest digest = MessageDigest.getInstance(algorithm);

                    is = new FileInputStream(file);
                    byte[] buf = new byte[8192];
                    boolean resA = false;
                    int num;
                    // Reads 8192-byte chunks, so large files are never held in memory at once.
                    while ((num = is.read(buf)) > 0) {
                        resA = true;
                        digest.update(buf, 0, num);
                    }
                    // Guards against reading no bytes, for example when the file was emptied after
                    // the length check.
                    if (resA) {
                        byte[] hash = digest.digest();
                        calculatedChecksum = AddressUtils.toHex(hash);
                    }

                } catch (NoSuchAlgorithmException e) {
                    // Errors are swallowed. The checksum stays empty and the method returns false.
                    e.getMessage();
                } catch (IOException e) {
                    e.getMessage();
                } finally {
                    // The stream is closed on every path, including after a read error.
                    Assertions.closeQuietly(is);
                }
            }
        }
        return sha256.equalsIgnoreCase(calculatedChecksum);
    }

    public abstract TextAppender appendChar(char ch, int count);

    public TextAppender appendFormattable(Addressable addressable) {
        // Null is written as "(null)" instead of failing.
        if (addressable == null) {
            StringBuilderLite builder = (StringBuilderLite) this;
            builder.appendString2("(null)");
            return builder;
        }
        addressable.appendTo(this);
        return this;
    }

    public abstract TextAppender appendLong(long value);

    public TextAppender appendObject(Object obj) {
        // Addressable objects format themselves. Others go through String.valueOf, so null gives
        // "null" here but "(null)" in appendString.
        if (obj instanceof Addressable) {
            return appendFormattable((Addressable) obj);
        }
        String text = String.valueOf(obj);
        StringBuilderLite builder = (StringBuilderLite) this;
        builder.appendString2(text);
        return builder;
    }

    public TextAppender appendString(String str) {
        String text = str == null ? "(null)" : str;
        StringBuilderLite builder = (StringBuilderLite) this;
        builder.appendString2(text);
        return builder;
    }

    public abstract TextAppender appendChars(char[] chars, int start, int end);

    public abstract TextAppender appendRange(String str, int start, int end);

    public abstract XmlNode createHeader();

    public abstract SyncTsComponent createBody();

    public abstract FooterWriter createFooter();

    public abstract FieldPath createTrailer();

    public abstract Category createSummary();

    public abstract SocketStreamManager createIndex();


    @Override
    public Metadata decode(TimestampedInputBuffer buffer) {
        ByteBuffer byteBuffer = buffer.data;
        Objects.requireNonNull(byteBuffer);

        // Decoders read the backing array directly, so the buffer must start at position 0 with an
        // array offset of 0. The check rejects anything else.
        Assertions2.checkArgument(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);
        return decodeBuffer(buffer, byteBuffer);
    }

    public abstract Metadata decodeBuffer(TimestampedInputBuffer buffer, ByteBuffer data);

    // This must be a WorkManagerImpl.
    public Operation enqueue(NamedRequest workRequest) {
        List<NamedRequest> list = Collections.singletonList(workRequest);
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkEnqueuer workEnqueuer = new WorkEnqueuer(workManagerImpl, list);
        // Work that is already enqueued is not run again. The warning path returns operation as it
        // stands.
        if (!workEnqueuer.alreadyEnqueued) {
            EnqueueAction action = new EnqueueAction(workEnqueuer);
            ((ExecutorDispatcher) workEnqueuer.taskHolder.dispatcher).execute2(action);
            // Taken from the action's future, so the caller can follow completion.
            workEnqueuer.operation = action.future;
        } else {
            Logger3 logger = Logger3.getInstance();
            String tag = WorkEnqueuer.TAG;
            String.format("Already enqueued work ids (%s)", TextUtils.join(", ", workEnqueuer.ids));
            logger.warning2();
        }
        return workEnqueuer.operation;
    }
}
