package unnamed;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.io.File;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Its meaning depends on kind: 0 holds two live-data lists, 1 an EditText and its helper, 2 a
 * plain pair, 3 a polynomial over a GenericGF, and 5 a source name.
 */
public final class TextHelper {
    public static TextHelper instance;
    public Object first;
    public Object second;
    public int kind;

    /**
     * Creates the single instance lazily. The method and the inner block both lock the class.
     */
    public static synchronized TextHelper getInstance() {
        TextHelper textView;
        synchronized (TextHelper.class) {
            if (instance == null) {
                instance = new TextHelper();
            }
            textView = instance;
        }
        return textView;
    }

    public TextHelper() {
        this.kind = 0;
        this.first = new LoadStatusLiveData();
        this.second = new LoadStatusLiveData();
    }

    public final void addListener(ListAction listener) {
        ((LoadStatusLiveData) this.first).setValue(listener);
    }

    public final void addName(String name) {
        ((LoadStatusLiveData) this.second).setValue(name);
    }

    public final void addEntry(HasLifecycle lifecycle, Callback2 observer) {
        ((LoadStatusLiveData) this.first).put(lifecycle, observer);
    }

    /**
     * The arguments arrive second first, then first.
     */
    public TextHelper(Object secondValue, Object firstValue) {
        this.kind = 2;
        this.first = firstValue;
        this.second = secondValue;
    }

    public TextHelper(String message) {
        this((File) null, "Unspecified XML stream");
        this.kind = 5;
    }

    public TextHelper(File fileName, String sourceName) {
        this.kind = 5;
        this.first = null;
        this.second = "Unspecified XML stream";
    }

