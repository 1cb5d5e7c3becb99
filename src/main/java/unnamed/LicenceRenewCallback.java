package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion of the licence renewal that a download row with an expired licence starts: a
 * failure is logged; on success the download manager's listeners reload the rows.
 */
public final class LicenceRenewCallback implements Function1<Exception, Unit> {

    public static final LicenceRenewCallback INSTANCE = new LicenceRenewCallback();

    @Override
    public Unit invoke(Exception exception) {
        if (exception != null) {
            Log.w("DownloadsAdapter", "licence renewal failed", exception);
        }
        return Unit.INSTANCE;
    }
}
