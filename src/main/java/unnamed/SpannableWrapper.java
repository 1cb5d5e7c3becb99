/*
 * Spannable that delegates reads to a wrapped text and, before the first span change, replaces
 * precomputed text with a SpannableString copy. On API 28 and up both PrecomputedText and
 * PrecomputedTextWrapper are copied, below it only the wrapper; setSpan and removeSpan then act on
 * that copy. Reads before the first change see the original.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.stream.IntStream;

public final class SpannableWrapper implements Spannable {
    /**
     * Marks that the check ran, whether or not a copy was made, so it happens at most once.
     */
    public boolean copied = false;
    public Spannable text;

    public SpannableWrapper(CharSequence text) {
        // A plain CharSequence is copied into a SpannableString at once; the Spannable overload
        // keeps the given text.
        this.text = new SpannableString(text);
    }

    public SpannableWrapper(Spannable text) {
        this.text = text;
    }

    public void copyIfNeeded() {
        if (copied) {
            return;
        }

        Spannable text = this.text;

        boolean needsCopy;
        // PrecomputedText exists only from API 28, so the checker naming it runs only there.
        if (Build.VERSION.SDK_INT < 28) {
            needsCopy = new DefaultChecker().needsCopy(text);
        } else {
            needsCopy = new PrecomputedChecker().needsCopy(text);
        }

        if (needsCopy) {
            text = new SpannableString(text);
        }

        copied = true;
        this.text = text;
    }

    @Override
    public IntStream chars() {
        return CharSequenceStreams.chars2(text);
    }

    @Override
    public IntStream codePoints() {
        return CharSequenceStreams.codePoints2(text);
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return text.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return text.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return text.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return text.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return text.nextSpanTransition(start, limit, type);
    }

    @Override
    public void removeSpan(Object what) {
        // Checking first means span edits go to the copy, leaving a precomputed source untouched.
        copyIfNeeded();
        text.removeSpan(what);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        copyIfNeeded();
        text.setSpan(what, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }

    public static final class CharSequenceStreams {

        public static IntStream chars2(CharSequence text) {
            return text.chars();
        }

        public static IntStream codePoints2(CharSequence text) {
            return text.codePoints();
        }

    }

    /**
     * Base rule: only PrecomputedTextWrapper needs a copy.
     */
    public static class DefaultChecker {
        public boolean needsCopy(CharSequence text) {
            if (text instanceof PrecomputedTextWrapper) {
                return true;
            }

            return false;
        }
    }

    /**
     * Adds PrecomputedText to the types that need a copy.
     */
    public static final class PrecomputedChecker extends DefaultChecker {

        @Override
        public boolean needsCopy(CharSequence text) {
            if (text instanceof PrecomputedText) {
                return true;
            }

            return super.needsCopy(text);
        }
    }

}
