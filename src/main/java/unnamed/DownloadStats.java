package unnamed;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The licence rules of a downloaded title and its first playback. values holds the download
 * ticket's rules by rule id ("1": minutes the title stays playable after its first playback);
 * firstPlaybackDate is when that time runs out, stored as text.
 */
public class DownloadStats implements Serializable {
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    public HashMap<String, String> values = new HashMap<>();
    public boolean firstPlaybackReported;
    public String firstPlaybackDate;

    public final Date dateOf(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public final String format(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }
}
