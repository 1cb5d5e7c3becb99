package unnamed;

import com.android.volley.toolbox.HurlStack;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Volley's HttpURLConnection stack over a TLS socket factory of its own. HttpURLConnection reads
 * and stores cookies through CookieHandler.getDefault(), so the requests carry the session that
 * PersistentCookieStore keeps.
 */
public final class SecureHttpStack extends HurlStack {

    public SecureHttpStack() throws NoSuchAlgorithmException, KeyManagementException {
        super(null, tlsContext().getSocketFactory());
    }

    private static SSLContext tlsContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        return context;
    }
}
