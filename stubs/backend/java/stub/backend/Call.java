/*
 * Part of the backend stand-in (see BackendServer): one request as the endpoints see it — its
 * JSON body (or query or multipart parts), path parameters, and the session found from the login
 * cookie or a SessionKey.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Call {

    private static final Pattern PART = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n--", Pattern.DOTALL);

    final HttpExchange exchange;
    final Store store;
    final String[] params;
    final JsonObject body;
    final JsonObject query = new JsonObject();

    Call(HttpExchange exchange, Store store, String[] params) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.params = params;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        JsonObject parsed = new JsonObject();
        if (type.startsWith("multipart/")) {
            Matcher m = PART.matcher(text);
            while (m.find()) {
                parsed.addProperty(m.group(1), m.group(2));
            }
        } else if (!text.isBlank()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) {
                    parsed = e.getAsJsonObject();
                }
            } catch (RuntimeException notJson) {
                // a form or plain body: its fields may still come in the query
            }
        }
        body = parsed;
    }

    /** A field of the body, else of the query, tried under each given name; "" when absent. */
    String get(String... keys) {
        for (String key : keys) {
            for (JsonObject o : new JsonObject[]{body, query}) {
                for (String k : o.keySet()) {
                    if (k.equalsIgnoreCase(key) && !Json.str(o, k).isEmpty()) {
                        return Json.str(o, k);
                    }
                }
            }
        }
        return "";
    }

    int getInt(int fallback, String... keys) {
        try {
            String s = get(keys).trim();
            return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String method() {
        return exchange.getRequestMethod();
    }

    /** The session of the login cookie, else of a SessionKey sent in the body, query or a header. */
    Store.Session session() {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(store.cookieName) && store.sessions.containsKey(kv[1])) {
                    return store.sessions.get(kv[1]);
                }
            }
        }
        String key = get("SessionKey");
        if (key.isEmpty()) {
            key = String.valueOf(exchange.getRequestHeaders().getFirst("SessionKey"));
        }
        return store.sessions.get(key);
    }

    /** Thrown by user() when no one is logged in; the server answers NEEDAUTH. */
    static final class NeedAuth extends RuntimeException {
        NeedAuth() {
            super(null, null, false, false);
        }
    }

    /** The logged-in session; without one the call ends with a NEEDAUTH answer. */
    Store.Session user() {
        Store.Session s = session();
        if (s == null) {
            throw new NeedAuth();
        }
        return s;
    }

    void setLoginCookie(String token) {
        exchange.getResponseHeaders().add("Set-Cookie", store.cookieName + "=" + token + "; Path=/; HttpOnly");
    }

    void clearLoginCookie() {
        exchange.getResponseHeaders().add("Set-Cookie", store.cookieName + "=; Path=/; Max-Age=0");
    }

    void sendJson(JsonObject answer) throws IOException {
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
