/*
 * Holds a URL and passes openConnection and toString straight through to it.
 */
package com.conviva.instrumentation.tracker;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class URLWrapper {
   private final URL url;

   public URLWrapper(URL url) {
      this.url = url;
   }

   /**
    * Each call opens a new connection from the held URL.
    */
   public final URLConnection openConnection() throws IOException {
      URLConnection connection = this.url.openConnection();
      return connection;
   }

   @Override
   public String toString() {
      String text = this.url.toString();
      return text;
   }
}
