/*
 * Static helpers plus one comparator: sorting object arrays, comparing byte arrays, coroutine
 * undelivered-element handling and continuation reuse, reading text from readers and streams, a
 * shared 2048-byte log buffer that is reported when it fills, bit arithmetic and ViewModel lazy
 * creation. The log helpers share buffer and bufferCount, and every access to those fields in
 * appendLog is synchronized on lock. As a Comparator, an instance orders OrderedItem values by
 * their order field.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import com.cyneria.tod.mobil.R;
import com.google.common.primitives.ImmutableIntArray;
import com.google.gson.Gson;
import com.huawei.location.lite.common.report.ReportBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.reflect.KClass;

public final class CoreUtils implements Comparator, ObjectComparator, Marker {
    /**
     * Number of bytes currently stored in buffer, from 0 to 2048; appendLog only reads and changes
     * it while holding lock.
     */
    public static int bufferCount;
    /**
     * Monitor that guards buffer and bufferCount in appendLog.
     */
    public static final byte[] lock = new byte[0];
    /**
     * Log byte store. After each report it is replaced by a new 2048-byte array instead of being
     * cleared.
     */
    public static byte[] buffer = new byte[2048];
    /**
     * Attribute resource ids in a fixed order; code that reads attributes by position depends on
     * that order.
     */
    public static final int[] flexboxLayoutAttrs = {R.attr.alignContent, R.attr.alignItems, R.attr.dividerDrawable,
            R.attr.dividerDrawableHorizontal, R.attr.dividerDrawableVertical, R.attr.flexDirection, R.attr.flexWrap,
            R.attr.justifyContent, R.attr.maxLine, R.attr.showDivider, R.attr.showDividerHorizontal,
            R.attr.showDividerVertical};
    public static final int[] flexboxLayoutChildAttrs = {R.attr.layout_alignSelf, R.attr.layout_flexBasisPercent,
            R.attr.layout_flexGrow, R.attr.layout_flexShrink, R.attr.layout_maxHeight, R.attr.layout_maxWidth,
            R.attr.layout_minHeight, R.attr.layout_minWidth, R.attr.layout_order, R.attr.layout_wrapBefore};
    public static final int[] resizeModeAttrs = {R.attr.resize_mode};
    /**
     * Shared empty arrays, so callers can avoid allocating new zero-length arrays.
     */
    public static final Object[] emptyObjects = new Object[0];
    public static final byte[] emptyBytes = new byte[0];

    public CoreUtils() {}

    /**
     * Any SocketAddress that is not an InetSocketAddress throws ClassCastException. The raw
     * address bytes (4 for IPv4, 16 for IPv6) and the port are wrapped, and the resolved
     * InetAddress is kept on the IpAddress.
     */
    public static IpEndpoint fromSocketAddress(SocketAddress socketAddress) {
        InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
        Object endpointCompanion = IpEndpoint.Companion;
        InetAddress address = inetSocketAddress.getAddress();
        int port = inetSocketAddress.getPort();
        Object addressCompanion = IpAddress.Companion;
        byte[] addressBytes = address.getAddress();
        IpAddress ipAddress = new IpAddress(addressBytes, false);
        ipAddress.inetAddress = address;
        return new IpEndpoint(ipAddress, port);
    }

    /**
     * Hoare-style quicksort over the inclusive range from..to using ComparatorConstants.DEFAULT.
     * The array is sorted in place.
     */
    public static void quickSort(Object[] items, int from, int to) {
        ObjectComparator comparator = ComparatorConstants.DEFAULT;
        // + binds tighter than >>>, so this is (from + to) >>> 1. The unsigned shift keeps the
        // midpoint right even if the sum overflows, e.g. from 2, to 7 picks index 4.
        Object pivot = items[from + to >>> 1];
        int low = from;
        int high = to;
        while (true) {
            // low moves past items smaller than the pivot, then high moves back past items larger
            // than it, and the two out-of-place items are swapped.
            if (comparator.compare(items[low], pivot) >= 0) {
                while (comparator.compare(items[high], pivot) > 0) {
                    high--;
                }
                if (low <= high) {
                    Object swapped = items[low];
                    items[low] = items[high];
                    items[high] = swapped;
                    low++;
                    high--;
                }
                // When the indexes cross, the two sides are sorted separately. A side is only
                // sorted if it holds at least two items, which ends the recursion.
                if (low > high) {
                    if (from < high) {
                        quickSort(items, from, high);
                    }
                    if (low < to) {
                        quickSort(items, low, to);
                        return;
                    }
                    return;
                }
            } else {
                low++;
            }
        }
    }

    // Pushes every element onto a binary min-heap, then pops them back into the array in order.
    public static void heapSort(Object[] items, ObjectComparator comparator) {
        // Arrays with 0 or 1 items are left as they are. Larger ones are filled into a heap first,
        // then emptied in order.
        int length = items.length;
        if (items.length > 1) {
            Object[] heap = new Object[length <= 0 ? 1 : length];
            int index = 0;
            int heapSize = 0;
            while (true) {
                int end = 0 + length;
                // Once every item has been inserted, each position takes the heap's smallest item
                // in turn.
                if (index >= end) {
                    for (int position = 0; position < end; position++) {
                        Object smallest = null;
                        if (heapSize >= 1) {
                            smallest = heap[0];
                            heapSize--;
                            // Sift-down: the last heap item is taken out, and smaller children
                            // move up until that item fits.
                            Object last = heap[heapSize];
                            int parent = 0;
                            while (true) {
                                int child = parent * 2 + 1;
                                if (child >= heapSize) {
                                    break;
                                }
                                int rightChild = (parent + 1) * 2;
                                // The right child is picked when the left is not smaller, so on a
                                // tie the right child is the one compared.
                                if (rightChild < heapSize && comparator.compare(heap[child], heap[rightChild]) >= 0) {
                                    child = rightChild;
                                }
                                // Stops as soon as the moved item is no larger than the smaller
                                // child.
                                if (comparator.compare(last, heap[child]) <= 0) {
                                    break;
                                }
                                heap[parent] = heap[child];
                                parent = child;
                            }
                            heap[parent] = last;
                            // Clears the vacated slot so the heap array holds no extra reference
                            // to the moved item.
                            heap[heapSize] = null;
                        }
                        items[position] = smallest;
                    }
                    return;
                }
                Object item = items[index];
                int newSize = heapSize + 1;
                // Grows by about half plus one, e.g. 10 slots become 16.
                if (newSize > heap.length) {
                    Object[] grown = new Object[Math.max(newSize, heap.length * 3 / 2 + 1)];
                    System.arraycopy(heap, 0, grown, 0, heap.length);
                    heap = grown;
                }
                int parent;
                // Sift-up: the parent of slot k is (k - 1) / 2, e.g. slot 5's parent is slot 2.
                // Larger parents move down until the item is not smaller than its parent.
                for (; heapSize > 0; heapSize = parent) {
                    parent = (heapSize - 1) / 2;
                    if (comparator.compare(item, heap[parent]) >= 0) {
                        break;
                    }
                    heap[heapSize] = heap[parent];
                }
                heap[heapSize] = item;
                index++;
                heapSize = newSize;
            }
        }
    }

    /**
     * Two nulls, or the same array twice, are equal. One null or different lengths gives false
     * before any byte is checked.
     */
    public static boolean bytesEqual(byte[] first, byte[] second) {
        if (first == second) {
            return true;
        }
        int i = 0;
        if (first == null || second == null || first.length != second.length) {
            return false;
        }
        while (i < first.length) {
            if (first[i] != second[i]) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Compares only the first length bytes. Two nulls match and one null does not. Arrays of
     * different sizes match only if both hold at least length bytes, e.g. {1,2,3} and {1,2} with
     * length 2 give true.
     */
    public static boolean prefixEqual(byte[] first, byte[] second, int length) {
        if (first == null) {
            return second == null;
        }
        if (second == null) {
            return false;
        }
        if (first.length != second.length) {
            if (first.length < length || second.length < length) {
                return false;
            }
        }
        for (int i = 0; i < length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the handler and passes any failure to the context's coroutine exception handler instead
     * of throwing it to the caller.
     */
    public static final void callUndeliveredElement(UnaryFunction unaryFunction, Object obj, CoroutineContext coroutineContext) {
        UndeliveredElementException exception = callUndeliveredHandler(unaryFunction, obj, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(coroutineContext, exception);
        }
    }

    /**
     * Returns the given exception unchanged when the handler succeeds. On failure it wraps the
     * throwable in a new exception if none exists yet, or if the existing one's cause is that same
     * throwable; otherwise it adds the throwable as suppressed, so repeated failures collect on
     * one exception.
     */
    public static final UndeliveredElementException callUndeliveredHandler(UnaryFunction unaryFunction, Object obj, UndeliveredElementException undeliveredElementException) {
        try {
            unaryFunction.invoke(obj);
            return undeliveredElementException;
        } catch (Throwable throwable) {
            if (undeliveredElementException == null || undeliveredElementException.getCause() == throwable) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + obj, throwable);
            }
            AnalyticsTracker.addSuppressed(undeliveredElementException, throwable);
            return undeliveredElementException;
        }
    }

    // Claims a reusable continuation if one is parked, otherwise creates a fresh one.
    public static final CancellableContinuation tryResumeState(Continuation continuation) {
        // A continuation that is not a ReusableContinuation always gets a fresh
        // CancellableContinuation.
        if (!(continuation instanceof ReusableContinuation)) {
            return new CancellableContinuation<>(continuation, 1);
        }
        ReusableContinuation reusable = (ReusableContinuation) continuation;
        AtomicReferenceFieldUpdater reusableState = ReusableContinuation.REUSABLE_STATE;
        CancellableContinuation claimed;
        // A null state is marked claimed, and a fresh continuation is built. A parked
        // CancellableContinuation is claimed by compare-and-set. REUSABLE_CLAIMED or a Throwable
        // makes the loop read the state again. Any other value throws IllegalStateException.
        while (true) {
            Object state = reusableState.get(reusable);
            if (state != null) {
                if (state instanceof CancellableContinuation) {
                    AtomicReferenceFieldUpdater updater = ReusableContinuation.REUSABLE_STATE;
                    Symbol claimedMarker = DispatchedContinuationKt.REUSABLE_CLAIMED;
                    boolean swapped;
                    while (true) {
                        // Retries the swap only while the field still holds the same state. If
                        // another thread changed it, the outer loop reads it again.
                        if (updater.compareAndSet(reusable, state, claimedMarker)) {
                            swapped = true;
                            break;
                        }
                        if (updater.get(reusable) != state) {
                            swapped = false;
                            break;
                        }
                    }
                    if (swapped) {
                        claimed = (CancellableContinuation) state;
                        break;
                    }
                } else if (state != DispatchedContinuationKt.REUSABLE_CLAIMED && !(state instanceof Throwable)) {
                    throw new IllegalStateException(("Inconsistent state " + state).toString());
                }
            } else {
                ReusableContinuation.REUSABLE_STATE.set(reusable, DispatchedContinuationKt.REUSABLE_CLAIMED);
                claimed = null;
                break;
            }
        }
        // A claimed continuation is reused only if it is not completed with an idempotent resume
        // token. In that case its decision and state are reset to active. Otherwise it is detached
        // from its parent, and a fresh one is built below.
        if (claimed != null) {
            AtomicReferenceFieldUpdater stateUpdater = CancellableContinuation.STATE;
            Object state = stateUpdater.get(claimed);
            boolean reset;
            if (state instanceof CompletedContinuation && ((CompletedContinuation) state).idempotentResume != null) {
                claimed.detachChild();
                reset = false;
            } else {
                CancellableContinuation.DECISION.set(claimed, 536870911);
                stateUpdater.set(claimed, ActiveState.INSTANCE);
                reset = true;
            }
            if (reset) {
                return claimed;
            }
        }
        // Reached when nothing was parked, or when the parked continuation could not be reset.
        return new CancellableContinuation<>(continuation, 2);
    }

    /**
     * Reads 8192-char chunks until read returns a negative count, so an empty reader gives "". The
     * reader is not closed here. Any exception, IOException included, is rethrown unchecked
     * through sneakyThrow.
     */
    public static final String readAll(Reader reader) {
        try {
            StringWriter writer = new StringWriter();
            char[] chars = new char[8192];
            int read = reader.read(chars);
            while (read >= 0) {
                writer.write(chars, 0, read);
                read = reader.read(chars);
            }
            String text = writer.toString();
            Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
            return text;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Decodes as UTF-8 in 4096-char chunks. Closing the InputStreamReader at the end of the try
     * also closes the given stream.
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        String text;
        try (InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8"); StringWriter writer = new StringWriter()) {
            char[] chars = new char[4096];
            while (true) {
                int read = reader.read(chars);
                if (-1 == read) {
                    break;
                }
                writer.write(chars, 0, read);
            }
            text = writer.toString();
        }
        return text;
    }

    // Buffers log bytes; when the buffer would overflow, its content is reported first and the buffer is reset.
    public static void appendLog(String tag, byte[] bytes) {
        // One outer lock covers both the report and the append. The inner synchronized blocks
        // re-enter the same monitor, which Java allows.
        synchronized (lock) {
        // The + 1 triggers a report once the stored bytes plus the new ones exceed 2047, e.g. 2000
        // stored plus 48 new gives 2049 > 2048.
        if ((bytes.length + bufferCount) + 1 > 2048) {
            ReportBuilder reportBuilder = new ReportBuilder();
            reportBuilder.setTag(tag);
            String message = "";
            int count = bufferCount;
            if (count > 0) {
                try {
                    int end = count;
                    // Only the filled part is decoded, capped at 2048 bytes. If decoding fails,
                    // the message stays empty.
                    message = new String(buffer, 0, end > 2048 ? 2048 : end, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Logger2.warn("LogCache", "toString() UnsupportedEncodingException");
                }
            }
            reportBuilder.setErrorMessage(message);
            // When getReportChannel returns 200, the builder is serialized with Gson into a
            // ReportEvent with 7 and a bundle whose report_type is "event". Any other value sends
            // it through LocationReporter.
            if (AddressUtils.getReportChannel() == 200) {
                ReportEvent event = new ReportEvent(7);
                event.content = new Gson().toJson(reportBuilder);
                BaseBundle bundle = new Bundle();
                bundle.putString("report_type", "event");
                event.options = bundle;
                ((ReportDispatcher.Holder) null).tracker.track(event);
            } else {
                LocationReporter.getInstance().report(1, "Location_errorLogReport", reportBuilder.build());
            }
            synchronized (lock) {
                buffer = new byte[2048];
                bufferCount = 0;
            }
        }
        synchronized (lock) {
            int length = bytes.length;
            for (int i = 0; i < length; i++) {
                byte value = bytes[i];
                int count = bufferCount;
                // Bytes past 2048 are dropped. After a report, a 3000-byte input keeps only its
                // first 2048 bytes.
                if (count >= 0 && count < 2048) {
                    buffer[count] = value;
                    bufferCount = count + 1;
                }
            }
        }
        }
    }

    /**
     * Orders OrderedItem values by ascending order field. Explicit comparisons avoid the overflow
     * a subtraction would give, e.g. Integer.MIN_VALUE against 1.
     */
    @Override
    public int compare(Object o1, Object o2) {
        OrderedItem first = (OrderedItem) o1;
        OrderedItem second = (OrderedItem) o2;
        int firstOrder = first.order;
        int secondOrder = second.order;
        if (firstOrder < secondOrder) {
            return -1;
        }
        return firstOrder > secondOrder ? 1 : 0;
    }

    public CoreUtils(int[] values) {
        if (values != null) {
            ImmutableIntArray empty = ImmutableIntArray.of();
            if (values.length == 0) {
                ImmutableIntArray emptyCopy = ImmutableIntArray.of();
            } else {
                ImmutableIntArray.copyOf(Arrays.copyOf(values, values.length));
            }
        } else {
            ImmutableIntArray empty = ImmutableIntArray.of();
            ImmutableIntArray emptyCopy = ImmutableIntArray.of();
        }
    }

    // Index of the highest set bit, or -1 for zero.
    public static int highestBitIndex(int value) {
        // Binary search over the bits: each step shifts value left when its top 16, 8, 4 or 2 bits
        // are empty and adds that shift to shift. For 16 the shifts total 26, and the top bit is
        // still clear, so it returns 30 - 26 = 4. Negative values return 31.
        if (value == 0) {
            return -1;
        }
        int shift = 0;
        if ((~0xffff & value) == 0) {
            value <<= 16;
            shift = 16;
        }
        if ((~0xffffff & value) == 0) {
            shift |= 8;
            value <<= 8;
        }
        if ((0xf0000000 & value) == 0) {
            shift |= 4;
            value <<= 4;
        }
        if ((0xc0000000 & value) == 0) {
            shift |= 2;
            value <<= 2;
        }
        if ((value & 0x80000000) == 0) {
            return 30 - shift;
        }
        return 31 - shift;
    }

    /**
     * Calling getValue creates the ViewModel on first use. A value that is not a ViewModel throws
     * ClassCastException.
     */
    public static final ViewModel unwrapViewModel(Lazy lazy) {
        return (ViewModel) lazy.getValue();
    }

    public static final Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // Only the fragment is null-checked. ViewModelLazy takes the factory producer before the
        // extras producer, the reverse of this method's parameter order.
        return new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public static byte[] formatLogLine(String tag, String message) {
        // Builds a line "time|tag|message\r\n" in UTF-8, with local time in milliseconds. If
        // encoding fails, an empty array is returned.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
        byte[] bytes = new byte[0];
        try {
            bytes = (time + "|" + tag + "|" + message + "\r\n").getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger2.warn("LogCache", "putStr() UnsupportedEncodingException");
        }
        return bytes;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable escapes unchanged.
        // The declared return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
