package stub.backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.firebase.provider.FirebaseInitProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.viewpager.widget.ViewPager;

import com.cyneria.dcdsdk.DcdController;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.tod.mobil.R;
import com.obsalio.Obsalio;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.ApiClient;
import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.ConnectivityMonitor3;
import unnamed.DataCacheManager;
import unnamed.DownloadsViewModel;
import unnamed.NetworkMonitor;
import unnamed.TextHelper;
import unnamed.VolleyManager;

/** Runs the backend stand-in around each test and points the app at it (tod.backend.url, its web page URLs, a fresh Retrofit client). */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Exception {
        newProcess();
        // Android's runtime always has a default handler; Crashlytics hands uncaught errors on to it.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        // Play services read the app's manifest meta-data once per process and keep it: read it
        // now, with the app up, not from an earlier test's thread while the next one is set up.
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication());
        // Android starts the manifest's providers before the app; Robolectric only when asked
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        start();
    }

    @Override
    protected void after() {
        try {
            newProcess();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.stop();
        System.clearProperty("tod.backend.url");
    }

    /**
     * Each test is a new process of the app: no list action still waiting in the app-wide TextHelper (e.g. a
     * login's LOGIN_COMPLETED), no cached links or titles, no downloads list on the last test's download manager,
     * no download manager kept by media3's download service, no pushes in the push SDK's inbox,
     * no set-top box SDK instance (a new one meets the box unpaired), no kids mode, no receiver that an earlier
     * test's screens left on the app-wide local broadcaster (e.g. a Home listening for the remote controller),
     * no network monitor bound to an earlier test's app (it took this one's as offline: the downloads rows lost their play arrow).
     */
    private static void newProcess() throws ReflectiveOperationException {
        TextHelper.instance = null;
        DataCacheManager.instance = null;
        DataCacheManager.data = null;
        DownloadsViewModel.instance = null;
        Field helpers = DownloadService.class.getDeclaredField("downloadManagerHelpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(null)).clear();
        // Nor may a request still under way on the app-wide Volley queue (e.g. the downloads sync a login starts)
        // answer into the next test's screens: cancelled requests are not delivered.
        if (VolleyManager.instance != null && VolleyManager.instance.requestQueue != null) {
            VolleyManager.instance.requestQueue.cancelAll(request -> true);
            VolleyManager.instance.requestQueue.stop();
        }
        VolleyManager.instance = null;
        Field inbox = Obsalio.class.getDeclaredField("inbox");
        inbox.setAccessible(true);
        ((List<?>) inbox.get(null)).clear();
        Field sdk = DcdController.class.getDeclaredField("singleton");
        sdk.setAccessible(true);
        sdk.set(null, null);
        GlobalState.isKidsMode = GlobalState.kidsModeEnabled = GlobalState.profilingDisabled = false;
        Field broadcaster = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcaster.setAccessible(true);
        broadcaster.set(null, null);
        NetworkMonitor.instance = null;
        Field network = ConnectivityMonitor3.class.getDeclaredField("instance");
        network.setAccessible(true);
        network.set(null, null);
    }

    /** Starts the stand-in (again, after stop) and points the app's client at it. */
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("tod.backend.url", server.getBaseUrl());
        ApiEndpoints.initUrls();
        ApiClient.reset();
    }

    /** The reset code the stand-in sent the user (by SMS or e-mail). */
    public String resetCode(String username) {
        return server.getStore().resetCodes.get(username);
    }

    /** The one-time code the stand-in sent for registering the user's device. */
    public String deviceCode(String username) {
        for (Store.Session s : server.getStore().sessions.values()) {
            if (s.otp != null && s.user.get("username").getAsString().equals(username)) {
                return s.otp;
            }
        }
        return null;
    }

    /** The SMS code the stand-in last sent the user's session (blackout). */
    public String smsCode(String username) {
        for (Store.Session s : server.getStore().sessions.values()) {
            if (username.equals(s.user.get("username").getAsString())) {
                return s.smsCode;
            }
        }
        return null;
    }

    /** An auth code that a screen waiting to log in shows as its QR code. */
    public String authCode() {
        String code = Store.newToken();
        server.getStore().authCodes.add(code);
        return code;
    }

    /** Whether the stand-in still holds the session of this key. */
    public boolean hasSession(String sessionKey) {
        return server.getStore().sessions.containsKey(sessionKey);
    }

    /** The stand-in answers one call at a time under this lock: holding it holds its answers. */
    public Object answers() {
        return server.getStore();
    }

    /** The user logs in on another device: the stand-in opens the user a new session, as its login does. */
    public void logInElsewhere(String username) {
        Store store = server.getStore();
        synchronized (store) {
            store.openSession(store.user(username));
        }
    }

    /** Sets the stand-in's site settings (site.json) given as a JSON object, as its operators would; inner objects are merged. */
    public void site(String values) {
        synchronized (server.getStore()) {
            merge(server.getStore().site, JsonParser.parseString(values).getAsJsonObject());
        }
    }

    private static void merge(JsonObject into, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (e.getValue().isJsonObject() && into.get(e.getKey()) instanceof JsonObject) {
                merge(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The user's subscription to the package ends (cancelled or run out): the stand-in takes it from the user's packages. */
    public void endPackage(String username, String pkg) {
        synchronized (server.getStore()) {
            server.getStore().user(username).getAsJsonArray("packages").remove(new JsonPrimitive(pkg));
        }
    }

    public String password(String username) {
        return server.getStore().user(username).get("password").getAsString();
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until done (the app's requests run on their own threads), 20 s at most; done at the end. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper, and with it the clock of the player's thread, until done (20 s at most). */
    public static void playUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the activity starts another screen; that screen's intent, or null. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays the view's window out at a phone's size (1080x1920 px; robolectric.properties gives the phone's xxhdpi). */
    public static void layOutOnPhone(View view) {
        View screen = view.getRootView();
        screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    /** Runs the clock past a pager's slide to its page and ends the slide there, as the frames a phone draws do (this host draws none). */
    public static void endSlide(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    /** The view's bounds in its window, as last laid out. */
    public static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Lays the view's window out at a phone's size; whether the view then has width and height and lies inside the screen. */
    public static boolean shownOnPhone(View view) {
        layOutOnPhone(view);
        Rect bounds = inWindow(view);
        return bounds.width() > 0 && bounds.height() > 0 && new Rect(0, 0, 1080, 1920).contains(bounds);
    }

    /** Lays the window out on the phone and scrolls the view's page to it, as a finger would; whether the view then shows within the screen. */
    public static boolean scrolledToOnPhone(View view) {
        layOutOnPhone(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return shownOnPhone(view);
    }

    /** Logs the user in on the app's login screen; the intent of the screen it hands on to. */
    public static Intent logIn(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.b_login).performClick();
        Intent next = nextScreen(login);
        assertTrue(AppUtils.isLoggedIn(login));
        return next;
    }
}
