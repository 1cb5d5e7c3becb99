/*
 * A collection of runtime helpers behind one class that implements a resource transcoder and a
 * comparator. Its companion provides null checks whose exceptions have this class's frames cut
 * from their stack traces, collection-to-array conversion that grows or trims its result, and a
 * guarded millisecond clock. It also holds stack-trace and log-prefix formatting and small
 * comparison and validation utilities. The clock keeps its state in the companion fields
 * timeOffset, lastTime and lastReportedTime, and it reads and writes them only while holding
 * clockLock.
 */
package unnamed

import com.huawei.wisesecurity.kfs.exception.KfsValidationException
import java.nio.Buffer
import java.util.Arrays
import java.util.Objects

open class KotlinIntrinsics : ResultTranscoder, ValueComparator, ArrayConverter, ClockProvider {

    /**
     * Copies the decoded GIF data into a byte resource. The resource must hold a GifImageDrawable,
     * or the cast throws.
     */
    override fun transcode(resource: ResourceValue, options: TranscodeOptions): ResourceValue {
        val buffer = (resource.get() as GifImageDrawable).state.frameLoader.decoder.getData().asReadOnlyBuffer()
        val bufferRef = BufferUtils.bufferRef
        val slice: BufferUtils.ArraySlice?
        if (!buffer.isReadOnly && buffer.hasArray()) {
            val data = buffer.array()
            val arrayOffset = buffer.arrayOffset()
            val limit = buffer.limit()
            slice = BufferUtils.ArraySlice(data, arrayOffset, limit)
        } else {
            slice = null
        }
        val bytes: ByteArray
        // The backing array can be used directly only when it holds exactly the buffer's content
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.size) {
            bytes = buffer.array()
        } else {
            // Positioning a fresh view at 0 copies the bytes from 0 to limit, whatever the source
            // buffer's position is.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return BytesResource(bytes)
    }

    /**
     * Nulls sort before non-null values, and the same reference is equal to itself. Any other pair
     * is ordered by toString, so distinct objects with equal strings compare as 0.
     */
    override fun compare(first: Any?, second: Any?): Int {
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.toString().compareTo(second.toString())
    }

    companion object {
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val ratingBarAttrs = intArrayOf(com.cyneria.tod.mobil.R.attr.srb_clearRatingEnabled,
                com.cyneria.tod.mobil.R.attr.srb_clickable, com.cyneria.tod.mobil.R.attr.srb_drawableEmpty,
                com.cyneria.tod.mobil.R.attr.srb_drawableFilled, com.cyneria.tod.mobil.R.attr.srb_isIndicator,
                com.cyneria.tod.mobil.R.attr.srb_minimumStars, com.cyneria.tod.mobil.R.attr.srb_numStars,
                com.cyneria.tod.mobil.R.attr.srb_rating, com.cyneria.tod.mobil.R.attr.srb_scrollable,
                com.cyneria.tod.mobil.R.attr.srb_starHeight, com.cyneria.tod.mobil.R.attr.srb_starPadding,
                com.cyneria.tod.mobil.R.attr.srb_starWidth, com.cyneria.tod.mobil.R.attr.srb_stepSize)

        /**
         * Guards timeOffset, lastTime and lastReportedTime for currentTimeMillis.
         */
        @JvmField
        val clockLock = NamedLock("OctoSystem millis")

        /**
         * Added to the platform clock to produce the returned time. currentTimeMillis changes it
         * to keep results from going backwards.
         */
        @JvmField
        var timeOffset = 0L

        /**
         * The initial value marks that no time has been returned yet; the first call takes a
         * separate branch.
         */
        @JvmField
        var lastTime = 4611686018427387904L

        /**
         * The lastTime at which a backward jump was last reported, so the same stuck value is
         * reported once.
         */
        @JvmField
        var lastReportedTime = 0L

        /**
         * Fills the given array when it is large enough, otherwise a new array of the same
         * component type. When the iterator ends early, it null-terminates a reused array or trims
         * a new one. The iterator may yield more or fewer items than size says.
         */
        @JvmStatic
        fun toArrayInto(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            // For an empty collection, a non-empty array gets a null at index 0 to mark the end.
            if (size == 0) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (array.isNotEmpty()) {
                    array[0] = null
                }
                return array
            }
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // Grow by half, capped near the maximum array size
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Here next is below the array's size, so the slot exists for the terminating
                    // null.
                    if (result === array) {
                        array[next] = null
                        return array
                    }
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
        }

