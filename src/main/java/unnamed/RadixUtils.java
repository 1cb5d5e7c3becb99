/*
 * Gathers unrelated static helpers. They include Guava-style argument, state, null and index
 * checks that throw with lenientFormat messages, and log calls passed to the shared LogUploader
 * while LogConfig.enabled is set. There is also a Segment pool capped at 64 KiB and guarded by the
 * RadixUtils class lock, plus a salted SHA-256 file hash in hex, Task submission and a blocking
 * await, progression end alignment, and a PCR reader for MPEG transport stream packets. initLogger
 * configures LogUploader once under its lock. The logger, video renderer and DCD listener
 * callbacks have empty bodies.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.cyneria.dcdsdk.DcdError;
import com.google.gson.JsonObject;
import com.obsalio.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Strings;
import androidx.media3.common.util.ParsableByteArray;
import io.reactivex.Single;
import kotlin.ranges.IntRange;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public class RadixUtils implements Logger5, DcdOutputOwner.DcdOutputListener, VideoRendererEventListener {

	/**
	 * Indexed by a 4-bit value from 0 to 15, so each byte becomes two lowercase hex characters in
	 * hashFileContent.
	 */
	public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

	public static Object taskLock = new Object();

	// for pool
	public static long poolBytes;
	/**
	 * Top of a stack of recycled Segments linked through prev. poolBytes adds 8192 for each pooled
	 * segment, and both fields change only inside recycle and obtain while holding the class lock.
	 */
	public static Segment poolHead;

	/**
	 * Covering both tests catches characters that only one of them accepts; for example, the
	 * non-breaking space U+00A0 is a space char but not Java whitespace.
	 */
	public static final boolean isSpaceOrWhitespace(final char ch) {
		return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
	}

	/**
	 * This is a position check, so index equal to size passes: with size 5, index 5 is returned
	 * and 6 throws.
	 */
	public static int checkIndex(int index, int size) {
		if (index < 0 || index > size) throw new IndexOutOfBoundsException(badPositionMessage(index, size, "index"));
		return index;
	}

	public static void checkArgument(final boolean assertion, final String messageTemplate, final long arg1) {
		if (!assertion) throw new IllegalArgumentException(Strings.lenientFormat(messageTemplate, arg1));
	}

	public static ClientSession sharedRequests;

	/**
	 * Does nothing while LogConfig.enabled is false. Otherwise it queues an "E" entry whose prefix
	 * comes from formatLogPrefix; logInfo and logWarning follow the same path with "I" and "W".
	 */
	public static void logError(String tag, String message) {
		if (LogConfig.enabled) {
			int pid = android.os.Process.myPid();
			int tid = android.os.Process.myTid();
			LogUploader.instance.enqueue(new LogEntry("E", formatLogPrefix(tag, pid, tid), message));
		}
	}

	public static void logInfo(String tag, String message) {
		if (LogConfig.enabled) {
			int pid = android.os.Process.myPid();
			int tid = android.os.Process.myTid();
			LogUploader.instance.enqueue(new LogEntry("I", formatLogPrefix(tag, pid, tid), message));
		}
	}

	/**
	 * Equal chars match at once. With ignoreCase, the uppercase forms are compared, and then their
	 * lowercase forms, which catches characters whose uppercase forms differ but share a lowercase
	 * form.
	 */
	public static final boolean charsMatch(char a, char b, boolean ignoreCase) {
		if (a == b) return true;
		if (!ignoreCase) return false;
		char aUpper = Character.toUpperCase(a);
		char bUpper = Character.toUpperCase(b);
		return aUpper == bUpper || Character.toLowerCase(aUpper) == Character.toLowerCase(bUpper);
	}

	/**
	 * A negative index is reported first, whatever the size. A negative size throws
	 * IllegalArgumentException instead of returning a message. Otherwise, for example, index 7
	 * with size 5 gives "index (7) must not be greater than size (5)".
	 */
	public static String badPositionMessage(int index, int size, String desc) {
		if (index < 0) return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
		if (size < 0) throw new IllegalArgumentException(CommonUtils.concatWithLong("negative size: ", size));
		return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
	}

	public static void checkArgument(final boolean assertion) {
		if (!assertion) throw new IllegalArgumentException();
	}

	/**
	 * Only an unlinked segment is accepted: a set prev or next throws. Shared segments are not
	 * pooled at all.
	 */
	public static void recycle(Segment segment) {
		if (segment.prev != null || segment.next != null) {
			throw new IllegalArgumentException();
		} else if (!segment.shared) {
			synchronized (RadixUtils.class) {
				long newByteCount = poolBytes + 8192L;
				// The cap of 65536 bytes holds eight 8192-byte segments; a segment that would
				// exceed it is not kept. pos and limit are zeroed so a reused segment starts
				// empty.
				if (newByteCount <= 65536L) {
					poolBytes = newByteCount;
					segment.prev = poolHead;
					segment.limit = 0;
					segment.pos = 0;
					poolHead = segment;
				}
			}
		}
	}

	/**
	 * A null stream is allowed, and a failure to close is swallowed.
	 */
	public static void closeQuietly(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException ignore) {
			}
		}
	}

	public static void closeQuietly(OutputStream os) {
		if (os != null) {
			try {
				os.close();
			} catch (IOException ignore) {
			}
		}
	}

	/**
	 * Failures inside the callable fail the returned task later. If Tasks.call itself throws while
	 * submitting, the exception is put on a fresh TaskCompletionSource and the already-failed task
	 * is returned instead.
	 */
	public static Task submitCallable(Callable callable) {
		ThreadPoolExecutor executor = TaskExecutors.instance.pool;
		TaskCompletionSource source = new TaskCompletionSource();
		try {
			return Tasks.call(executor, callable);
		} catch (Exception e) {
			source.setException(e);
		}
		return source.getTask();
	}

	public static void logWarning(String tag, String message) {
		if (LogConfig.enabled) {
			int pid = android.os.Process.myPid();
			int tid = android.os.Process.myTid();
			LogUploader.instance.enqueue(new LogEntry("W", formatLogPrefix(tag, pid, tid), message));
		}
	}

	public static void checkArgument(final boolean assertion, final String messageTemplate, final int arg1) {
		if (!assertion) throw new IllegalArgumentException(Strings.lenientFormat(messageTemplate, Integer.valueOf(arg1)));
	}

	public static void checkArgument(final boolean assertion, final Object errorMessage) {
		if (!assertion) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	public static String formatLogPrefix(String tag, int pid, int tid) {
		// Passes "(", pid, "|", tid and ")" to CommonUtils.buildFiveParts, then appends the tag to
		// the builder it returns.
		return CommonUtils.buildFiveParts("(", pid, "|", tid, ")").append(tag).toString();
	}

	public static void checkPositionIndexes(int start, int end, int size) {
		if (start < 0 || end < start || end > size) {
			// Picks one message. If start lies outside 0..size, the message names start; if end
			// does, it names end; otherwise end is below start. For example, start 3, end 2 and
			// size 5 give "end index (2) must not be less than start index (3)".
			throw new IndexOutOfBoundsException(start < 0 || start > size ? badPositionMessage(start, size, "start index") : end < 0 || end > size ? badPositionMessage(end, size, "end index") : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start));
		}
	}

	public static void checkState(final boolean expression, final Object errorMessage) {
		if (!expression) throw new IllegalStateException(String.valueOf(errorMessage));
	}

	public static Object awaitTask(Task task) throws ExecutionException, InterruptedException {
		// Waiting on the main looper would block the UI thread, so it is refused. Per Tasks.await,
		// a failed task surfaces as ExecutionException.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("await must not be called on the UI thread");
		} else {
			// Tasks.await returns a finished task's result at once, and otherwise waits for
			// success or failure.
			return Tasks.await(task);
		}
	}

	public static void checkState(final boolean expression, final String errorMessageTemplate, final int errorMessageArg) {
		if (!expression) {
			throw new IllegalStateException(Strings.lenientFormat(errorMessageTemplate, Integer.valueOf(errorMessageArg)));
		}
	}

	public static void checkState(final boolean expression, final String errorMessageTemplate, final Object errorMessageArg) {
		if (!expression) throw new IllegalStateException(Strings.lenientFormat(errorMessageTemplate, errorMessageArg));
	}

	/**
	 * Returns the argument so the check can wrap an expression inline.
	 */
	public static Object checkNotNull(final Object arg, final Object errorMessage) {
		if (arg == null) {
			throw new NullPointerException(String.valueOf(errorMessage));
		} else {
			return arg;
		}
	}

	/**
	 * Unlike checkIndex, size itself is out of range here, so the valid indexes are 0..size-1. For
	 * example, index 5 with size 5 gives "index (5) must be less than size (5)", and a negative
	 * size with a non-negative index throws IllegalArgumentException.
	 */
	public static int checkElementIndex(int index, int size) {
		if (index >= 0 && index < size) {
			return index;
		}
		String message;
		if (index >= 0) {
			if (size < 0) {
				throw new IllegalArgumentException(CommonUtils.concatWithLong("negative size: ", size));
			}
			message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
		} else {
			message = Strings.lenientFormat("%s (%s) must not be negative", "index", Integer.valueOf(index));
		}
		throw new IndexOutOfBoundsException(message);
	}

	// SHA-256 of the file's content followed by the salt, as lowercase hex
	public static String hashFileContent(String filePath, String salt) {
		String path = Assertions.resolvePath(filePath);
		File file = new File(path);
		byte[] saltB = salt.getBytes(Charset.forName("UTF-8"));
		byte[] content = null;
		String data;
		if (!file.exists()) {
			data = "file not exist";
			LoggerCall.log("LW", data);
		} else {
			// try-with-resources closes the stream on every path out of the block, including the
			// caught exceptions.
			try (InputStream is = new BufferedInputStream(new FileInputStream(file))) {
				MessageDigest md = MessageDigest.getInstance("SHA-256");
				byte[] buffer = new byte[8192];
				int len = is.read(buffer);
				int size = 0;
				while (len != -1) {
					md.update(buffer, 0, len);
					size += len;
					len = is.read(buffer);
				}
				// An empty file skips the digest, so content stays null and the method returns
				// null.
				if (size > 0) {
					int blocklen = 8192;
					if (saltB != null && saltB.length > 0) {
						// The salt goes in 8192-byte slices plus a remainder; for example, a
						// 20000-byte salt gives 2 full slices and 3616 bytes. An empty salt leaves
						// only the file content in the hash.
						int blocks = saltB.length / blocklen;
						for (int i = 0; i < blocks; i++)
							md.update(saltB, i * blocklen, blocklen);
						if (saltB.length % blocklen > 0)
							md.update(saltB, blocks * blocklen, saltB.length % blocklen);
					}
					content = md.digest();
				}
			} catch (NoSuchAlgorithmException nsae) {
				data = "NoSuchAlgorithmException.";
				LoggerCall.log("LW", data);
			} catch (FileNotFoundException fnfe) {
				data = "FileNotFoundException.";
				LoggerCall.log("LW", data);
			} catch (IOException ioe) {
				content = null;
				data = "IOException.";
				LoggerCall.log("LW", data);
			}
		}
		if (null == content || content.length <= 0) {
			return null;
		}
		int numArray = content.length;
		// Two hex characters per digest byte, so SHA-256's 32 bytes become 64 characters.
		char[] cArray = new char[numArray << 1];
		for (int i = 0, j = 0; i < numArray; i++) {
			cArray[j++] = HEX_DIGITS[(content[i] & 0xF0) >>> 4];
			cArray[j++] = HEX_DIGITS[content[i] & 0x0F];
		}
		return new String(cArray);
	}

	/**
	 * Accepts 2 to 36 inclusive; for example, 37 throws with a message naming the range.
	 */
	public static final int checkRadix(int radix) {
		if (!new IntRange(2, 36).contains(radix)) {
			throw new IllegalArgumentException(CommonUtils.buildThreeParts("radix ", radix, " was not in valid range ").append(new IntRange(2, 36)).toString());
		}
		return radix;
	}

	/**
	 * holder is either null, a single item or an ArrayList. The first item is stored bare, and the
	 * second creates a list of capacity 4 holding both. Callers must keep the returned value,
	 * because it changes type.
	 */
	public static final Object appendToList(Object holder, Object item) {
		if (holder == null) {
			holder = item;
		} else if (holder instanceof ArrayList) {
			((ArrayList) holder).add(item);
		} else {
			ArrayList arrayList = new ArrayList(4);
			arrayList.add(holder);
			arrayList.add(item);
			holder = arrayList;
		}
		return holder;
	}

	/**
	 * Returns the last value a progression from start by step reaches without passing end. For
	 * example, start 0, end 10, step 3 gives endMod 1, startMod 0 and diff 1, so the result is 9.
	 * For start 10, end 0, step -3, diff is 1 and the result is 1. An empty range returns end
	 * unchanged.
	 */
	public static final int alignToStep(int start, int end, int step) {
		if (step > 0) {
			if (start < end) {
				int endMod = end % step;
				// Java's % keeps the sign of the dividend, so adding step moves a negative
				// remainder into 0..step-1; for example, -7 % 3 is -1, which becomes 2.
				if (endMod < 0) {
					endMod += step;
				}
				int startMod = start % step;
				if (startMod < 0) {
					startMod += step;
				}
				int diff = (endMod - startMod) % step;
				if (diff < 0) {
					diff += step;
				}
				end -= diff;
			}
		} else if (step >= 0) {
			throw new IllegalArgumentException("Step is zero.");
		} else if (start > end) {
			int negStep = -step;
			int startMod = start % negStep;
			if (startMod < 0) {
				startMod += negStep;
			}
			int endMod = end % negStep;
			if (endMod < 0) {
				endMod += negStep;
			}
			int diff = (startMod - endMod) % negStep;
			if (diff < 0) {
				diff += negStep;
			}
			end += diff;
		}
		return end;
	}

	// Reads the PCR base of a transport stream packet
	public static long parseTimestamp(ParsableByteArray sectionData, int startOfPacket, int pid) {
		sectionData.setPosition(startOfPacket);
		// C.TIME_UNSET is the "no value" result. At least 5 bytes must remain: the 4-byte
		// header plus one length byte.
		if (sectionData.bytesLeft() < 5) return C.TIME_UNSET;
		int pidAndCounter = sectionData.readInt();
		// Bit 23 of the 4-byte header is the transport error indicator; a flagged packet gives no
		// timestamp.
		if ((8388608 & pidAndCounter) != 0) return C.TIME_UNSET;
		// The mask keeps bits 8 to 20, the 13-bit PID, which must equal the requested pid.
		if (((pidAndCounter & 2096896) >> 8) != pid) return C.TIME_UNSET;
		// Bit 5 marks an adaptation field. Its length byte must be at least 7, covering the flags
		// byte and six PCR bytes, and 7 bytes must remain.
		if ((pidAndCounter & 32) != 0) {
			if (sectionData.readUnsignedByte() >= 7 && sectionData.bytesLeft() >= 7) {
				boolean pcrFlagSet = false;
				if ((sectionData.readUnsignedByte() & 16) == 16) pcrFlagSet = true;
				if (pcrFlagSet) {
					byte[] pcrBytes = new byte[6];
					sectionData.readBytes(pcrBytes, 0, 6);
					// Builds the 33-bit PCR base: four whole bytes shifted left by 1, plus the top
					// bit of the fifth byte as the lowest bit.
					return ((long) (pcrBytes[0] & 255)) << 25 | ((long) (pcrBytes[1] & 255)) << 17 | ((long) (pcrBytes[2] & 255)) << 9 | ((long) (pcrBytes[3] & 255)) << 1 | ((long) (pcrBytes[4] & 255)) >> 7;
				}
			}
		}
		return C.TIME_UNSET;
	}

	/**
	 * Pops a pooled segment or allocates a new one when the pool is empty. Clearing prev and
	 * subtracting 8192 keep the stack and poolBytes consistent; recycle already zeroed pos and
	 * limit.
	 */
	public static Segment obtain() {
		Segment result;
		synchronized (RadixUtils.class) {
			if (poolHead == null) {
				result = new Segment();
			} else {
				result = poolHead;
				poolHead = poolHead.prev;
				result.prev = null;
				poolBytes -= 8192L;
			}
		}
		return result;
	}

	public static byte toByteChecked(long value) {
		// value >> 8 is 0 only for 0..255, and a negative value fails because the shift keeps the
		// sign. For example, 255 returns (byte) -1, while 256 throws "out of range: 256".
		checkArgument(value >> 8 == 0, "out of range: %s", value);
		return (byte) value;
	}

	public void applyScale(MediaChunkIterator track, float sx, float sy) {
		throw null;
	}

	public static void checkMainThread() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("Must be invoked from the main thread.");
		}
	}

	/**
	 * Does nothing for a null range, an empty label, or an uploader that is already draining.
	 * Setup copies the range's fields into the uploader and starts its worker thread as
	 * "LogWriteThread" if it is not running. draining then stays true, so later calls return
	 * without changes.
	 */
	public static void initLogger(TimedRange timedRange) {
		if (timedRange != null) {
			LogUploader uploader = LogUploader.instance;
			synchronized (LogUploader.LOCK) {
				if (!uploader.draining) {
					String label = timedRange.label;
					if (!TextUtils.isEmpty(label)) {
						uploader.endpoint = label;
						uploader.maxSizeMb = timedRange.count;
						uploader.maxFileCount = timedRange.offset;
						uploader.maxAgeDays = timedRange.length;
						uploader.writer = new LogConfig();
						try {
							if (!uploader.running) {
								uploader.running = true;
								uploader.worker.setName("LogWriteThread");
								uploader.worker.start();
							}
						} catch (Exception e) {
							uploader.running = false;
							uploader.draining = false;
						}
						uploader.draining = true;
					}
				}
			}
		}
	}

	public static RequestManager getImageRequests(Context context) {
		return Glide.with(context);
	}

	/**
	 * Sends the JSON body {"CmsContentId": contentId} through the service and returns its Single;
	 * nothing here subscribes to it.
	 */
	public Single requestCmsContent(String contentId) {
		JsonObject object = new JsonObject();
		object.addProperty("CmsContentId", contentId);
		return ApiClient.getService().getLiveSportDetail(object);
	}

	@Override
	public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {
	}

	@Override
	public void onVideoDecoderReleased(String decoderName) {
	}

	@Override
	public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
	}

	/**
	 * The instance logger methods discard their input, unlike the static logError, logInfo and
	 * logWarning, which forward to LogUploader.
	 */
	@Override
	public void debug(String tag, String message) {
	}

	@Override
	public void onVideoEnabled(DecoderCounters counters) {
	}

	@Override
	public void error(String tag, String message) {
	}

	@Override
	public void onVideoDisabled(DecoderCounters counters) {
	}

	@Override
	public void info(String tag, String message) {
	}

	@Override
	public void onDroppedFrames(int count, long elapsedMs) {
	}

	@Override
	public void onRenderedFirstFrame(Object output, long renderTimeMs) {
	}

	@Override
	public void onVideoSizeChanged(VideoSize videoSize) {
	}

	@Override
	public void onVideoCodecError(Exception error) {
	}

	@Override
	public void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
	}

	/**
	 * Both DCD output callbacks ignore their results, as do the video renderer callbacks above.
	 */
	@Override
	public void onSuccess(Object result) {
	}

	@Override
	public void onError(DcdError error) {
	}

	@Override
	public void warn(String tag, String message) {
	}

}
