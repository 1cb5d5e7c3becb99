/*
 * Wraps a list of locales behind one implementation chosen by platform level: API 24 and later use
 * the platform LocaleList, earlier levels use a legacy list. Equality, hashing and text form all
 * delegate to that implementation.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Helper for accessing features in {@link LocaleList}.
 */
public final class LocaleListCompat {

    public static final int DEFAULT_INDEX = 0;

    static {
        forLocales();
    }

    public final LocaleListImpl impl;

    public LocaleListCompat(LocaleListImpl impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLocales(Locale... locales) {
        // The platform LocaleList class first appeared in API 24, so older devices must take the
        // legacy path below.
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(
                    new LocaleListWrapper(LocaleListApi.create(locales)));
        }

        return new LocaleListCompat(new LegacyLocaleList(locales));
    }

    public static final class LocaleListApi {

        public static LocaleList create(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Both equals and hashCode delegate to impl, which keeps the two consistent with each
        // other.
        return obj instanceof LocaleListCompat
                && impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    public String toString() {
        return impl.toString();
    }
}
