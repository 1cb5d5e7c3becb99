/*
 * Records one HTTP request and response as a self-describing event. The constructor stores the
 * given values and derives three more: requestSize and responseSize from the "content-length"
 * entry of each header map, and duration as the response timestamp minus the request timestamp.
 * getDataPayload puts every field into one map, then drops any entry whose value is null, an empty
 * string or the text "null". The derived ints are never dropped, because an Integer never equals
 * those strings. The getters return the stored values, and the timestamps widen to long.
 */
package com.conviva.apptracker.event;

import android.os.Build;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetworkData extends AbstractSelfDescribing {

  private final String targetUrl;

  private final String method;

  private final String contentType;

  private final String rqb;

  private final Map<String, Object> rqh;

  private final String responseStatusText;

  private final int responseTimestamp;

  private final String rsb;

  private final int responseStatusCode;

  private final Map<String, Object> rsh;

  private final int requestTimestamp;

  private final int requestSize;

  private final int responseSize;

  private final int duration;

  public NetworkData(
                           String targetUrl,
                           String method, 
                           String contentType, 
                           String rqb, 
                           Map<String, Object> rqh, 
                           int requestTimestamp,
                           int responseTimestamp, 
                           String responseStatusText, 
                           String rsb, 
                           int responseStatusCode, 
                           Map<String, Object> rsh)
  {
    this.targetUrl = targetUrl;
    this.method = method;
    this.contentType = contentType;
    this.rqb = rqb;
    this.rqh = rqh;
    this.requestTimestamp = requestTimestamp;
    this.responseTimestamp = responseTimestamp;
    this.responseStatusText = responseStatusText;
    this.rsb = rsb;
    this.responseStatusCode = responseStatusCode;
    this.rsh = rsh;

    // Sizes come only from the headers, never from the length of rqb or rsb. A header
    // "content-length" of "512" gives 512, and no header gives 0.
    this.requestSize = getContentLengthFor(rqh);
    this.responseSize = getContentLengthFor(rsh);
    // For example, a request at 1000 and a response at 1250 give a duration of 250.
    this.duration = responseTimestamp - requestTimestamp;
  }

  /**
   * The lookup uses only the exact lowercase key "content-length", so a key spelled
   * "Content-Length" is not found in an ordinary map and the result is 0. An Integer value is
   * returned as it is. A String value is parsed. Any other type, such as Long, gives 0.
   */
  public int getContentLengthFor(Map<String, Object> headers) {
    if (headers != null) {
      Object contentLength = headers.get("content-length");
      if (contentLength instanceof Integer) {
        return (Integer) contentLength;
      } else if (contentLength instanceof String) {
        try {
          return Integer.parseInt((String) contentLength);
        } catch (NumberFormatException e) {
          return 0;
        }
      }
    }
    return 0;
  }

  @Override
  public Map<String, Object> getDataPayload() {
    Map<String, Object> payload = new HashMap<String, Object>();
    payload.put("targetUrl", this.targetUrl);
    payload.put("method", this.method);
    payload.put("contentType", this.contentType);
    payload.put("rqb", this.rqb);
    payload.put("rqh", this.rqh);
    payload.put("requestSize", this.requestSize);
    payload.put("responseSize", this.responseSize);
    payload.put("requestTimestamp", this.requestTimestamp);
    payload.put("responseTimestamp", this.responseTimestamp);
    payload.put("responseStatusText", this.responseStatusText);
    payload.put("rsb", this.rsb);
    payload.put("rsh", this.rsh);
    payload.put("responseStatusCode", this.responseStatusCode);
    payload.put("duration", this.duration);
    // removeIf needs API level 24 (N). Older devices run the iterator loop below, which uses the
    // same removal rule.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Header maps stay in the payload even when they are empty, because only null, "" and "null"
      // are removed.
      payload.entrySet().removeIf(entry -> entry.getValue() == null || entry.getValue().equals("") || entry.getValue().equals("null"));
    } else {
       Iterator<Map.Entry<String, Object>> iterator = payload.entrySet().iterator();
       while (iterator.hasNext()) {
         Map.Entry<String, Object> entry = iterator.next();
         if (entry.getValue() == null || entry.getValue().equals("") || entry.getValue().equals("null")) {
            // Removing through the iterator lets entries be deleted during the loop without a
            // ConcurrentModificationException.
            iterator.remove();
         }
      }

    }

    return payload;
  }

  public String getContentType() {
    return contentType;
  }

  public int getDuration() {
    return duration;
  }

  public String getMethod() {
    return method;
  }

  public int getRequestSize() {
    return requestSize;
  }

  public long getRequestTimestamp() {
    return requestTimestamp;
  }

  public int getResponseSize() {
    return responseSize;
  }

  public int getResponseStatusCode() {
    return responseStatusCode;
  }

  public String getResponseStatusText() {
    return responseStatusText;
  }

  public long getResponseTimestamp() {
    return responseTimestamp;
  }

  public String getRqb() {
    return rqb;
  }

  public Map<String, Object> getRqh() {
    return rqh;
  }

  public String getRsb() {
    return rsb;
  }

  public Map<String, Object> getRsh() {
    return rsh;
  }

  @Override
  public String getSchema() {
    return "cv/nr/1-0-4";
  }

  public String getTargetUrl() {
    return targetUrl;
  }
}
