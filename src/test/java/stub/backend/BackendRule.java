package stub.backend;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import unnamed.ApiClient;

/** Runs the backend stand-in around each test and points the app at it (tod.backend.url, a fresh Retrofit client). */
public class BackendRule extends ExternalResource {

    private BackendServer server;

    @Override
    protected void before() throws Exception {
        // Android starts the manifest's providers before the app; Robolectric only when asked
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        start();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("tod.backend.url");
    }

    /** Starts the stand-in (again, after stop) and points the app's client at it. */
    public void start() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("tod.backend.url", server.getBaseUrl());
        ApiClient.reset();
    }

    /** The reset code the stand-in sent the user (by SMS or e-mail). */
    public String resetCode(String username) {
        return server.getStore().resetCodes.get(username);
    }

    public String password(String username) {
        return server.getStore().user(username).get("password").getAsString();
    }

    public void stop() {
        server.stop();
    }
}
