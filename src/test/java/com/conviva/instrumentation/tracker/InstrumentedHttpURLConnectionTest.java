package com.conviva.instrumentation.tracker;

import static org.junit.Assert.assertNull;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/** The instrumented connection's answers where the wrapped connection has none. */
public class InstrumentedHttpURLConnectionTest {

    /** Past the last header the wrapped connection answers null, which ends a caller's walk over the positions. */
    @Test
    public void headerFieldPastTheLastIsNull() throws Exception {
        URL url = new URL("http://127.0.0.1/");
        HttpURLConnection plain = new HttpURLConnection(url) {
            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
        InstrumentedHttpURLConnection connection = new InstrumentedHttpURLConnection(url, plain, url.toString(), null);
        assertNull(connection.getHeaderField(0));
    }
}