    /**
     * Coefficients run from the highest degree down. Leading zeros are stripped so degree equals
     * length - 1. Example: {0,0,3,1} becomes {3,1}. All zeros become {0}, and an empty array
     * throws.
     */
    public TextHelper(GenericGF field, int[] coefficients) {
        this.kind = 3;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.first = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength <= 1 || coefficients[0] != 0) {
            // The caller's array is kept as is, with no copy.
            this.second = coefficients;
            return;
        }
        int firstNonZero = 1;
        while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == coefficientsLength) {
            this.second = new int[]{0};
            return;
        }
        int[] trimmed = new int[(coefficientsLength - firstNonZero)];
        this.second = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    public final boolean isZero() {
        // Relies on the stripped form: only the zero polynomial starts with 0.
        return ((int[]) this.second)[0] == 0;
    }

    public final int getCoefficient(int degree) {
        // Degree 0 is the last element. For {3,1}, getCoefficient(1) is 3.
        return ((int[]) this.second)[((int[]) this.second).length - 1 - degree];
    }

    public final int getDegree() {
        return ((int[]) this.second).length - 1;
    }

    /**
     * Polynomials from different fields throw.
     */
    public final TextHelper add(TextHelper other) {
        if (((GenericGF) this.first).equals((GenericGF) other.first)) {
            if (isZero()) {
                return other;
            }
            if (other.isZero()) {
                return this;
            }
            int[] smallerCoefficients = (int[]) this.second;
            int[] largerCoefficients = (int[]) other.second;
            if (smallerCoefficients.length > largerCoefficients.length) {
                smallerCoefficients = (int[]) other.second;
                largerCoefficients = (int[]) this.second;
            }
            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            // The longer polynomial's extra high-degree terms are copied unchanged. Leading terms
            // that cancel are stripped again by the constructor.
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            int i = lengthDiff;
            while (i < largerCoefficients.length) {
                int index = i;
                // Addition in GF(2^n) is XOR
                sumDiff[index] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
                i = index + 1;
            }
            return new TextHelper((GenericGF) this.first, sumDiff);
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    public final TextHelper multiplyBy(int scalar) {
        // Zero returns the field's zero polynomial and one returns this, so neither allocates.
        if (scalar == 0) {
            return ((GenericGF) this.first).zero;
        }
        if (scalar == 1) {
            return this;
        }
        int size = ((int[]) this.second).length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = ((GenericGF) this.first).multiply(((int[]) this.second)[i], scalar);
        }
        return new TextHelper((GenericGF) this.first, product);
    }

    /**
     * For a == 0 this is the constant term, and for a == 1 the XOR of all coefficients. Otherwise
     * it uses Horner's rule: {3,1} gives 3*a ^ 1.
     */
    public final int evaluateAt(int a) {
        int i = 0;
        if (a == 0) {
            return getCoefficient(0);
        }
        int size = ((int[]) this.second).length;
        int result;
        if (a == 1) {
            result = 0;
            for (int coefficient : (int[]) this.second) {
                result ^= coefficient;
            }
            return result;
        }
        result = ((int[]) this.second)[0];
        for (i = 1; i < size; i++) {
            result = ((GenericGF) this.first).multiply(a, result) ^ ((int[]) this.second)[i];
        }
        return result;
    }

    public TextHelper(EditText textView) {
        this.kind = 1;
        this.first = textView;
        this.second = new EditTextHelper(textView);
    }

    /**
     * NumberKeyListener, an existing wrapper, and null pass through unwrapped.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return keyListener instanceof KeyListenerWrapper ? keyListener : keyListener == null ? null : keyListener instanceof NumberKeyListener ? keyListener : new KeyListenerWrapper(keyListener);
    }

    /**
     * Returns null for a null connection and never wraps an already wrapped one.
     */
    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper editTextHelper = (EditTextHelper) this.second;
        if (inputConnection == null) {
            return null;
        }
        EditTextHelper.Helper helper = editTextHelper.helper;
        if (inputConnection instanceof WrappedInputConnection) {
            return inputConnection;
        }
        return new WrappedInputConnection(helper.editText, inputConnection, editorInfo);
    }

    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        // Attribute index 14 defaults to true when absent. recycle runs in finally even if reading
        // throws.
        TypedArray array = ((EditText) this.first).getContext().obtainStyledAttributes(attrs, Assertions.EMOJI_ATTRS, defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            array.recycle();
        }
        setEnabled(enabled);
    }

    /**
     * Does nothing when the state is unchanged. On a change it drops any pending initCallback
     * under the write lock. Enabling also reapplies the current load state.
     */
    public final void setEnabled(boolean isEnabled) {
        TextWatcherHelper textWatcher = ((EditTextHelper) this.second).helper.textWatcher;
        if (textWatcher.enabled != isEnabled) {
            if (textWatcher.initCallback != null) {
                androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.a();
                TextWatcherHelper.LoadCallback initCallback = textWatcher.initCallback;
                Checks.checkNotNull(initCallback, "initCallback cannot be null");
                ((ReadWriteLock) emojiCompat.a).writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) emojiCompat.a).writeLock().unlock();
                }
            }
            textWatcher.enabled = isEnabled;
            if (isEnabled) {
                TextWatcherHelper.applyLoadState(textWatcher.editText, androidx.emoji2.text.c.a().b());
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                // Prints from the highest degree down, with each coefficient shown as a power of a
                // through logTable. Coefficient 1 is omitted except on the constant term: log 2 at
                // degree 1 prints "a^2x".
                StringBuilder result = new StringBuilder(getDegree() * 8);
                for (int degree = getDegree(); degree >= 0; degree--) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ");
                            coefficient = -coefficient;
                        } else if (result.length() > 0) {
                            result.append(" + ");
                        }
                        if (degree == 0 || coefficient != 1) {
                            GenericGF field = (GenericGF) this.first;
                            if (coefficient == 0) {
                                throw new IllegalArgumentException();
                            }
                            int alphaPower = field.logTable[coefficient];
                            if (alphaPower == 0) {
                                result.append('1');
                            } else if (alphaPower == 1) {
                                result.append('a');
                            } else {
                                result.append("a^");
                                result.append(alphaPower);
                            }
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x');
                            } else {
                                result.append("x^");
                                result.append(degree);
                            }
                        }
                    }
                }
                return result.toString();
            default:
                return super.toString();
        }
    }
}
