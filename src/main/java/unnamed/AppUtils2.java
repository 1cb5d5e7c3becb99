/*
 * Collects unrelated static helpers: Kotlin-style collection factories, Android theme and color
 * helpers, Base64 wrappers that turn failures into UcsException code 1005, lenient string
 * templating, and a formatter that renders a long in one of several units chosen by flag bits.
 * Most methods stand alone and keep no state. The only shared mutable state is the per-thread XYZ
 * buffer that isColorLight reuses. A few helpers build on each other: setOf and toSmallList hand
 * single elements to singletonSet and singletonList, both attribute resolvers go through
 * resolveTypedValue, and formatWithUnit calls itself to turn rate and speed units into plainer
 * ones.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.resources.MaterialAttributes;
import com.google.common.collect.Ordering;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.obsalio.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class AppUtils2 {
    public static volatile ResourceResolver cachedInstance;

    // isColorLight's XYZ buffer, one per thread.
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static final int[] elevationAttrs =
            new int[] {R.attr.elevation};

    /**
     * Returns a color int. A nonzero resourceId means the value referred to a color resource,
     * which ContextCompat resolves against the context. With no resource id, the color is held
     * inline in data.
     */
    public static int resolveTypedValue(Context context, TypedValue value) {
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }

        return value.data;
    }

    public static final Set setOf(Object... values) {
        Set set;
        // Empty input gives Kotlin's shared empty set and one element gives an immutable
        // singleton. Two or more go into a LinkedHashSet, which keeps first-insertion order and
        // drops duplicates, so setOf("a", "b", "a") has size 2.
        if (values.length > 0) {
            int length = values.length;
            if (length != 0) {
                int i = 0;
                if (length != 1) {
                    // mapCapacity sizes the backing table for all elements up front, so filling it
                    // does not trigger a rehash.
                    set = new LinkedHashSet<>(MapsKt.mapCapacity(values.length));
                    int count = values.length;
                    for (; i < count; i++) {
                        set.add(values[i]);
                    }
                } else {
                    set = singletonSet(values[0]);
                }
            } else {
                set = SetsKt.emptySet();
            }
        } else {
            set = SetsKt.emptySet();
        }
        return set;
    }

    public static void startCoroutine(Function2 block, Object receiver, Continuation completion) {
        try {
            // The coroutine is created suspended, wrapped by the interceptor from completion's
            // context, and resumed with Unit. The body therefore starts under that dispatcher and
            // reports its outcome to completion.
            DispatchedContinuationKt.resumeCancellableWith(
                    IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)),
                    Unit.INSTANCE,
                    null);
        } catch (Throwable e) {
            // If creating or dispatching throws, completion is first told of the failure so it is
            // not left waiting, and the throwable is then rethrown to the caller as well.
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }

    /**
     * Removes at most two leading dashes as one prefix: "--name" and "-name" both give "name", and
     * "---x" gives "-x". A string with no leading dash comes back unchanged, and null stays null.
     */
    public static String stripDashes(String s) {
        if (s == null) {
            return null;
        } else {
            return s.startsWith("--") ? s.substring(2, s.length()) :
                s.startsWith("-") ? s.substring(1, s.length()) : s;
        }
    }

    public static String colorToRgbaString(int color) {
        // Locale.ROOT keeps the decimal separator a dot on every device locale. Alpha is scaled to
        // 0..1 with three decimals, so 0x80FF0000 becomes rgba(255,0,0,0.502).
        return String.format(
            Locale.ROOT,
            "rgba(%d,%d,%d,%.3f)",
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.alpha(color) / 255.0);
    }

    /**
     * Picks a unit from the bits 0x800001e0 of flags and renders value in it; any combination not
     * listed falls to the plain number. The rate and speed cases recurse with flags rebuilt from
     * only the 0x200 bit (plus 0x100 for speed), so the inner call lands on a plainer unit.
     */
    public static String formatWithUnit(long value, int flags) {
        // Bit 0x200 selects the compact form of each unit.
        int compactFlag = flags & 0x200;
        // compact mirrors compactFlag as 0 or 1. compactFlag itself keeps the raw 0x200 bit so it
        // can be passed straight into the recursive calls.
        int compact;
        if (compactFlag != 0) {
            compact = 1;
        } else {
            compact = 0;
        }
        String sign = "-";
        String zero = "0";
        // In hex the case constants are 0x80000020, 0x80000040, 0x80000060, then 0x20, 0x40, 0x60,
        // 0x80, 0xA0, 0xE0, 0x100 and 0x180.
        switch (0x800001e0 & flags) {
            case -2147483616:
                // The recursive call carries only the compact bit, so its unit bits are zero and
                // it takes the default branch. The plain number is then suffixed with "/h".
                return new StringBuilder(String.valueOf(formatWithUnit(value, compactFlag))).append("/h").toString();
            case -2147483584:
                {
                    if (value < 0L) {
                        // Negative values are formatted as positive with a leading minus. The
                        // flags are kept, so the same case runs again.
                        return "-" + formatWithUnit(-value, flags);
                    }
                    // value is split into whole units of 60 and a remainder 0..59. The remainder
                    // becomes tenths (remainder / 6) and a leftover 0..5 that indexes a
                    // six-character digit string for a second decimal. For value 125: whole comes
                    // from 2, remainder 5, tenths 0, leftover 5.
                    int remainder = (int) (value % 60L);
                    String whole = DebugFormatter.formatTimestamp(value / 60L);
                    // In compact form, an exact multiple of 60 prints with no decimals and a
                    // remainder divisible by 6 prints one decimal. Every other case writes two
                    // decimals.
                    if (remainder == 0 && compact != 0) {
                        return new StringBuilder(String.valueOf(whole)).append("/m").toString();
                    }
                    int tenths = remainder / 6;
                    int rest = remainder % 6;
                    if (rest == 0 && compact != 0) {
                        return new StringBuilder(String.valueOf(whole)).append('.').append((char) (tenths + 48))
                                .append("/m").toString();
                    }
                    return new StringBuilder(String.valueOf(whole)).append('.').append((char) (tenths + 48))
                            .append("023578".charAt(rest)).append("/m").toString();
                }
            case -2147483552:
                // Multiplies by 5 before dividing by 18, so integer truncation happens only once,
                // at the end. The result goes through the 0x100 case, keeping the compact bit,
                // before "/s" is appended. Value 36 becomes 10, which that case writes with the
                // fraction .010, or .01 in compact form.
                return new StringBuilder(String.valueOf(formatWithUnit(value * 5L / 18L, compactFlag | 0x100)))
                        .append("/s").toString();
            case 32:
                {
                    String result;
                    // Compact form defers to ParsingHelpers.formatDuration. Otherwise
                    // appendLongValue writes into the appender and its return value decides the
                    // rest: zero adds "0 s", a negative result adds nothing more, and a positive
                    // one is split into date-time fields.
                    if (compact != 0) {
                        result = ParsingHelpers.formatDuration(value);
                    } else {
                        TextAppender appender = new StringBuilderLite(20);
                        long magnitude = ParsingHelpers.appendLongValue(appender, value);
                        if (magnitude <= 0L) {
                            if (magnitude == 0L) {
                                appender = appender.appendString("0 s");
                            }
                        } else {
                            IsoDateTime time = new IsoDateTime(magnitude);
                            String pattern;
                            // The first nonzero field among days, hours and minutes picks the
                            // pattern. Below one minute, the seconds count picks one of three
                            // millisecond-based patterns.
                            if (time.epochDay != 0) {
                                pattern = "D'd' HH:mm:ss.SSS";
                            } else if (time.hour != 0) {
                                pattern = "H:mm:ss.SSS";
                            } else if (time.minute != 0) {
                                pattern = "m'm' s.SSS's'";
                            } else {
                                byte seconds = time.second;
                                pattern = seconds == 0 ? "S 'ms'" : seconds < 10 ? "sSSS 'ms'" : "s.SSS 's'";
                            }
                            time.appendPattern(appender, pattern);
                        }
                        result = appender.toString();
                    }
                    return result;
                }
            case 64:
                if (compact != 0) {
                    // In compact form, the SI-formatted text gets "b/s" appended directly when it
                    // ends in a letter, and " b/s" when it ends otherwise. The long form always
                    // uses a space.
                    String text = DebugFormatter.formatWithSiPrefix(value);
                    if (Character.isLetter(text.charAt(text.length() - 1))) {
                        return new StringBuilder(text).append("b/s").toString();
                    }
                    return new StringBuilder(text).append(" b/s").toString();
                }
                return new StringBuilder(String.valueOf(DebugFormatter.formatTimestamp(value))).append(" b/s").toString();
            case 96:
                {
                    String text;
                    if (compact != 0) {
                        text = DebugFormatter.formatWithSiPrefix(value);
                    } else {
                        text = DebugFormatter.formatTimestamp(value);
                    }
                    // Text ending in a digit gets " B"; anything else, such as a trailing letter,
                    // gets "B" appended directly.
                    if (Character.isDigit(text.charAt(text.length() - 1))) {
                        return new StringBuilder(text).append(" B").toString();
                    }
                    return new StringBuilder(text).append('B').toString();
                }
            case 128:
                // Zero prints as a bare "0" with no percent sign.
                return value != 0L ? new StringBuilder(String.valueOf(value)).append(" %").toString() : zero;
            // Fixed-point percentage where 10000 units print as 1 %. Values outside 1000..1000000
            // that no compact rule catches fall back to the raw count with " ppm". The sign is
            // split off first so every branch below formats a positive magnitude.
            case 160:
                if (value == 0L) {
                    return "0";
                }
                if (value < 0L) {
                    value = -value;
                } else {
                    sign = "";
                }
                if (compact != 0) {
                    // Compact shortcuts: a multiple of 1000000 from 10000000 up prints with "/1".
                    // A multiple of 10000 prints whole percent, so 250000 gives "25 %". A multiple
                    // of 1000 prints one decimal, so 12000 gives 12 thousandths and "1.2 %".
                    if (value >= 10000000L && value % 1000000L == 0L) {
                        return new StringBuilder(sign).append(DebugFormatter.formatTimestamp(value / 1000000L))
                                .append("/1").toString();
                    }
                    if (value % 10000L == 0L) {
                        return new StringBuilder(sign).append(value / 10000L).append(" %").toString();
                    }
                    if (value % 1000L == 0L) {
                        long thousandths = value / 1000L;
                        return new StringBuilder(sign).append(thousandths / 10L).append(".").append(thousandths % 10L)
                                .append(" %").toString();
                    }
                }
                // Four decimal places: the integer part is value / 10000 and the last four digits
                // are left-padded to width four. "000".substring(len - 1) yields three zeros for a
                // one-digit fraction and none for four digits, so 10005 gives "1.0005 %" and 12345
                // gives "1.2345 %".
                if (value >= 1000L && value <= 1000000L) {
                    int intValue = (int) value;
                    String fraction = Integer.toString(intValue % 10000);
                    String padding = "000".substring(fraction.length() - 1);
                    // Compact form strips trailing zeros after the padding was chosen, so 10500
                    // gives fraction "500", padding "0" and "1.05 %". A lone "0" becomes empty,
                    // which ends the loop because "" no longer ends with "0".
                    if (compact != 0) {
                        while (fraction.endsWith("0")) {
                            int length = fraction.length();
                            if (length <= 1) {
                                fraction = "";
                                continue;
                            }
                            length--;
                            fraction = fraction.substring(0, length);
                        }
                    }
                    return new StringBuilder(sign).append(intValue / 10000).append(".").append(padding)
                            .append(fraction).append(" %").toString();
                }
                return new StringBuilder(sign).append(DebugFormatter.formatTimestamp(value)).append(" ppm").toString();
            case 224:
                {
                    String result;
                    // The compact form drops trailing zero parts: milliseconds appear only when
                    // nonzero, then seconds only when nonzero, and just the date when hour and
                    // minute are both zero.
                    if (compact != 0) {
                        StringBuilderLite builder = new StringBuilderLite(24);
                        IsoDateTime time = new IsoDateTime(value);
                        time.appendPattern(builder, time.millisecond != 0 ? "yyyy-MM-dd HH:mm:ss.SSS"
                                : time.second != 0 ? "yyyy-MM-dd HH:mm:ss"
                                : time.hour == 0 && time.minute == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
                        result = builder.toString();
                    } else {
                        result = ParsingHelpers.formatTimestamp(value);
                    }
                    return result;
                }
            case 256:
                {
                    // Fixed-point value in thousandths. value / 1000 is the integer part and value
                    // % 1000 the fraction; the minus sign is written by hand after negating.
                    if (value == 0L) {
                        return "0";
                    }
                    StringBuilderLite builder = new StringBuilderLite(32);
                    if (value < 0L) {
                        value = -value;
                        builder.appendChar('-');
                    }
                    int millis = (int) (value % 1000L);
                    long whole = value / 1000L;
                    // The compact whole-number form is used only when there is no fraction, so it
                    // is never followed by a decimal part.
                    if (compact != 0 && millis == 0) {
                        builder.appendString(DebugFormatter.formatWithSiPrefix(whole));
                    } else {
                        builder.appendString(DebugFormatter.formatTimestamp(whole));
                    }
                    if (millis != 0) {
                        builder.appendChar('.');
                        // Compact form trims trailing fraction zeros, so 1500 gives "1.5" and a
                        // remainder of 50 gives ".05". Otherwise the fraction is zero-padded to
                        // three digits, so a remainder of 50 gives ".050" and 5 gives ".005".
                        if (compact != 0 && millis % 10 == 0) {
                            if (millis % 100 != 0) {
                                if (millis < 100) {
                                    builder.appendChar('0');
                                }
                                builder.appendInt(millis / 10);
                            } else {
                                builder.appendInt(millis / 100);
                            }
                        } else {
                            if (millis < 100) {
                                builder.appendChar('0');
                            }
                            if (millis < 10) {
                                builder.appendChar('0');
                            }
                            builder.appendInt(millis);
                        }
                    }
                    return builder.toString();
                }
            case 384:
                return value != 0L ? new StringBuilder(String.valueOf(value)).append(" permille").toString() : zero;
            default:
                // Plain number: formatWithSiPrefix when compact, else formatTimestamp, both on the
                // raw value.
                if (compact != 0) {
                    return DebugFormatter.formatWithSiPrefix(value);
                }
                return DebugFormatter.formatTimestamp(value);
        }
    }

    public static StringBuilder createBuilder(String value) {
        return CommonUtils.newBuilder(value);
    }

    public static final void requirePositiveParallelism(int parallelism) {
        // Throws for zero and negatives; 1 and above pass.
        if ((parallelism < 1 ? 0 : 1) == 0) {
            String message = MediaPlaybackHelper.concat("Expected positive parallelism level, but got ", parallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final CreationExtras defaultCreationExtras(ViewModelStoreOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        CreationExtras extras;
        // Owners that supply a default factory also supply their extras; any other owner gets the
        // shared empty extras. The not-null check turns a null result from the owner into an
        // immediate NullPointerException.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            extras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "{\n        owner.defaultV\u2026ModelCreationExtras\n    }");
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }

    public static int resolveIntAttr(Context context, int attr, int fallbackAttr) {
        // When the theme lacks attr, the third argument is returned as the color itself; it is not
        // resolved as an attribute.
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value != null) {
            return resolveTypedValue(context, value);
        }
        return fallbackAttr;
    }

    public static int resolveViewAttr(View view, int attr) {
        // Resolves attr from the view's own context and passes the view's canonical class name
        // along to resolveRequiredAttribute. The returned value is then converted by
        // resolveTypedValue.
        return resolveTypedValue(view.getContext(),
                ThemeBooleanUtils.resolveRequiredAttribute(view.getContext(), attr, view.getClass().getCanonicalName()));
    }

    public static final Class toJavaClass(KClass type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // The cast requires the KClass to be backed by ClassBasedDeclarationContainer; any other
        // implementation throws ClassCastException.
        Class javaClass = ((ClassBasedDeclarationContainer) type).getJClass();
        // Non-primitive classes come back unchanged. A primitive gets its wrapper, for example
        // Integer.class for int, so the result can be used where an object type is needed.
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // Map primitive classes to their boxed counterparts.
        switch (javaClass.getName()) {
            case "double":
                javaClass = Double.class;
                break;
            case "int":
                javaClass = Integer.class;
                break;
            case "byte":
                javaClass = Byte.class;
                break;
            case "char":
                javaClass = Character.class;
                break;
            case "long":
                javaClass = Long.class;
                break;
            case "void":
                javaClass = Void.class;
                break;
            case "boolean":
                javaClass = Boolean.class;
                break;
            case "float":
                javaClass = Float.class;
                break;
            case "short":
                javaClass = Short.class;
                break;
            default:
                break;
        }
        return javaClass;
    }

    /**
     * A SortedSet with a null comparator uses natural ordering, so it is compared as
     * Ordering.natural(). Any other unsorted iterable gives false.
     */
    public static boolean hasSameComparator(Comparator comparator, Iterable iterable) {
        // A null argument throws NullPointerException before any type check.
        Objects.requireNonNull(comparator);
        Objects.requireNonNull(iterable);
        Comparator otherComparator;
        if (iterable instanceof SortedSet) {
            otherComparator = ((SortedSet) iterable).comparator();
            if (otherComparator == null) {
                otherComparator = Ordering.natural();
            }
        } else {
            if (!(iterable instanceof SortedCollectionView)) {
                return false;
            }
            otherComparator = ((SortedCollectionView) iterable).comparator();
        }
        // The comparison uses Comparator.equals, so two distinct comparator objects with the same
        // ordering compare unequal unless their class overrides equals.
        return comparator.equals(otherComparator);
    }

    public static boolean isColorLight(int color) {
        // Zero, which is fully transparent black, is reported as not light without any
        // computation. Opaque black 0xFF000000 takes the full path and gets luminance 0.
        if (color == 0) return false;

        ThreadLocal<double[]> TEMP_ARRAY = AppUtils2.TEMP_ARRAY;
        // The buffer is created once per thread and then reused, so repeated calls on one thread
        // allocate nothing.
        double[] outXyz = TEMP_ARRAY.get();
        if (outXyz == null) {
            outXyz = new double[3];
            TEMP_ARRAY.set(outXyz);
        }

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        } else {
            // Each 0..255 channel is normalized and linearized with the sRGB transfer curve: small
            // values are divided by 12.92 and the rest use the 2.4 power, so 128 maps to about
            // 0.216.
            double sr = (double)r / 255.0;
            sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
            double sg = (double)g / 255.0;
            sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
            double sb = (double)b / 255.0;
            sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);

            // Linear RGB to CIE XYZ scaled to 0..100; only Y, the luminance row, feeds the result.
            outXyz[0] = 100.0 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb);
            outXyz[1] = 100.0 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb);
            outXyz[2] = 100.0 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb);
        }
        // Light means relative luminance above one half. White gives Y 100, so 1.0 and true;
        // mid-grey 0xFF808080 gives about 21.6, so false. Alpha plays no part in the test.
        return outXyz[1] / 100.0 > 0.5;
    }

    public static int applyAlphaFactor(int color, int alpha, float factor) {
        // The second argument is a color whose own alpha is multiplied by factor and rounded; that
        // color is then composited over color. An overlay alpha of 200 with factor 0.5 becomes 100
        // before blending.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(alpha, Math.round((float)Color.alpha(alpha) * factor)), color);
    }

    public static String formatLenient(String template, Object... args) {
        int argIndex = 0;
        // Each argument is first replaced by its string form, overwriting the caller's args array
        // in place. Null becomes "null". A toString that throws is logged and replaced by a marker
        // naming the object's class, identity hash and exception class, so a bad argument never
        // makes formatting fail.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = arg;
        }
        int length = template.length();
        // Pre-sizes the builder for the template plus 16 characters per argument.
        int capacity = args.length * 16 + length;
        StringBuilder builder = new StringBuilder(capacity);
        int templateStart = 0;
        for (; argIndex < args.length; argIndex++) {
            // "%s" markers are filled strictly left to right. A template with more markers than
            // arguments keeps the extra markers as literal text. Template "a %s b" with arguments
            // 1 and 2 gives "a 1 b [2]".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // Append any arguments left without a placeholder in square brackets.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static final List listOf(Object... values) {
        List list;
        if (values.length > 0) {
            // Arrays.asList makes the list fixed-size and writes through to the caller's array;
            // empty input gives Kotlin's shared empty list instead.
            list = Arrays.asList(values);
            Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        } else {
            list = CollectionsKt.emptyList();
        }

        return list;
    }

    public static String interleave(String first, String second) {
        int diff = first.length() - second.length();
        String errorMsg = "Invalid input received";

        // first must be as long as second or exactly one character longer, else
        // IllegalArgumentException. Characters alternate starting from first, so "ace" and "bd"
        // give "abcde".
        if (!(diff >= 0 && diff <= 1)) {
            throw (new IllegalArgumentException(errorMsg));
        } else {
            int capacity = first.length() + second.length();
            StringBuilder stringBuilder = new StringBuilder(capacity);
            for (int i = 0; i < first.length(); i++) {
                stringBuilder.append(first.charAt(i));
                if(second.length() > i) {
                    stringBuilder.append(second.charAt(i));
                }
            }
            return stringBuilder.toString();
        }
    }

    public static final int nextIntInRange(Random random, IntRange range) {
        Intrinsics.checkNotNullParameter(range, "range");
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        int last = range.getLast();
        int result;
        // Random.nextInt(from, until) excludes until, so the inclusive last is raised by one;
        // range 1..6 calls nextInt(1, 7).
        if (last < Integer.MAX_VALUE) {
            int first = range.getFirst();
            last++;
            result = random.nextInt(first, last);
        } else {
            // When last is Integer.MAX_VALUE, raising it would overflow. The range is instead
            // shifted down one and the result shifted back up. A range that also starts at
            // Integer.MIN_VALUE covers every int, so plain nextInt() is used.
            int first = range.getFirst();
            if (first > Integer.MIN_VALUE) {
                first--;
                result = random.nextInt(first, last) + 1;
            } else {
                result = random.nextInt();
            }
        }
        return result;
    }

    public static final List toSmallList(List list) {
        // Sizes 0 and 1 are swapped for immutable replacements; any larger list is returned as the
        // same instance.
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = singletonList(list.get(0));
            }
        } else {
            list = CollectionsKt.emptyList();
        }

        return list;
    }

    public static final <T> Set<T> singletonSet(T element) {
        Set<T> set = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        return set;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final Random toLongRange(int seed) {
        // Repeatable: the same seed gives the same sequence.
        return RandomKt.Random(seed);
    }

    public static final ArrayList arrayListOf(Object... values) {
        // Copies the values into a new mutable ArrayList, so later changes leave the caller's
        // array untouched.
        return values.length == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values));
    }

    public static byte[] base64DecodeBytes(String value, int flags) throws UcsException {
        // Null decodes to an empty array instead of failing. Malformed input, which Base64.decode
        // rejects with IllegalArgumentException, is rethrown as UcsException code 1005 without the
        // original exception attached.
        if (value == null) {
            return new byte[0];
        } else {
            try {
                return Base64.decode(value, flags);
            } catch (Exception exception) {
                throw new UcsException(1005L, "base64 decode error");
            }
        }
    }

    public static String base64DecodeToString(String value) throws UcsException {
        // Null gives an empty string. The decoded bytes are read as UTF-8 using the default Base64
        // flags, and errors are wrapped as in base64DecodeBytes.
        if (value == null) {
            return "";
        }

        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            throw new UcsException(1005L, "base64 decode to string error");
        }
    }

    public static String base64EncodeToString(byte[] value, int type) throws UcsException {
        // Unlike the decoders, null input here is an error, reported with the same code 1005.
        if (value == null) {
            throw new UcsException(1005L, "base64 encodeToString error: data is null");
        }

        try {
            return Base64.encodeToString(value, type);
        } catch (Exception exception) {
            throw new UcsException(1005L, "base64 encodeToString error");
        }
    }

    public static String buildSelector(String selector) {
        // Matches elements carrying the class and all their descendants: "note" gives ".note,.note
        // *". selector is inserted as is, without escaping.
        return "." + selector + ",." + selector + " *";
    }

    public static final IntRange getIndices(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        // An empty collection gives 0..-1, an empty range, so iterating it does nothing;
        // getLastIndex likewise returns -1 for an empty list.
        return new IntRange(0, collection.size() - 1);
    }

    public static final int getLastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    public static boolean hasInputType(EditText editText) {
        // Input type 0 is InputType.TYPE_NULL, the value used for a field with no text input type.
        return editText.getInputType() != 0;
    }

    public static final <T> List<T> singletonList(T element) {
        List<T> list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    public static final List mutableListOf(Object... values) {
        // Same result as arrayListOf: a fresh mutable copy, independent of the array.
        return values.length == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(values));
    }
}
