package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.location.lite.common.http.SubmitEx;

import java.util.Arrays;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The delegate's type depends on mode. Each method casts delegate to the type it expects, so
 * calling one from another mode throws ClassCastException. Types: 0 overlay, 1 or default
 * EventRelay, 2 HashMap, 3 Bundle, 4 RequestClient, 5 RootKeyHolder, 6 scan model or AddressUtils,
 * 7 GrsClient, 8 TransportWriter.
 */
public final class ServiceResolver implements StringResolver2, StringResolver, EventCallback, LevelLogger {
    public static ServiceResolver instance;
    // selects which kind of object delegate holds
    public int mode;
    public Object delegate;

    /**
     * Only 2, 4 and 5 get a dedicated delegate here. Every other value, including 1, gets an
     * EventRelay, even when mode names a different kind.
     */
    public ServiceResolver(int type) {
        this.mode = type;
        switch (type) {
            case 4:
                Context context = AnalyticsTracker.getContext();
                RequestConfigBuilder builder = new RequestConfigBuilder();
                RequestClient config = new RequestClient(builder, context);
                this.delegate = config;
                // prepare runs only for an enabled client, but start runs either way.
                if (config.enabled) {
                    config.prepare();
                }
                config.start();
                return;
            case 2:
                this.delegate = new HashMap();
                return;
            case 5:
                this.delegate = new RootKeyHolder();
                return;
            default:
                this.delegate = new EventRelay<>();
        }
    }

    /**
     * Stores the delegate as given; nothing checks that its type matches useCase.
     */
    public ServiceResolver(Object del, int useCase) {
        this.mode = useCase;
        this.delegate = del;
    }

    public ServiceResolver(ViewGroup view) {
        mode = 0;
        ViewGroupOverlay overlay = view.getOverlay();
        this.delegate = overlay;
    }

    public ServiceResolver(Bundle data) {
        mode = 0x3;
        // Copies the mappings, so later puts or removes on the caller's bundle are not seen here.
        this.delegate = new Bundle(data);
    }

    public ServiceResolver(Context context, String country) {
        mode = 7;

        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setSerCountry(country);
        this.delegate = new GrsClient(context, grsBaseInfo);
    }

    public ServiceResolver(Context context, RequestConfigBuilder requestConfig) {
        mode = 4;
        RequestClient client = new RequestClient(requestConfig, context);
        this.delegate = client;
        if (client.enabled) {
            client.prepare();
        }
        client.start();
    }

    /**
     * A geo type of 0 selects primary, 1 secondary and 2 tertiary. Any other value leaves an
     * AddressUtils delegate instead of a scan model.
     */
    public ServiceResolver(ScanSettings opts) {
        mode = 6;
        ScanModel scanModel;
        int geoPositionType = getGeoPositionType();
        if (geoPositionType == 0) {
            scanModel = new PrimaryScanModel(opts);
        } else if (geoPositionType != 1) {
            if (geoPositionType != 2) {
                this.delegate = new AddressUtils();
                return;
            }
            scanModel = new TertiaryScanModel(opts);
        } else {
            scanModel = new SecondaryScanModel(opts);
        }
        this.delegate = scanModel;
    }

    public ServiceResolver(Context context) {
        this(context, new RequestConfigBuilder());
    }

    /**
     * Built lazily on first use with mode 1, so its delegate is an EventRelay.
     */
    public static ServiceResolver getInstance() {
        if (instance == null) {
            instance = new ServiceResolver(1);
        }

        return instance;
    }

