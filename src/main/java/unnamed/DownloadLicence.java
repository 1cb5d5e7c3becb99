package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Licence of a downloaded content as the download ticket gives it: begin and end dates as received
 * ("yyyy-MM-dd'T'HH:mm:ss"), the ticket's rules, and the content's own last showing date.
 * getState tells whether it may be played now. The rules are also its stats' values.
 */
public final class DownloadLicence extends DownloadStats {

    public final String beginDate;
    public final String endDate;
    public final HashMap<String, String> rules;
    public final Date expiryDate;

    public DownloadLicence(String beginDate, String endDate, HashMap<String, String> rules, Date expiryDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.rules = rules;
        this.values = rules;
        this.expiryDate = expiryDate;
    }

    /**
     * Unlicensed without readable dates or before the begin date, Expired after the end date or
     * the last showing date, else Valid.
     */
    public LicenceState getState() {
        Date begin = parse(beginDate);
        Date end = parse(endDate);
        if (begin == null || end == null) {
            return new LicenceState.Unlicensed();
        }
        Date now = new Date();
        if (now.after(end) || (expiryDate != null && now.after(expiryDate))) {
            return new LicenceState.Expired();
        }
        if (now.before(begin)) {
            return new LicenceState.Unlicensed();
        }
        return new LicenceState.Valid();
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public abstract static class LicenceState {
        /**
         * Text a download row shows under its title for this state; null shows none, and no state
         * that getState returns carries one.
         */
        public String message;

        public static final class Unlicensed extends LicenceState {
        }

        public static final class Valid extends LicenceState {
        }

        public static final class Expired extends LicenceState {
        }
    }
}
