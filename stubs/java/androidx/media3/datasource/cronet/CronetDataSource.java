// Stand-in for media3's CronetDataSource (media3-datasource-cronet is served only at 1.10.0): its factory hands requests on to media3's served DefaultHttpDataSource.
package androidx.media3.datasource.cronet;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import org.chromium.net.CronetEngine;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSource {
    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();
        private final CronetEngine cronetEngine;
        private final Executor executor;

        /**
         * The engine and executor are stored but never read, unlike media3, whose Cronet data
         * sources send each request through that engine on this executor.
         */
        public Factory(CronetEngine cronetEngine, Executor executor) {
            this.cronetEngine = cronetEngine;
            this.executor = executor;
        }

        public Factory setUserAgent(String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            delegate.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
