/*
 * Stateless helpers for concatenating strings, filling builders and maps, and writing to the
 * Android log, plus a small integer mix and ratio. Each helper is independent; none keeps state
 * between calls. The two shared instances are cue listeners that discard every event.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.HashMap;
import java.util.List;

/**
 * Holds static string, logging and view helpers. Instances have no fields and serve only as a
 * cue listener that ignores events.
 */
public final class CommonUtils implements TextOutput {

    /**
     * Two distinct instances that behave identically; callers can register either one as a text
     * output that does nothing.
     */
    public static final  CommonUtils primary = new CommonUtils();
    public static final  CommonUtils secondary = new CommonUtils();
    /**
     * Inflates using the parent's context, but the view is attached to root, not parent, and only
     * when attachToRoot is true.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }


    /**
     * Both cue callbacks are deliberately empty, so any cues delivered here are dropped.
     */
    @Override
    public void onCues(List list) {
    }

    @Override
    public void onCues(CueGroup subtitleCues) {
    }

    public static String concatWithInts(String a, int b, String message, int code) {
        return a + b + message + code;
    }

    public static String concatWithLong(String a, long b) {
        return a + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendAndGet(StringBuilder sb, int a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder buildThreeParts(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder buildFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder buildFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * The map is the second argument, not the first. Each int value is boxed, and a later
     * duplicate key overwrites an earlier one, so k3 wins over k0 when they are equal.
     */
    public static void putEntries(int v0, HashMap map, String k0, int v1, String k1, int v2, String k2, int v3, String k3) {
        map.put(k0, v0);
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
    }

    /**
     * Mutates the caller's builder by appending the exception message, then logs msg followed by
     * the whole builder contents.
     */
    public static void logApiError(Exception ex, StringBuilder sb, String tag, String msg) {
        sb.append(ex.getMessage());
        Log.e(tag, msg + sb);
    }

    public static void logException(Exception ex, StringBuilder sb, String tag) {
        sb.append(ex.getMessage());
        Log.e(tag, sb.toString());
    }

    public static void logMessage(String msg, int code) {
        Log.d("CommonUtils", msg + code);
    }

    public static void appendThree(StringBuilder sb, String a, char b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void logThrowable(Throwable t, StringBuilder sb, String tag) {
        sb.append(t.getMessage());
        Log.w(tag, sb.toString());
    }

    /**
     * Multiplies before the integer division, so base 3, start 5, end 4 and offset 1 give 15 / 4 =
     * 3, plus 1, which is 4; an end of 0 throws ArithmeticException.
     */
    public static int computeRatio(int base, int start, int end, int offset) {
        return start * base / end + offset;
    }

    /**
     * The sum and the product wrap on int overflow instead of failing.
     */
    public static int hashMix(String key, int a, int b) {
        return b * (key.hashCode() + a);
    }

    /**
     * Passes silently only for null; any non-null value throws ClassCastException.
     */
    public static void rejectNonNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

}
