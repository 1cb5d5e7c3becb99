/*
 * Supplies the HTTPS-only behaviour on top of InstrumentedHttpURLConnectionImpl by calling the
 * real HttpsURLConnection directly. Peer principal and server certificate lookups run inside
 * wrapWithTryCatch, with matchingConditions and sendEvent as the error callback. The other SSL
 * getters and setters go straight to the connection.
 */
package com.conviva.instrumentation.tracker;

import java.security.Principal;
import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import kotlin.Unit;

final class InstrumentedHttpsURLConnectionImpl extends InstrumentedHttpURLConnectionImpl {
    /**
     * Same object that is passed to the superclass, kept with its HTTPS type so the SSL calls need
     * no cast.
     */
    private final HttpsURLConnection urlConn;
    private final JSONObject matchingConditions;

    @Override
    public String getCipherSuite() {
        String cipherSuite = this.urlConn.getCipherSuite();
        return (cipherSuite);
    }


    @Override
    public HostnameVerifier getHostnameVerifier() {
        HostnameVerifier hostnameVerifier = this.urlConn.getHostnameVerifier();
        return (hostnameVerifier);
    }

    @Override
    public Certificate[] getLocalCertificates() {
        Certificate[] localCertificates = this.urlConn.getLocalCertificates();
        return (localCertificates);
    }

    @Override
    public Principal getLocalPrincipal() {
        var localPrincipal = this.urlConn.getLocalPrincipal();
        return (localPrincipal);
    }

    public final JSONObject getMatchingConditions() {
        return matchingConditions;
    }

    @Override
    public Principal getPeerPrincipal() {
        // wrapWithTryCatch hands back an Object, so the value from the body lambda is cast to
        // Principal here.
        var result
                = (Principal) UrlConnectionInstrumentationKt.wrapWithTryCatch(matchingConditions,
                (obj, e) -> {
                    this.sendEvent(obj, e);
                    // The callback is a Kotlin function returning Unit, so the Java lambda must
                    // return Unit.INSTANCE explicitly.
                    return Unit.INSTANCE;
                },
                () -> {
                    try {
                        return this.urlConn.getPeerPrincipal();
                    } catch (Throwable thrown) {
                        // The body lambda cannot declare SSLPeerUnverifiedException, so the
                        // exception is rethrown unchecked. The throw keyword only satisfies the
                        // compiler, because rethrow never returns.
                        throw rethrow(thrown);
                    }
                });
        return result;
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory localSocketFactory = this.urlConn.getSSLSocketFactory();
        return (localSocketFactory);
    }


    @Override
    public Certificate[] getServerCertificates() {
        Certificate[] certificates
                = (Certificate[]) UrlConnectionInstrumentationKt.wrapWithTryCatch(matchingConditions,
                (obj, e) -> {
                    this.sendEvent(obj, e);
                    return Unit.INSTANCE;
                },
                () -> {
                    try {
                        return this.urlConn.getServerCertificates();
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });

        return (certificates);
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameverifier) {
        this.urlConn.setHostnameVerifier(hostnameverifier);
    }

    @Override
    public void setSSLSocketFactory(SSLSocketFactory sslsocketfactory) {
        this.urlConn.setSSLSocketFactory(sslsocketfactory);
    }

    // Rethrows a checked exception unchanged from inside a function that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no type check happens and the original exception object is
        // thrown as it is.
        throw (T) thrown;
    }

    public InstrumentedHttpsURLConnectionImpl(HttpsURLConnection urlConn, String urlWithQuery, JSONObject matchingConditions) {
        // The superclass gets the same connection, URL string and conditions; this subclass keeps
        // its own references for the calls above.
        super(urlConn, urlWithQuery, matchingConditions);
        this.urlConn = urlConn;
        this.matchingConditions = matchingConditions;
    }

}
