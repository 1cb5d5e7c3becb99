/*
 * One holder class used in three ways, chosen by the constructor: a lazily created shared instance
 * wrapping two LoadStatusLiveData objects that callers set and observe, a plain two-value pair,
 * and a source-name record. The live-data methods cast first and second, so they throw
 * ClassCastException unless those fields hold LoadStatusLiveData, as the no-argument constructor
 * sets.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.io.File;

/**
 * Its meaning depends on kind: 0 holds two live-data lists, 2 a plain pair and 5 a source name.
 */
public final class TextHelper {
    public static TextHelper instance;
    public Object first;
    public Object second;
    public int kind;

    /**
     * The method and the inner block both hold the TextHelper.class lock, so at most one shared
     * instance is created; later calls return it.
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

    /**
     * setValue replaces the current value rather than appending to it.
     */
    public final void addListener(ListAction listener) {
        ((LoadStatusLiveData) this.first).setValue(listener);
    }

    public final void addName(String name) {
        ((LoadStatusLiveData) this.second).setValue(name);
    }

    /**
     * Registers an observer of first, the value that addListener sets, tied to the given lifecycle
     * owner.
     */
    public final void addEntry(LifecycleOwner lifecycle, Observer observer) {
        ((LoadStatusLiveData) this.first).observe(lifecycle, observer);
    }

    /**
     * Arguments are stored crosswise: the first parameter lands in second.
     */
    public TextHelper(Object secondValue, Object firstValue) {
        this.kind = 2;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * The message argument is not stored; the source name is always "Unspecified XML stream".
     */
    public TextHelper(String message) {
        this((File) null, "Unspecified XML stream");
        this.kind = 5;
    }

    /**
     * fileName is not kept, and first stays null.
     */
    public TextHelper(File fileName, String sourceName) {
        this.kind = 5;
        this.first = null;
        this.second = sourceName;
    }
}