        /**
         * Returns platform time plus an offset, adjusted so results never decrease. Forward moves
         * up to 3600000 ms pass unreported, and larger ones are reported. Backward moves are held
         * at or pushed past the last value.
         */
        @JvmStatic
        fun currentTimeMillis(): Long {
            lateinit var clock: PlatformSupport
            var now = 0L
            var result = 0L
            var jump = 0L
            var severity = 0
            // The whole read, adjust and store sequence runs under the lock so concurrent callers
            // see ordered results.
            synchronized(clockLock) {
                Objects.requireNonNull(PlatformLoader.loaded)
                clock = Platform.instance
                now = clock.currentTimeMillis()
                val offset = timeOffset
                result = now + offset
                val last = lastTime
                jump = result - last
                // 15 is the reporting level for a large forward jump; the branches below lower it
                // to 0 or 12.
                severity = 15
                run adjust@{
                    if (jump >= 0L) {
                        if (jump <= 3600000L) {
                            severity = 0
                        }
                    } else if (last != 4611686018427387904L) {
                        // A backwards jump of about 2^32 ms is treated as a 32-bit clock wrap-around
                        if (jump > -4294967296L && jump < -4208567296L) {
                            val base = last - offset
                            // The wrap is accepted only when both the raw now and the last raw
                            // value fit in 32 bits, by signed round trip or by empty upper bits.
                            if (now == now.toInt().toLong() && base == base.toInt().toLong() || (now ushr 32) == 0L && (base ushr 32) == 0L) {
                                timeOffset = offset + 4294967296L
                                jump += 4294967296L
                                result += 4294967296L
                                if (jump > 3600000L) {
                                    return@adjust
                                }
                                severity = 0
                                return@adjust
                            }
                        }
                        // A backward jump below -2 ms is reported once per distinct lastTime.
                        // Repeats against the same stuck value stay silent.
                        if (lastReportedTime != last) {
                            if (jump < -2L) {
                                severity = 12
                            }
                            lastReportedTime = last
                        } else {
                            severity = 0
                        }
                        // For jumps of -100 to -1000 ms, the offset gains 1000. With last = 10000
                        // and result = 9500, the return is 10500. Larger jumps raise the offset by
                        // the gap and return last. Small ones return last unchanged.
                        if (jump < -100L) {
                            if (jump >= -1000L) {
                                timeOffset = offset + 1000L
                                result += 1000L
                            } else {
                                timeOffset = offset - jump
                                result = last
                            }
                        } else {
                            result = last
                        }
                    } else {
                        // On the first call the offset is set so the result is 1. With now = 5000,
                        // the offset becomes -4999, and a later now of 5010 returns 11.
                        timeOffset = 1L - result
                        jump = 0L
                        result = 1L
                        severity = 0
                    }
                }
                lastTime = result
            }
            // Reporting happens outside the lock and only for flagged jumps.
            if (severity != 0) {
                Objects.requireNonNull(PlatformLoader.loaded)
                val clockName = "${clock.getClockName()}"
                EventLog.report("$clockName (=$now) jumped ${TimeFormat.formatDuration(jump)}", severity or 0x1000, "OctoSys")
            }
            return result
        }

        @JvmStatic
        fun formatStackTrace(throwable: Throwable?): String {
            // Collects the platform's trace output and trailer into a string.
            val printer = StringPrinter()
            printStackTrace(printer, throwable)
            return printer.toString()
        }

        @JvmStatic
        fun printStackTrace(printer: TextPrinter, throwable: Throwable?) {
            Platform.instance.printStackTrace(printer, throwable)
            printer.write("(Deobfuscation file: android-sdk-1808080@v334.map)")
            printer.write(System.getProperty("line.separator"))
        }

