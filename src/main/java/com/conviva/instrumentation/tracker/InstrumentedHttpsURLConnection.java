/*
 * Presents an HttpsURLConnection to callers while forwarding each overridden call, HTTP and HTTPS
 * alike, to an InstrumentedHttpsURLConnectionImpl built from the real connection. Because the
 * superclass is HttpsURLConnection, code that casts to that type to read certificates or set a
 * socket factory keeps working, and those calls reach the real connection through the delegate.
 * For every override the path is wrapper, then delegate, then real connection. The wrapper's
 * inherited fields keep whatever values its superclass constructor gave them.
 */
package com.conviva.instrumentation.tracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * Declared final, so a subclass cannot alter the forwarding. The SSL methods below are inherited
 * HttpsURLConnection members here, so overriding them routes even the abstract ones to the
 * delegate.
 */
final class InstrumentedHttpsURLConnection extends HttpsURLConnection implements InstrumentedURLConnection {
    /**
     * Typed as the HTTPS implementation so the SSL-specific calls resolve without casting; built
     * once in the constructor and never replaced.
     */
    private final InstrumentedHttpsURLConnectionImpl delegate;

    private final HttpsURLConnection urlc;
    private final String urlWithQuery;
    private final JSONObject matchingConditions;

    @Override
    public void addRequestProperty(String key, String value) {
        this.delegate.addRequestProperty(key, value);
    }

    /**
     * Any IOException raised while connecting comes from the delegate and passes straight to the
     * caller.
     */
    @Override
    public void connect() throws IOException {
        this.delegate.connect();
    }

    @Override
    public void disconnect() {
        this.delegate.disconnect();
    }

    @Override
    public boolean getAllowUserInteraction() {
        return this.delegate.getAllowUserInteraction();
    }

    /**
     * The delegate reads this from the real connection. If that connection is not yet connected,
     * the HttpsURLConnection contract is an IllegalStateException, which passes through here
     * unchanged.
     */
    @Override
    public String getCipherSuite() {
        return this.delegate.getCipherSuite();
    }

    @Override
    public int getConnectTimeout() {
        return this.delegate.getConnectTimeout();
    }

    @Override
    public Object getContent() throws java.io.IOException {
        return this.delegate.getContent();
    }

    @Override
    public Object getContent(Class[] classArray) throws java.io.IOException {
        return this.delegate.getContent(classArray);
    }

    @Override
    public String getContentEncoding() {
        return this.delegate.getContentEncoding();
    }

    @Override
    public int getContentLength() {
        return this.delegate.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return this.delegate.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        return this.delegate.getContentType();
    }

    @Override
    public long getDate() {
        return this.delegate.getDate();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return this.delegate.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return this.delegate.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return this.delegate.getDoOutput();
    }

    @Override
    public InputStream getErrorStream() {
        return this.delegate.getErrorStream();
    }

    @Override
    public long getExpiration() {
        return this.delegate.getExpiration();
    }

    @Override
    public String getHeaderField(int index) {
        return this.delegate.getHeaderField(index);
    }

    @Override
    public String getHeaderField(String name) {
        return this.delegate.getHeaderField(name);
    }

    @Override
    public long getHeaderFieldDate(String name, long Default) {
        return this.delegate.getHeaderFieldDate(name, Default);
    }

    @Override
    public int getHeaderFieldInt(String name, int Default) {
        return this.delegate.getHeaderFieldInt(name, Default);
    }

    @Override
    public String getHeaderFieldKey(int index) {
        return this.delegate.getHeaderFieldKey(index);
    }

    @Override
    public long getHeaderFieldLong(String name, long Default) {
        return this.delegate.getHeaderFieldLong(name, Default);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return this.delegate.getHeaderFields();
    }

    /**
     * Returns the verifier held by the real connection, not the inherited protected
     * hostnameVerifier field of this wrapper, which stays at its default.
     */
    @Override
    public HostnameVerifier getHostnameVerifier() {
        return this.delegate.getHostnameVerifier();
    }

    @Override
    public long getIfModifiedSince() {
        return this.delegate.getIfModifiedSince();
    }

