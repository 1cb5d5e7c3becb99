/*
 * Implements CookieStore on top of an in-memory store from CookieManager and mirrors cookies into
 * SharedPreferences file "dtiqprefsv2" under "session_cookie_new". Cookies are stored as JSON
 * objects, each followed by '|'. The constructor moves any cookie kept under the old single-cookie
 * key into that list, loads saved cookies that have not expired into memory, and rewrites the
 * list. add and remove change both memory and preferences, while the getters read only from
 * memory. Each save reads, changes and rewrites the whole serialized list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersistentCookieStore
  implements CookieStore
{
  /**
   * The application context is used by getPrefs on every call.
   */
  public Context appContext;
  public CookieStore cookieStore;
  
  public PersistentCookieStore(Context context)
  {
    appContext = context.getApplicationContext();
    cookieStore = new CookieManager().getCookieStore();
    // move a cookie stored under the old single-cookie key into the cookie list
    String legacyCookie = getPrefs().getString("dtiqprefscookie", "");
    // The old key is removed before saveCookie runs, and only the first cookie that
    // HttpCookie.parse returns is kept.
    if ((legacyCookie != null) && (!legacyCookie.equals("")))
    {
      getPrefs().edit().remove("dtiqprefscookie").apply();
      saveCookie(HttpCookie.parse(legacyCookie).get(0));
    }
    if (!getSavedCookies().equals(""))
    {
      new Gson();
      new TypeToken<ArrayList<HttpCookie>>() {}.getType();
      List<HttpCookie> savedCookies = parseCookies(getSavedCookies());
      List<HttpCookie> validCookies = new ArrayList<>();
      Iterator<HttpCookie> iterator = savedCookies.iterator();
      while (iterator.hasNext())
      {
        HttpCookie cookie = iterator.next();
        // hasExpired sees the maxAge already reduced by parseCookies, so cookies that outlived
        // their age are dropped here.
        if (!cookie.hasExpired())
        {
          String domain;
          // A leading dot is stripped before building the URI, so ".example.com" becomes
          // "example.com".
          if (cookie.getDomain().startsWith(".")) {
            domain = cookie.getDomain().substring(1);
          } else {
            domain = cookie.getDomain();
          }
          cookieStore.add(URI.create(domain), cookie);
          validCookies.add(cookie);
        }
      }
      // keep only the cookies that have not expired
      String serialized = serializeCookies(validCookies);
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("session_cookie_new", serialized);
      editor.apply();
    }
  }
  
  public final String serializeCookies(List<HttpCookie> cookies)
  {
    StringBuilder builder = new StringBuilder();
    Iterator<HttpCookie> iterator = cookies.iterator();
    while (iterator.hasNext())
    {
      HttpCookie cookie = iterator.next();
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("domain", cookie.getDomain());
      boolean httpOnly;
      // isHttpOnly is only called above API level 23; on older levels false is stored.
      if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && (cookie.isHttpOnly())) {
        httpOnly = true;
      } else {
        httpOnly = false;
      }
      jsonObject.addProperty("httpOnly", httpOnly);
      jsonObject.addProperty("maxAge", cookie.getMaxAge());
      jsonObject.addProperty("name", cookie.getName());
      jsonObject.addProperty("path", cookie.getPath());
      jsonObject.addProperty("secure", cookie.getSecure());
      jsonObject.addProperty("toDiscard", cookie.getDiscard());
      jsonObject.addProperty("value", cookie.getValue());
      jsonObject.addProperty("version", cookie.getVersion());
      try
      {
        // whenCreated is read from Gson's serialization of the cookie. If it is absent, the
        // JSONException is ignored and the entry is saved without it, so its maxAge is not reduced
        // on load.
        JSONObject cookieJson = new JSONObject(new Gson().toJson(cookie));
        jsonObject.addProperty("whenCreated", cookieJson.getString("whenCreated"));
      }
      catch (JSONException e) {}
      // entries are separated by '|'
      builder.append(jsonObject.toString().replace("|", "\\u007c"));
      builder.append("|");
    }
    return builder.toString();
  }
  
  @Override
  public final void add(URI uri, HttpCookie cookie)
  {
    String domain;
    if (cookie.getDomain().startsWith(".")) {
      domain = cookie.getDomain().substring(1);
    } else {
      domain = cookie.getDomain();
    }
    // The domain is normalized before removal so it matches how cookies were stored in memory.
    cookie.setDomain(domain);
    // The earlier copy is dropped from preferences only if it was found in memory; saveCookie then
    // appends the new one. The uri argument is not used.
    remove(URI.create(domain), cookie);
    URI domainUri = URI.create(domain);
    saveCookie(cookie);
    cookieStore.add(domainUri, cookie);
  }
  
  @Override
  public final List<HttpCookie> get(URI uri)
  {
    return cookieStore.get(uri);
  }
  
  @Override
  public final List<HttpCookie> getCookies()
  {
    return cookieStore.getCookies();
  }
  
  @Override
  public final List<URI> getURIs()
  {
    return cookieStore.getURIs();
  }
  
  /**
   * String.split drops the trailing empty piece left by the final '|'. Entries without name or
   * value are skipped, and malformed entries are skipped silently. A positive maxAge is reduced by
   * the time elapsed since whenCreated.
   */
  public final List<HttpCookie> parseCookies(String serialized)
  {
    ArrayList<HttpCookie> cookies = new ArrayList<>();
    String[] entries = serialized.split("\\|");
    int count = entries.length;
    int i = 0;
    while (i < count)
    {
      String entry = entries[i];
      try
      {
        JSONObject json = new JSONObject(entry);
        if ((json.has("name")) && (json.has("value")))
        {
          HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
          if (json.has("domain")) {
            cookie.setDomain(json.getString("domain"));
          }
          if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && (json.has("httpOnly"))) {
            cookie.setHttpOnly(Boolean.parseBoolean(json.getString("httpOnly")));
          }
          if (json.has("maxAge")) {
            long maxAge = Long.parseLong(json.getString("maxAge"));
            if ((maxAge > 0) && (json.has("whenCreated"))) {
              // For example, a maxAge of 3600 with whenCreated 1000 seconds ago becomes 2600. An
              // age already used up becomes 0. A maxAge of 0 or less is kept as it is.
              long elapsed = (System.currentTimeMillis() - Long.parseLong(json.getString("whenCreated"))) / 1000;
              maxAge = Math.max(0, maxAge - elapsed);
            }
            cookie.setMaxAge(maxAge);
          }
          if (json.has("path")) {
            cookie.setPath(json.getString("path"));
          }
          if (json.has("secure")) {
            cookie.setSecure(Boolean.parseBoolean(json.getString("secure")));
          }
          if (json.has("toDiscard")) {
            cookie.setDiscard(Boolean.parseBoolean(json.getString("toDiscard")));
          }
          if (json.has("version")) {
            cookie.setVersion(Integer.parseInt(json.getString("version")));
          }
          cookies.add(cookie);
        }
      }
      catch (Exception e) {}
      i += 1;
    }
    return cookies;
  }
  
  public final void saveCookie(HttpCookie cookie)
  {
    new Gson();
    new TypeToken<ArrayList<HttpCookie>>() {}.getType();
    // The cookie is appended without any check for an existing entry with the same name.
    List<HttpCookie> cookies = parseCookies(getSavedCookies());
    cookies.add(cookie);
    String serialized = serializeCookies(cookies);
    SharedPreferences.Editor editor = getPrefs().edit();
    editor.putString("session_cookie_new", serialized);
    editor.apply();
  }
  
  @Override
  public final boolean remove(URI uri, HttpCookie cookie)
  {
    boolean removed = cookieStore.remove(uri, cookie);
    if (removed)
    {
      new Gson();
      new CookieListToken(this).getType();
      List<HttpCookie> cookies = parseCookies(getSavedCookies());
      Iterator<HttpCookie> iterator = cookies.iterator();
      while (iterator.hasNext())
      {
        HttpCookie savedCookie = iterator.next();
        // Only the first saved entry with the same domain and name is removed.
        if ((savedCookie.getDomain().equals(cookie.getDomain())) && (savedCookie.getName().equals(cookie.getName())))
        {
          cookies.remove(savedCookie);
          // Breaking right after removing keeps the iterator from throwing
          // ConcurrentModificationException.
          break;
        }
      }
      String serialized = serializeCookies(cookies);
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putString("session_cookie_new", serialized);
      editor.apply();
    }
    return removed;
  }
  
  @Override
  public final boolean removeAll()
  {
    // clear empties the whole preferences file, not only the cookie key.
    getPrefs().edit().clear().apply();
    return cookieStore.removeAll();
  }
  
  public final String getSavedCookies()
  {
    return getPrefs().getString("session_cookie_new", "");
  }
  
  public final SharedPreferences getPrefs()
  {
    return appContext.getSharedPreferences("dtiqprefsv2", Context.MODE_PRIVATE);
  }
}
