/*
 * Formats dates with the pattern "yy-MM-dd HH:mm:ss.SSS" in the default locale, keeping one
 * SimpleDateFormat per thread in a ThreadLocal map, because a SimpleDateFormat keeps mutable state
 * and must not be used from several threads at once.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TimestampFormatter {
    public static ThreadLocal<Map<String, SimpleDateFormat>> formatters = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        public final Map<String, SimpleDateFormat> initialValue() {
            return new HashMap(0);
        }
    };

    public static String format(Date date) {
        Map map = (Map) formatters.get();
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) map.get("yy-MM-dd HH:mm:ss.SSS");
        // Created on a thread's first call and reused afterwards; the locale is fixed at that
        // moment, so a later change of default locale does not reach that thread.
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            map.put("yy-MM-dd HH:mm:ss.SSS", simpleDateFormat);
        }
        return simpleDateFormat.format(date);
    }
}