        /**
         * Throws IllegalStateException, whereas the checkNotNull variants throw
         * NullPointerException.
         */
        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String?) {
            if (value == null) {
                val exception = IllegalStateException("$expression must not be null")
                // The trace is cut through the last frame of this class, so it starts at the
                // caller.
                sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                val exception = NullPointerException(message)
                sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String?) {
            if (value == null) {
                val exception = NullPointerException("$expression must not be null")
                sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkNotNullParameter(value: Any?, parameterName: String?) {
            if (value == null) {
                val exception = NullPointerException(createParameterIsNullExceptionMessage(parameterName))
                sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
                throw exception
            }
        }

        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, parameterName: String?) {
            if (value == null) {
                val exception = IllegalArgumentException(createParameterIsNullExceptionMessage(parameterName))
                sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
                throw exception
            }
        }

        /**
         * Builds a message such as "Parameter specified as non-null is null: method a.B.run,
         * parameter x" from the first frame after this class's frames.
         */
        @JvmStatic
        fun createParameterIsNullExceptionMessage(parameterName: String?): String {
            val stackTrace = Thread.currentThread().stackTrace
            val name = KotlinIntrinsics::class.java.name
            // Skip frames up to and through this class to reach the caller
            var index = 0
            while (stackTrace[index].className != name) {
                index++
            }
            while (stackTrace[index].className == name) {
                index++
            }
            val element = stackTrace[index]
            return "Parameter specified as non-null is null: method ${element.className}.${element.methodName}, parameter $parameterName"
        }

        @JvmStatic
        fun logTwice(value: Any?) {
            buildLogPrefix()
            value.toString()
            buildLogPrefix()
            value.toString()
        }

        @JvmStatic
        fun getSegment(value: Any?): ListSegment? {
            if (value === SegmentMarkers.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as ListSegment?
        }

        @JvmStatic
        fun buildLogPrefix(): String {
            val stackTrace = Throwable().stackTrace
            // Frame 0 is this method and frame 1 is its direct caller, so frame 2 is the code that
            // called the logging helper.
            val methodName = stackTrace[2].methodName
            val className = stackTrace[2].className
            val lineNumber = stackTrace[2].lineNumber
            return className.substring(className.lastIndexOf('.') + 1) + ": " + methodName + "() [" + lineNumber + "] - "
        }

        @JvmStatic
        fun sanitizeStackTrace(throwable: Throwable, className: String): Throwable {
            val stackTrace = throwable.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            for (index in 0 until length) {
                if (className == stackTrace[index].className) {
                    lastIndex = index
                }
            }
            throwable.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex + 1, length)
            return throwable
        }

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String?) {
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            sanitizeStackTrace(exception, KotlinIntrinsics::class.java.name)
            throw exception
        }

        /**
         * Works like toArrayInto without a caller array. Empty input returns the shared
         * EMPTY_ARRAY instead of a new array.
         */
        @JvmStatic
        fun toArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result = arrayOfNulls<Any?>(size)
                    var index = 0
                    while (true) {
                        val next = index + 1
                        result[index] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by half, capped near the maximum array size
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        index = next
                    }
                }
            }
            return EMPTY_ARRAY
        }

        @JvmStatic
        fun logDebug(value: Any?) {
            buildLogPrefix()
            value.toString()
        }

        /**
         * Null equals only null; otherwise the first value's equals decides.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            return if (first == null) second == null else first.equals(second)
        }

        @JvmStatic
        @Throws(KfsValidationException::class)
        fun validateRange(range: RangeConstraint) {
            val min = range.min()
            val max = range.max()
            if (min < 0) {
                throw KfsValidationException("min can't be negative")
            }
            if (max < 0) {
                throw KfsValidationException("max can't be negative")
            }
            if (max < min) {
                throw KfsValidationException("max should be bigger than min")
            }
        }

        @JvmStatic
        fun compareInts(first: Int, second: Int): Int {
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean {
            return value === SegmentMarkers.CLOSED
        }

        @JvmStatic
        fun throwUndefinedForReified() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        fun stringPlus(text: String?, value: Any?): String {
            return "$text$value"
        }
    }
}
