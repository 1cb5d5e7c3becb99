/*
 * Holds a response body with its headers in two forms, a name-to-value map and a list of
 * name/value pairs. Each convenience constructor builds the missing form from the one given, and
 * the main constructor wraps the list read-only, keeping null as null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public final class PayloadWithHeaders {

   public final byte[] body;
   public final Map<String, String> headers;
   public final List<HttpHeader> headerPairs;
   public final boolean encoded;

   public PayloadWithHeaders(byte[] body, Map<String, String> headers, List<HttpHeader> headerPairs, boolean encoded) {
      this.body = body;
      this.headers = headers;
      if (headerPairs == null) {
         this.headerPairs = null;
      } else {
         this.headerPairs = Collections.unmodifiableList(headerPairs);
      }

      this.encoded = encoded;
   }

   /**
    * Only body, encoded and the pairs are kept; code and time are not stored.
    */
   public PayloadWithHeaders(int code, byte[] body, boolean encoded, long time, List<HttpHeader> headerPairs) {
      this(body, caseInsensitiveMap(headerPairs), headerPairs, encoded);
   }

   @Deprecated
   public PayloadWithHeaders(byte[] body, Map<String, String> headers) {
      // This form always marks the payload as not encoded.
      this(body, headers, headerPairList(headers), false);
   }

   private static Map<String, String> caseInsensitiveMap(List<HttpHeader> pairs) {
      if (pairs == null) {
         return null;
      } else if (pairs.isEmpty()) {
         return Collections.emptyMap();
      } else {
         // Names compare case-insensitively, so "Content-Type" then "content-type" leave one entry
         // holding the second value under the first spelling; an empty list gives an empty map and
         // null stays null.
         TreeMap<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
         Iterator<HttpHeader> iterator = pairs.iterator();

         while(iterator.hasNext()) {
            HttpHeader header = iterator.next();
            map.put(header.name, header.value);
         }

         return map;
      }
   }

   private static List<HttpHeader> headerPairList(Map<String, String> headers) {
      if (headers == null) {
         return null;
      } else if (headers.isEmpty()) {
         return Collections.emptyList();
      } else {
         // One pair per entry, in the map's iteration order; a null map gives null and an empty
         // one an empty list.
         ArrayList<HttpHeader> list = new ArrayList<>(headers.size());
         Iterator<Entry<String, String>> iterator = headers.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            list.add(new HttpHeader(entry.getKey(), entry.getValue()));
         }

         return list;
      }
   }
}
