package unnamed;

import android.app.Application;

import com.obsalio.NMActivityLifecycleCallbacks;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioConfiguration;
import com.obsalio.nmhms.NMHMSProvider;

/**
 * Static entry point that wires the Obsalio library into an Application. It registers
 * NMActivityLifecycleCallbacks, then builds an ObsalioConfiguration with an API key, two sender
 * IDs, logging off and an NMHMSProvider.
 */
public final class ObsalioInitializer {
    /**
     * Activity lifecycle callbacks are registered before the configuration is built and Obsalio is
     * initialized.
     */
    public static void initialize(Application application) {
        application.registerActivityLifecycleCallbacks(new NMActivityLifecycleCallbacks(application));

        ObsalioConfiguration.Builder builder = new ObsalioConfiguration.Builder();
        // The builder values are literal strings passed as they stand, and build receives the
        // application.
        ObsalioConfiguration config = builder
                .apiKey("YOUR_OBSALIO_API_KEY")
                .firebaseSenderId("YOUR_FIREBASE_SENDER_ID")
                .huaweiSenderId("YOUR_HUAWEI_SENDER_ID")
                .logging(false)
                .addProvider(new NMHMSProvider())
                .build(application);

        // init receives only the finished configuration.
        Obsalio.init(config);
    }
}
