/*
 * Wraps an existing HttpURLConnection so callers keep the standard HttpURLConnection type while
 * each overridden request, response and configuration call is forwarded to an
 * InstrumentedHttpURLConnectionImpl built around the real connection. The wrapper holds no
 * connection state of its own beyond the delegate: setters push values into it and getters read
 * them back from it. The constructor has to create the delegate before any other method is called,
 * because each forwarding method dereferences it.
 */
package com.conviva.instrumentation.tracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * Extending HttpURLConnection lets this object stand in wherever an HttpURLConnection is expected.
 * Implementing InstrumentedURLConnection is what obliges it to carry the SSL-style getters and
 * setters below, which HttpURLConnection itself does not declare.
 */
class InstrumentedHttpURLConnection extends HttpURLConnection implements InstrumentedURLConnection {

    /**
     * Target of every override in this class; final and assigned once in the constructor, so the
     * wrapper stays bound to one delegate for its whole life.
     */
    private final InstrumentedHttpURLConnectionImpl delegate;

    @Override
    public void addRequestProperty(String key, String value) {
        this.delegate.addRequestProperty(key, value);
    }

    /**
     * Only the delegate connects, so the inherited protected connected flag of this wrapper keeps
     * the false value it starts with; read connection state through the delegate rather than
     * through that field.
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
     * On a plain HTTP wrapper these SSL methods exist to satisfy InstrumentedURLConnection, and
     * what they return is decided entirely by the delegate.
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

    /**
     * The stream is handed back exactly as the delegate returns it; this wrapper adds no buffering
     * or closing of its own.
     */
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

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return this.delegate.getHostnameVerifier();
    }

    @Override
    public long getIfModifiedSince() {
        return this.delegate.getIfModifiedSince();
    }

    /**
     * Any IOException from the delegate reaches the caller unchanged, since nothing here catches
     * or wraps it.
     */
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

    @Override
    public Principal getPeerPrincipal() {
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

    @Override
    public Certificate[] getServerCertificates() {
        return this.delegate.getServerCertificates();
    }

    /**
     * Reads the URL from the delegate, so the url given to the superclass constructor is not what
     * callers see from this method.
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

    /**
     * Streaming settings made here and in the two setFixedLengthStreamingMode overloads go only to
     * the delegate. The wrapper's inherited chunkLength and fixedContentLength fields keep their
     * defaults.
     */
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

    /**
     * Any ProtocolException comes from the delegate; this override adds no validation of the
     * method name.
     */
    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        this.delegate.setRequestMethod(method);
    }

    @Override
    public void setRequestProperty(String key, String value) {
        this.delegate.setRequestProperty(key, value);
    }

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
     * url only initialises the inherited URLConnection state, while urlc, urlWithQuery and
     * matchingConditions all go to the delegate that the overrides use. urlWithQuery is a separate
     * string from url and is passed on unchanged.
     */
    public InstrumentedHttpURLConnection(URL url, HttpURLConnection urlc, String urlWithQuery, JSONObject matchingConditions) {
        // Java requires the superclass call first; it sets the inherited url field, which none of
        // the overrides here read.
        super(url);
        // The wrapper keeps no copy of urlc or the other two arguments; only the delegate holds
        // them.
        this.delegate = new InstrumentedHttpURLConnectionImpl(urlc, urlWithQuery, matchingConditions);
    }
}
