/*
 * Sends report events to an analytics instance built for a collect URL. The constructor rejects an
 * empty URL, logs it, creates the property reader and builds the instance. onEvent then decides
 * whether user-experience reporting is on and, if so, forwards the event's category code, id and
 * data. Send failures are logged rather than thrown. SystemPropertyReader.analyticsState is
 * static, so a value read from secure settings is shared by every reporter.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.wisesecurity.kfs.exception.ParamException;

import java.util.Locale;

public final class HiAnalyticsReporter  {
    public final LogSink logger;
    public HiAnalyticsInstance instance;
    public final SystemPropertyReader oobeChecker;

    public HiAnalyticsReporter(Context context, String reportUrl, LogSink logger)
        throws ParamException {
        if (TextUtils.isEmpty(reportUrl)) {
            // A null or empty URL throws before any field is assigned.
            throw new ParamException();
        }
        this.logger = logger;
        String logMessage = CommonUtils.concat("hiAnalyticsUrl is ", reportUrl);
        // The logger must be a Loggers.CredentialLogger; every log call in this class casts to it.
        Loggers.CredentialLogger credentialLogger = (Loggers.CredentialLogger) logger;
        credentialLogger.log(logMessage);
        oobeChecker = new SystemPropertyReader(credentialLogger);
        init(reportUrl, context);
    }

    public final void onEvent(Context context, ReportEvent logEntry, EventCategory metadata) {
        // Without a built instance the event is dropped after logging.
        if (null == instance) {
            ((Loggers.CredentialLogger) logger).log("onEvent null == analyticsInstance");
            return;
        }

        // Reporting is allowed unless the device's user-experience setting turns it off.
        SystemPropertyReader checker = oobeChecker;
        boolean enabled;
        // Reporting is on when the check is disabled or the manufacturer is not HUAWEI; on HUAWEI
        // devices a null context leaves it off.
        if (!checker.oobeCheckEnabled) {
            ((Loggers.CredentialLogger) checker.logger).log("oobe check is off, report is on");
            enabled = true;
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            enabled = false;
            if (context != null) {
                boolean chinaRom;
                String region = checker.getSystemProperty("ro.product.locale.region");
                // China detection order: the region property equals cn, else the locale property
                // contains cn, else the default locale's country equals cn.
                if (TextUtils.isEmpty(region)) {
                    String locale = checker.getSystemProperty("ro.product.locale");
                    if (!TextUtils.isEmpty(locale)) {
                        // A substring match, so a locale such as "zh-CN", lowercased to "zh-cn",
                        // counts as China.
                        chinaRom = locale.toLowerCase(Locale.US).contains("cn");
                    } else {
                        String country = Locale.getDefault().getCountry();
                        if (TextUtils.isEmpty(country)) {
                            chinaRom = false;
                        } else {
                            chinaRom = "cn".equalsIgnoreCase(country);
                        }
                    }
                } else {
                    chinaRom = "cn".equalsIgnoreCase(region);
                }
                // Outside China only a secure setting value of exactly 1 enables reporting; a
                // missing setting leaves it off and keeps the previous static value.
                if (!chinaRom) {
                    ((Loggers.CredentialLogger) checker.logger).log("not ChinaROM");
                    try {
                        SystemPropertyReader.analyticsState =
                                Settings.Secure.getInt(context.getContentResolver(), "hw_app_analytics_state");
                        ((Loggers.CredentialLogger) checker.logger)
                                .log("hw_app_analytics_state value is " + SystemPropertyReader.analyticsState);
                        if (SystemPropertyReader.analyticsState == 1) {
                            enabled = true;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        ((Loggers.CredentialLogger) checker.logger).log("Get OOBE failed");
                    }
                } else if (SystemPropertyReader.analyticsState != 0) {
                    enabled = true;
                }
            }
        } else {
            ((Loggers.CredentialLogger) checker.logger).log("not huawei device, report is on");
            enabled = true;
        }

        if (!enabled) {
            ((Loggers.CredentialLogger) logger).log("onEvent isEnabledUserExperience is false");
            return;
        }
        try {
            // The event must be a BaseReportEvent, because its data field is read through that
            // cast.
            instance.onEvent(metadata.getCode(), logEntry.getEventId(), ((BaseReportEvent) logEntry).data);
            ((Loggers.CredentialLogger) logger).log("onEvent success");
        } catch (Exception e) {
            StringBuilder sb = AppUtils2.createBuilder("onEvent fail : ");
            String message = SharedUtils.appendExceptionMessage(e, sb);
            String tag = ((Loggers.CredentialLogger) logger).tag;
            Object[] args = new Object[0];
            LogPrinter printer = LogFacade.printer;
            // With no printer installed, the failure goes unlogged.
            if (printer != null) {
                printer.log(LogFacade.formatTag(tag), LogFacade.formatMessage(message, args));
            }
        }
    }

    public final void init(String reportUrl, Context context) {
        // One config with UUID collection off serves as both the maintenance and the operation
        // configuration.
        HiAnalyticsConfig config = new HiAnalyticsConfig.Builder()
                .setCollectURL(reportUrl).setEnableUUID(false).build();
        instance = new HiAnalyticsInstance.Builder(context)
                .setMaintConf(config).setOperConf(config).refresh("UCS_CREDENTIAL");
    }

}
