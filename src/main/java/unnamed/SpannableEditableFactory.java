/*
 * Editable factory that builds WatchedSpannableBuilder instances when the hidden DynamicLayout
 * ChangeWatcher class can be loaded, and the platform's default editables otherwise.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.Editable;

public final class SpannableEditableFactory extends Editable.Factory {
    public static volatile SpannableEditableFactory instance;
    public static final Object lock = new Object();

    public static Class<?> changeWatcherClass;

    @SuppressLint("PrivateApi")
    public SpannableEditableFactory() {
        try {
            // A failed lookup is swallowed and leaves the class null, so newEditable falls back to
            // the default; each construction repeats the lookup into the shared static field.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpannableEditableFactory.class.getClassLoader());
        } catch (Throwable ignore) {
        }
    }

    @Override
    public final Editable newEditable(CharSequence source) {
        if (changeWatcherClass != null) {
            return new WatchedSpannableBuilder(changeWatcherClass, source);
        } else {
            return super.newEditable(source);
        }
    }
}
