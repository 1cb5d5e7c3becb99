/*
 * Lazily builds one analytics reporter shared by every instance and forwards each event to it as a
 * maintenance event. In REPORT_ALWAYS mode it also turns off the reporter's OOBE check before each
 * send.
 */
package unnamed;

import android.content.Context;

import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

public final class HaEventReporter extends CredentialBase implements HACapability {

    public static HiAnalyticsReporter haReporter;

    public HaEventReporter(StringResolver resolver, ReportMode callback) {
        super(resolver.getName(), callback);
    }

    @Override
    public final void onEvent(Context context, String eventId, ReportParams params) {
        // The lock is on the class, not the instance, because haReporter is static and every
        // instance may race to create it.
        synchronized (HaEventReporter.class) {
            if (haReporter == null) {
                try {
                    haReporter = new HiAnalyticsReporter(
                            context, this.name, new CredentialBase.CredentialLogger());
                } catch (ParamException e) {
                    Logger3.logError(
                            "BaseReporter", "HaReporter instance exception: {0}", e.getMessage());
                    // Left null so the next event tries creation again; events that arrive while
                    // creation keeps failing are not sent.
                    haReporter = null;
                }
            }
            if (haReporter != null) {
                if (ReportMode.REPORT_ALWAYS == callback) {
                    Logger3.logInfo("BaseReporter", "set OobeCheckOff.");
                    haReporter.settings.oobeCheck = false;
                }
                haReporter.onEvent(context, params, HaEventType.HIANALYTICS_MAINTENANCE);
            }
        }
    }
}
