/*
 * Part of the backend stand-in (see BackendServer): the stream, images and web pages.
 * /stream/vod/{id}/index.m3u8 is the shipped 6-second HLS clip (data/stream: media.m3u8, with Turkish
 * closed captions named in index.m3u8; plain.m3u8 names none); /stream/live/{id}/
 * index.m3u8 is a live playlist that loops the same segments along the clock. Each stream request
 * needs a ticket (t=) handed out for its content id (by the ticket calls, a download's ticket or a
 * trailer's CDN address). The web pages are plain HTML; /Account/Authorize without a token is the
 * web login form, whose success redirects to /Account/Authorize?token=... for the app to exchange
 * through /api/login2.
 */
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;

final class Media {

    private static final int SEGMENTS = 3;
    private static final int SEGMENT_SECONDS = 2;

    private Media() {
    }

    static void sendFile(HttpExchange exchange, Path file, String type) throws IOException {
        if (!Files.isRegularFile(file)) {
            BackendServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BackendServer.send(exchange, 200, type, Files.readAllBytes(file));
    }

    /**
     * Serves a request that carries a ticket (t=) handed out for the content in its path, and refuses
     * others (403). The playlists it serves pass the ticket on to the addresses they name.
     */
    static void serveStream(HttpExchange exchange, Store store, String path) throws IOException {
        String[] parts = path.split("/");
        // "", "stream", "vod"|"live", id, file
        if (parts.length != 5) {
            BackendServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        String ticket = query == null ? null : param(query, "t");
        if (!store.ticketOpens(ticket, parts[3])) {
            BackendServer.send(exchange, 403, "text/plain", "ticket required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path stream = store.dataDir.resolve("stream");
        String file = parts[4];
        String type = "application/vnd.apple.mpegurl";
        if (file.endsWith(".ts") && file.matches("seg\\d+\\.ts")) {
            sendFile(exchange, stream.resolve(file), "video/mp2t");
        } else if (!file.matches("(index|media|plain)\\.m3u8")) {
            BackendServer.send(exchange, 404, "text/plain", new byte[0]);
        } else if (parts[2].equals("vod")) {
            // index.m3u8 names media.m3u8 and its Turkish captions
            BackendServer.send(exchange, 200, type, withTicket(Files.readString(stream.resolve(file)), ticket));
        } else if (parts[2].equals("live")) {
            BackendServer.send(exchange, 200, type, withTicket(livePlaylist(System.currentTimeMillis()), ticket));
        } else {
            BackendServer.send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The playlist with the ticket on each address it names (its lines that are not tags). */
    private static byte[] withTicket(String playlist, String ticket) {
        return playlist.replaceAll("(?m)^([^#\\s].*)$", "$1?t=" + ticket).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A sliding window of three segments; each pass over the clip starts a new discontinuity. Each
     * segment carries its wall-clock time (EXT-X-PROGRAM-DATE-TIME), as a live stream does.
     */
    static String livePlaylist(long now) {
        long first = now / 1000 / SEGMENT_SECONDS;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS + "\n");
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        b.append("#EXT-X-DISCONTINUITY-SEQUENCE:").append(first / SEGMENTS).append('\n');
        for (long seq = first; seq < first + SEGMENTS; seq++) {
            if (seq % SEGMENTS == 0 && seq != first) {
                b.append("#EXT-X-DISCONTINUITY\n");
            }
            b.append("#EXT-X-PROGRAM-DATE-TIME:").append(Instant.ofEpochSecond(seq * SEGMENT_SECONDS)).append('\n');
            b.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(seq % SEGMENTS).append(".ts\n");
        }
        return b.toString();
    }

    static void servePage(HttpExchange exchange, Store store, String lower) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (lower.equals("/account/weblogin") && "POST".equals(exchange.getRequestMethod())) {
            webLogin(exchange, store);
            return;
        }
        JsonObject pages = store.site.getAsJsonObject("pages");
        String title = Json.str(pages, lower);
        if (title.isEmpty() && lower.startsWith("/content/")) {
            JsonObject p = store.product(lower.substring("/content/".length()));
            title = p == null ? "" : Json.str(p, "titleRegional");
        }
        if (title.isEmpty()) {
            BackendServer.send(exchange, 404, "text/html; charset=utf-8", page("Bulunamadı", "<p>" + lower + "</p>"));
            return;
        }
        String body = "<p>" + title + "</p>";
        if (lower.equals("/account/authorize") || lower.equals("/account/register")) {
            String returnUrl = query == null ? "" : param(query, "returnUrl");
            body = "<form method='post' action='/account/weblogin'><input name='username' placeholder='Kullanıcı adı'>"
                    + "<input name='password' type='password' placeholder='Şifre'><input type='hidden' name='returnUrl' value='"
                    + returnUrl.replace("'", "") + "'><button type='submit'>Giriş</button></form>";
        }
        BackendServer.send(exchange, 200, "text/html; charset=utf-8", page(title, body));
    }

    private static void webLogin(HttpExchange exchange, Store store) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject user = store.user(param(form, "username"));
        if (user == null || !Json.str(user, "password").equals(param(form, "password"))) {
            BackendServer.send(exchange, 401, "text/html; charset=utf-8", page("Giriş", "<p>Kullanıcı adı veya şifre hatalı.</p>"));
            return;
        }
        String token = Store.newToken();
        synchronized (store) {
            store.loginTokens.put(token, Json.str(user, "username"));
        }
        exchange.getResponseHeaders().set("Location", store.baseUrl + "/Account/Authorize?token=" + token + "&returnUrl="
                + URLEncoder.encode(param(form, "returnUrl"), StandardCharsets.UTF_8));
        BackendServer.send(exchange, 302, "text/html; charset=utf-8", new byte[0]);
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