    @Override
    public InputStream getInputStream() throws java.io.IOException {
        return this.delegate.getInputStream();
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return this.delegate.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified() {
        return this.delegate.getLastModified();
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return this.delegate.getLocalCertificates();
    }

    @Override
    public Principal getLocalPrincipal() {
        return this.delegate.getLocalPrincipal();
    }

    @Override
    public OutputStream getOutputStream() throws java.io.IOException {
        return this.delegate.getOutputStream();
    }

    /**
     * The throws clause follows HttpsURLConnection. The delegate's own method declares no checked
     * exception, but its body can throw one unchecked from the real connection, so declaring it
     * here lets callers catch SSLPeerUnverifiedException as usual.
     */
    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return this.delegate.getPeerPrincipal();
    }

    @Override
    public java.security.Permission getPermission() throws java.io.IOException {
        return this.delegate.getPermission();
    }

    @Override
    public int getReadTimeout() {
        return this.delegate.getReadTimeout();
    }

    @Override
    public String getRequestMethod() {
        return this.delegate.getRequestMethod();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return this.delegate.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String key) {
        return this.delegate.getRequestProperty(key);
    }

    @Override
    public int getResponseCode() throws java.io.IOException {
        return this.delegate.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws java.io.IOException {
        return this.delegate.getResponseMessage();
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return this.delegate.getSSLSocketFactory();
    }

    /**
     * Same arrangement as getPeerPrincipal: callers may catch SSLPeerUnverifiedException even
     * though the delegate's signature omits it.
     */
    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return this.delegate.getServerCertificates();
    }

    /**
     * Comes from the delegate, so it need not equal the url passed to the superclass constructor.
     */
    @Override
    public URL getURL() {
        return this.delegate.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return this.delegate.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean allowuserinteraction) {
        this.delegate.setAllowUserInteraction(allowuserinteraction);
    }

    @Override
    public void setChunkedStreamingMode(int chunklength) {
        this.delegate.setChunkedStreamingMode(chunklength);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        this.delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(boolean defaultusecaches) {
        this.delegate.setDefaultUseCaches(defaultusecaches);
    }

    @Override
    public void setDoInput(boolean doinput) {
        this.delegate.setDoInput(doinput);
    }

    @Override
    public void setDoOutput(boolean dooutput) {
        this.delegate.setDoOutput(dooutput);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentlength) {
        this.delegate.setFixedLengthStreamingMode(contentlength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentlength) {
        this.delegate.setFixedLengthStreamingMode(contentlength);
    }

    /**
     * The verifier reaches the real connection through the delegate; the wrapper's inherited
     * hostnameVerifier field is left as it was.
     */
    @Override
    public void setHostnameVerifier(HostnameVerifier hostnameverifier) {
        this.delegate.setHostnameVerifier(hostnameverifier);
    }

    @Override
    public void setIfModifiedSince(long ifmodifiedsince) {
        this.delegate.setIfModifiedSince(ifmodifiedsince);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        this.delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        this.delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        this.delegate.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        this.delegate.setRequestProperty(key, value);
    }

    /**
     * getSSLSocketFactory above reads from the same real connection, so a factory set here is what
     * it then returns.
     */
    @Override
    public void setSSLSocketFactory(SSLSocketFactory sslsocketfactory) {
        this.delegate.setSSLSocketFactory(sslsocketfactory);
    }

    @Override
    public void setUseCaches(boolean usecaches) {
        this.delegate.setUseCaches(usecaches);
    }

    @Override
    public boolean usingProxy() {
        return this.delegate.usingProxy();
    }

    /**
     * url feeds only the superclass. urlc, urlWithQuery and matchingConditions are stored and also
     * passed to the delegate, which every override uses.
     */
    public InstrumentedHttpsURLConnection(URL url, HttpsURLConnection urlc, String urlWithQuery, JSONObject matchingConditions) {
        // The superclass constructor records url; nothing in this constructor opens a connection.
        super(url);
        this.urlc = urlc;
        this.urlWithQuery = urlWithQuery;
        this.matchingConditions = matchingConditions;
        // The delegate is built last from the same three arguments, so it and the fields above
        // refer to the same objects.
        this.delegate = new InstrumentedHttpsURLConnectionImpl(urlc, urlWithQuery, matchingConditions);
    }
}
