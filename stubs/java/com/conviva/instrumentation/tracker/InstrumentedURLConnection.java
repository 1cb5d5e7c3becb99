// Stand-in for the Conviva instrumentation's connection interface (conviva instrumentation not served): the
// members of an HTTP(S) URL connection that the instrumented wrappers forward to their implementation.
package com.conviva.instrumentation.tracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public interface InstrumentedURLConnection {
    void addRequestProperty(String field, String newValue);

    void connect() throws IOException;

    void disconnect();

    boolean getAllowUserInteraction();

    String getCipherSuite();

    int getConnectTimeout();

    Object getContent() throws IOException;

    Object getContent(Class<Object>[] types) throws IOException;

    String getContentEncoding();

    int getContentLength();

    long getContentLengthLong();

    String getContentType();

    long getDate();

    boolean getDefaultUseCaches();

    boolean getDoInput();

    boolean getDoOutput();

    InputStream getErrorStream();

    long getExpiration();

    String getHeaderField(int pos);

    String getHeaderField(String name);

    long getHeaderFieldDate(String field, long defaultValue);

    int getHeaderFieldInt(String field, int defaultValue);

    String getHeaderFieldKey(int posn);

    long getHeaderFieldLong(String field, long defaultValue);

    Map<String, List<String>> getHeaderFields();

    HostnameVerifier getHostnameVerifier();

    long getIfModifiedSince();

    InputStream getInputStream() throws IOException;

    boolean getInstanceFollowRedirects();

    long getLastModified();

    Certificate[] getLocalCertificates();

    Principal getLocalPrincipal();

    OutputStream getOutputStream() throws IOException;

    Principal getPeerPrincipal() throws SSLPeerUnverifiedException;

    Permission getPermission() throws IOException;

    int getReadTimeout();

    String getRequestMethod();

    Map<String, List<String>> getRequestProperties();

    String getRequestProperty(String field);

    int getResponseCode() throws IOException;

    String getResponseMessage() throws IOException;

    SSLSocketFactory getSSLSocketFactory();

    Certificate[] getServerCertificates() throws SSLPeerUnverifiedException;

    URL getURL();

    boolean getUseCaches();

    void setAllowUserInteraction(boolean newValue);

    void setChunkedStreamingMode(int chunkLength);

    void setConnectTimeout(int timeoutMillis);

    void setDefaultUseCaches(boolean newValue);

    void setDoInput(boolean newValue);

    void setDoOutput(boolean newValue);

    void setFixedLengthStreamingMode(int contentLength);

    void setFixedLengthStreamingMode(long contentLength);

    void setHostnameVerifier(HostnameVerifier v);

    void setIfModifiedSince(long newValue);

    void setInstanceFollowRedirects(boolean followRedirects);

    void setReadTimeout(int timeoutMillis);

    void setRequestMethod(String method) throws ProtocolException;

    void setRequestProperty(String key, String value);

    void setSSLSocketFactory(SSLSocketFactory sf);

    void setUseCaches(boolean newValue);

    boolean usingProxy();
}
