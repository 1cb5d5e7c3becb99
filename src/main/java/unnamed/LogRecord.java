/*
 * Holds one log entry: a level code, a tag that defaults to "Location", a creation time and a
 * message that callers build up through the public builder. toString renders a bracketed prefix of
 * time, level and tag, then a space and the message.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogRecord {
    public final StringBuilder message = new StringBuilder();
    public boolean motion_logged;
    public String tag = "Location";
    public long timestamp = 0;
    public int type;

    public LogRecord(int i, String str) {
        this.type = i;
        if (str != null) {
            this.tag = str;
        }
        this.timestamp = System.currentTimeMillis();
        // The constructor always sets this flag, so the [m] marker appears only if a caller clears
        // it later.
        this.motion_logged = true;
    }

    public final String getMessageText() {
        StringBuilder sb = new StringBuilder();
        sb.append(" ");
        sb.append(this.message.toString());
        return sb.toString();
    }

    public final StringBuilder appendPrefix(StringBuilder sb) {
        String str;
        // A new formatter is created on each call and uses the default locale, so timestamps are
        // printed in local time down to milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        sb.append('[');
        sb.append(simpleDateFormat.format(Long.valueOf(this.timestamp)));
        sb.append(' ');
        // Levels 3 to 6 print as D, I, W and E; any other value prints as its number, e.g. 7 gives
        // "7".
        switch (this.type) {
            case 3:
                str = "D";
                break;
            case 4:
                str = "I";
                break;
            case 5:
                str = "W";
                break;
            case 6:
                str = "E";
                break;
            default:
                str = String.valueOf(this.type);
                break;
        }
        sb.append(str);
        sb.append('/');
        sb.append(this.tag);
        sb.append(']');
        if (!this.motion_logged) {
            sb.append("[m]");
        }
        return sb;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        appendPrefix(sb);
        sb.append(' ');
        sb.append(this.message.toString());
        return sb.toString();
    }
}
