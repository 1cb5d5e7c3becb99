/*
 * Wraps an android.os.LocaleList passed in as Object behind LocaleListInterface, delegating hash
 * and text to it and exposing its first locale.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface{

    public final LocaleList localeList;

    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList)localeList;
    }

    @Override
    public Object unwrap() {
        return localeList;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the wrapped lists; other must be a LocaleListInterface, or the cast throws.
        return localeList.equals(((LocaleListInterface)other).unwrap());
    }

    @Override
    public Locale get() {
        return localeList.get(0);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