    public static boolean hasNotificationFlag(Bundle data) {
        // Accepts the short "gcm.n.e" or long "gcm.notification.e" key; only the exact string "1"
        // counts.
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public static String stripNotificationPrefix(String key) {
        // "gcm.n." is 6 characters, so "gcm.n.title" becomes "title"; other keys come back
        // unchanged.
        if (key.startsWith("gcm.n.")) return key.substring(6);
        return key;
    }

    /**
     * Maps java.util.logging levels to android.util.Log priorities: below 500 is VERBOSE (2),
     * below 800 DEBUG (3), below 900 INFO (4), below 1000 WARN (5), else ERROR (6). For example,
     * WARNING (900) gives 5.
     */
    public final int toAndroidLogPriority(Level level) {
        int n = level.intValue();
        if(n<800)
            return n<500 ?2 :3;
        else if(n<900)
            return 4;
        else
            return n<1000 ?5 :6;
    }

    /**
     * Returns null when the value is missing, empty or not a decimal int.
     */
    public final Integer getInteger(String fieldName) {
        String string = getStringWithFallback(fieldName);
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string);
            } catch (NumberFormatException numberFormatException) {
                stripNotificationPrefix(fieldName);
            }
        }
        return null;
    }

    /**
     * Keeps only "from" and keys starting with "google.c.a.". It iterates the original bundle and
     * removes from the copy, so the set being iterated never changes.
     */
    public final Bundle copyFilteredBundle() {
        Bundle bundle = new Bundle((Bundle) this.delegate);
        for (String str2 : ((Bundle) this.delegate).keySet()) {
            boolean retained = str2.startsWith("google.c.a.") || str2.equals("from");
            if (!retained) {
                bundle.remove(str2);
            }
        }
        return bundle;
    }

    /**
     * True for "1" or any case of "true"; a missing value gives false.
     */
    public final boolean getBoolean(String fieldName) {
        String count = getStringWithFallback(fieldName);
        return "1".equals(count) || Boolean.parseBoolean(count);
    }

    /**
     * Null when the value is missing, empty or not a JSON array.
     */
    public final JSONArray getJsonArray(String fieldName) {
        String stringWithFallback = getStringWithFallback(fieldName);
        if (!TextUtils.isEmpty(stringWithFallback)) {
            try {
                return new JSONArray(stringWithFallback);
            } catch (JSONException unused) {
                stripNotificationPrefix(fieldName);
            }
        }
        return null;
    }

    /**
     * Locks this resolver, the same lock getKeys and CacheFlushTask use. The put runs even for an
     * existing entry.
     */
    public final synchronized EventBuffer getOrCreateInstance(AppKey appKey) {
        EventBuffer factory = (EventBuffer) (((HashMap<AppKey, EventBuffer>) this.delegate).get(appKey));
        if (factory == null) {
            // Runs before the shared context field is read.
            SdkValidator.ensureInitialized();
            Context context = com.facebook.e.j;
            factory = new EventBuffer(AttributionInfo.fromContext(context), DeviceIdProvider.getDeviceId(context));
        }
        ((HashMap<AppKey, EventBuffer>) this.delegate).put(appKey, factory);
        return factory;
    }

    @Override
    public String format(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(((GrsClient) this.delegate).synGetGrsUrl("com.huawei.tsms", "CDN"));
        sb.append("tsms/");
        return MediaPlaybackHelper.appendThreeStrings(sb, "ucscomponent", "/", "ucscomponent.jws");
    }

    /**
     * Resolution order: the plain key first, then a string resource named by key + "_loc_key" in
     * package str, formatted with key + "_loc_args". For "gcm.n.title" it tries
     * "gcm.n.title_loc_key", which may fall back to "gcm.notification.title_loc_key". Null when no
     * resource matches.
     */
    public final String getLocalizedString(Resources resources, String str, String key) {
        String stringWithFallback = getStringWithFallback(key);
        if (!TextUtils.isEmpty(stringWithFallback)) {
            return stringWithFallback;
        }

        String[] strArr;
        String stringWithFallback2 = getStringWithFallback(key + "_loc_key");
        if (TextUtils.isEmpty(stringWithFallback2)) {
            return null;
        }
        int identifier = resources.getIdentifier(stringWithFallback2, "string", str);
        if (identifier == 0) {
            stripNotificationPrefix(key + "_loc_key");
            return null;
        }

        JSONArray jSONArray = getJsonArray(key + "_loc_args");
        if (jSONArray == null) {
            strArr = null;
        } else {
            int length = jSONArray.length();
            strArr = new String[length];
            for (int i = 0; i < length; i++) {
                // optString turns numbers and other non-string elements into text.
                strArr[i] = jSONArray.optString(i);
            }
        }
        // With no args array the resource text is returned unformatted, placeholders included.
        if (strArr == null) {
            return resources.getString(identifier);
        }
        // Fewer args than placeholders throws MissingFormatArgumentException, which yields null.
        try {
            return resources.getString(identifier, (Object[]) strArr);
        } catch (MissingFormatArgumentException e) {
            stripNotificationPrefix(key);
            Arrays.toString(strArr);
            return null;
        }
    }

    /**
     * An exact key always wins. Only a missing "gcm.n." key falls back to the "gcm.notification."
     * form, e.g. "gcm.n.body" becomes "gcm.notification.body". Null if neither key is present.
     */
    public final String getStringWithFallback(String str) {
        if (!((Bundle) this.delegate).containsKey(str) && str.startsWith("gcm.n.")) {
            String str2 = str;
            if (str2.startsWith("gcm.n.")) {
                str2 = str2.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.delegate).containsKey(str2)) {
                str = str2;
            }
        }
        return ((Bundle) this.delegate).getString(str);
    }

    @Override
    public void drainInput() {
        switch (mode) {
            case 8:
                int readCount = ((TransportWriter) delegate).listener.read(((TransportWriter) delegate).inputBuffer);
                // -1 means end of stream, closed with 40103; 0 means nothing new arrived.
                if (readCount == -1) {
                    Logger6.log("Got eof when reading from socket", 15, ((TransportWriter) delegate).tag);
                    ((TransportWriter) delegate).shutdownWithCode(40103);
                    return;
                }
                if (readCount == 0) {
                    return;
                }
                // Hands every complete document to nodeSink until the buffer is drained.
                while (!((TransportWriter) delegate).inputBuffer.isDrained()) {
                    String parsedXmlResult;
                    try {
                        parsedXmlResult = ((TransportWriter) delegate).inputBuffer.nextDocument();
                    } catch (prirono.util.f e) {
                        // Past 1024 * 1024 = 1,048,576 the connection closes with 40099. Below
                        // that the method returns and leaves the buffer for the next read.
                        if (((TransportWriter) delegate).inputBuffer.column > 1024 * 1024) {
                            Logger6.log("Xml document too large: " + ((TransportWriter) delegate).inputBuffer.column, 10, ((TransportWriter) delegate).tag);
                            ((TransportWriter) delegate).shutdownWithCode(40099);
                            return;
                        }
                        return;
                    }
                    ConfigNode requestNode;
                    try {
                        requestNode = XmlParser.parseString(parsedXmlResult);
                    } catch (prirono.util.DataException e2) {
                        // A document that fails to parse also closes with 40099, and later
                        // documents are dropped.
                        Logger6.log("When parsing " + parsedXmlResult + " from socket: " + e2, 15, ((TransportWriter) delegate).tag);
                        ((TransportWriter) delegate).shutdownWithCode(40099);
                        return;
                    }
                    ((TransportWriter) delegate).nodeSink.accept(requestNode);
                }
                break;
            default:
                int nextRetryTime = ((ScheduledRetryTask) delegate).pollReady();
                // Retryable codes are rescheduled. Other codes change state only when they differ,
                // and any new state except 10000 also unregisters this callback.
                if (RetryCodes.isRetryable(nextRetryTime)) {
                    ((ScheduledRetryTask) delegate).scheduleAt(nextRetryTime);
                } else {
                    if (nextRetryTime != ((ScheduledRetryTask) delegate).state) {
                        ((ScheduledRetryTask) delegate).setState(nextRetryTime);
                        if (nextRetryTime != 10000) {
                            RetryOwner owner = ((ScheduledRetryTask) delegate).owner;
                            owner.unregister(this);
                            ((ScheduledRetryTask) delegate).entryFor(owner).callback = null;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public String getDescription() {
        // Builds the credentials endpoint from the "ROOT" URL plus "/tsms/v2/credentials".
        return ((GrsClient) this.delegate).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials";
    }

    @Override
    public String getName() {
        return ((GrsClient) this.delegate).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT");
    }

    /**
     * Falls back to 0 when the config is missing, empty or not an integer.
     */
    public static int getGeoPositionType() {
        int count = 0;
        String config2 = ((ConfigServices.ServiceManager) null).provider.getConfig("geo_position_type");
        Logger2.info("ScanTask", "getConfig, model is " + config2);
        if (!TextUtils.isEmpty(config2)) {
            try {
                count = Integer.parseInt(config2);
            } catch (NumberFormatException unused) {
                Logger2.error("ScanTask", "scan model parse fail, NumberFormatException");
            }
        }
        Logger2.info("ScanTask", "final model is " + count);
        return count;
    }

    public SubmitCall createSubmit(SubmitRequest request) {
        return new SubmitEx(request, (ConfigProvider2) this.delegate);
    }

    /**
     * Returns "" for a null key holder, empty input or any encryption failure, so callers cannot
     * tell these apart. str2 is not used.
     */
    @Override
    public String resolveValue(String str, String str2) {
        RootKeyHolder keyValue = (RootKeyHolder) this.delegate;

        if (keyValue == null) {
            Logger2.error("ACECipher", "rootKey is null");
            return "";
        } else if (str.isEmpty()) {
            return "";
        } else {
            try {
                return ErrorFactory2.encrypt(str, keyValue.getKey());
            } catch (Exception unused) {
                Logger2.error("ACECipher", "AesCbc encrypt failed");
                return "";
            }
        }
    }

    /**
     * Passes on only events that are instances of cls, each cast to cls.
     */
    public EventStream createAdapter(final Class cls) {
        return new MappedStream<>(new FilteredStream<>((EventRelay) this.delegate, new StreamFunctions.InstanceOfFilter<>(cls)), new StreamFunctions.CastMapper<>(cls));
    }

    public final void removeView(View view) {
        ((ViewGroupOverlay)delegate).remove(view);
    }

    /**
     * HashMap.keySet is a live view; the lock covers this call, not the caller's later iteration.
     */
    public synchronized Set<AppKey> getKeys() {
        return ((HashMap<AppKey, EventBuffer>) this.delegate).keySet();
    }

    @Override
    public void log(Level level, String message) {
        // Level.OFF is never printed; delegate holds the log tag.
        if (level == Level.OFF) return;
        else Log.println(toAndroidLogPriority(level), (String) this.delegate, message);
    }

    @Override
    public void logWithThrowable(Level level, String message, Throwable error) {
        // The stack trace follows the message after a newline.
        if (level == Level.OFF) return;
        else Log.println(toAndroidLogPriority(level), (String) this.delegate, message + '\n' + Log.getStackTraceString(error));
    }
}
