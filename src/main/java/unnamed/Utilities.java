package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers of the older screens.
 */
public final class Utilities {

    /**
     * The URL slug of a title: lower case, accents and the dotless i dropped to plain letters,
     * every other run of characters a single hyphen ("Çocuk Dünyası" -> "cocuk-dunyasi").
     */
    public static String toSlug(String text) {
        String plain = Normalizer.normalize(text.replace('ı', 'i').replace('İ', 'I'), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }
}
