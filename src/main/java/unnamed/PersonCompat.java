/*
 * Holds a person's fields as a plain mutable value built from a Builder, and PersonAdapter
 * converts between it and android.app.Person. fromAndroidPerson copies each field and turns the
 * platform icon into an IconCompat chosen by the type code from IconCompat.a.c. toAndroidPerson
 * copies the fields back and converts the icon with IconCompat.a.f. A null icon stays null in both
 * directions.
 */
package unnamed;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    /**
     * Has no setters; callers assign its public fields directly before passing it to the
     * PersonCompat constructor.
     */
    public static final class Builder {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean bot;
        public boolean important;
    }

    /**
     * Copies every field, so later changes to the builder do not affect this object.
     */
    public PersonCompat(Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.bot = builder.bot;
        this.important = builder.important;
    }

    public static final class PersonAdapter {
        public static PersonCompat fromAndroidPerson(Person person) {
            Builder builder = new Builder();
            builder.name = person.getName();
            Icon iconFrom = person.getIcon();
            IconCompat iconCompat = null;
            if (iconFrom != null) {
                Icon icon = person.getIcon();
                PorterDuff.Mode tintMode = IconCompat.k;
                Objects.requireNonNull(icon);
                int type = IconCompat.a.c(icon);
                // Type 2 is rebuilt through IconCompat.b from two values read off the platform
                // icon, while types 4 and 6 keep only the icon's URI as a string.
                if (type == 2) {
                    iconCompat = IconCompat.b(null, IconCompat.a.b(icon), IconCompat.a.a(icon));
                } else if (type == 4) {
                    Uri iconUri = IconCompat.a.d(icon);
                    // A null URI throws NullPointerException rather than producing an icon without
                    // a source.
                    Objects.requireNonNull(iconUri);
                    String uriString = iconUri.toString();
                    Objects.requireNonNull(uriString);
                    iconCompat = new IconCompat(4);
                    iconCompat.b_3 = uriString;
                } else if (type == 6) {
                    Uri iconUri = IconCompat.a.d(icon);
                    Objects.requireNonNull(iconUri);
                    String uriString = iconUri.toString();
                    Objects.requireNonNull(uriString);
                    iconCompat = new IconCompat(6);
                    iconCompat.b_3 = uriString;
                } else {
                    // Unknown icon types keep the platform icon as is
                    iconCompat = new IconCompat(-1);
                    iconCompat.b_3 = icon;
                }
            }
            builder.icon = iconCompat;
            builder.uri = person.getUri();
            builder.key = person.getKey();
            builder.bot = person.isBot();
            builder.important = person.isImportant();
            return new PersonCompat(builder);
        }

        /**
         * Icon conversion passes null as the second argument of IconCompat.a.f; every other field
         * is copied unchanged.
         */
        public static Person toAndroidPerson(PersonCompat person) {
            Person.Builder builder = new Person.Builder()
                    .setName(person.name);
            IconCompat iconCompat = person.icon;
            Icon icon = null;
            if (iconCompat != null) {
                icon = IconCompat.a.f(iconCompat, null);
            }

            return builder.setIcon(icon)
                    .setUri(person.uri)
                    .setKey(person.key)
                    .setBot(person.bot)
                    .setImportant(person.important).build();
        }
    }
}
