/*
 * Holds request settings taken from a RequestConfigBuilder at construction. The three timeouts
 * start at 30000, and the flags, headers and interceptors are copied from the builder.
 */
package unnamed;

import java.util.ArrayList;

public abstract class BaseConfig implements ConfigProvider2 {
   public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
   public int connectTimeout = 30000;
   public int readTimeout = 30000;
   public int writeTimeout = 30000;
   public boolean followRedirects;
   public boolean retryOnFailure;
   public boolean useCache;
   public ArrayList headers;
   public ArrayList interceptors;

   public BaseConfig(RequestConfigBuilder builder) {
      this.followRedirects = builder.followRedirects;
      this.retryOnFailure = builder.retryOnFailure;
      this.useCache = builder.useCache;
      ArrayList headerList = builder.headers;
      this.headers = headerList;
      // If the builder has no header list, an empty list with capacity 8 replaces it, so headers
      // is never null after construction. Otherwise the builder's own list instance is kept, not
      // copied.
      if (headerList == null) {
         this.headers = new ArrayList(8);
      }

      // Interceptors are taken as they are and stay null if the builder supplied none.
      this.interceptors = builder.interceptors;
   }
}
