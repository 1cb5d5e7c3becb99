/*
 * Part of the backend stand-in (see BackendServer): the data files, loaded once, and all that the
 * users change while the server runs (sessions, favourites, ratings, positions, profiles, devices,
 * orders, downloads, PVR orders), plus the rules shared by the endpoints: product answers and
 * entitlement from the user's packages.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** A logged-in client. The token is both the login cookie's value and the SessionKey. */
    static final class Session {
        final String token;
        final JsonObject user;
        String profileId;
        String userDeviceId = "";
        String deviceId = "";
        /** What init2 told of the device, copied onto the user's device record. */
        JsonObject deviceInfo = new JsonObject();
        String otp;
        String smsCode;
        final Set<String> blackoutsActive = new HashSet<String>();

        Session(String token, JsonObject user) {
            this.token = token;
            this.user = user;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Path dataDir;
    final String baseUrl;
    final String cookieName;
    final JsonObject site;
    final List<JsonObject> users;
    final JsonObject catalog;
    final JsonObject live;
    final Map<String, JsonObject> products = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> seasons = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> channels = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> matches = new LinkedHashMap<String, JsonObject>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    /** One-time web-login tokens (exchanged by login2), among them scanned auth codes, to the user name. */
    final Map<String, String> loginTokens = new HashMap<String, String>();
    /** Auth codes that screens waiting to log in show as QR codes, not yet scanned by a signed-in user. */
    final Set<String> authCodes = new HashSet<String>();
    /** Password-reset codes sent by SMS or mail, by GSM number or e-mail. */
    final Map<String, String> resetCodes = new HashMap<String, String>();
    /** Tickets issued: ticket value to the content it opens (the id in its /stream/ path). */
    final Map<String, String> tickets = new HashMap<String, String>();

    Store(Path dataDir, String baseUrl) throws IOException {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
        site = read("site.json").getAsJsonObject();
        cookieName = Json.str(site, "loginCookieName");
        users = Json.objects(read("users.json").getAsJsonArray());
        for (JsonObject u : users) {
            for (String key : new String[]{"favorites", "orders", "deviceTokens"}) {
                u.add(key, new JsonArray());
            }
            for (String key : new String[]{"ratings", "followme", "downloads", "pvrOrders"}) {
                u.add(key, new JsonObject());
            }
        }
        catalog = read("catalog.json").getAsJsonObject();
        for (JsonObject p : Json.objects(Json.arr(catalog, "products"))) {
            products.put(Json.str(p, "id"), p);
            for (JsonObject season : Json.objects(Json.arr(p, "seasons"))) {
                season.addProperty("parentId", Json.str(p, "id"));
                seasons.put(Json.str(season, "id"), season);
                int no = 1;
                for (JsonObject e : Json.objects(Json.arr(season, "episodes"))) {
                    Json.copy(p, e, "categories", "genre", "year", "package", "downloadable", "metadata", "studio");
                    // As the app reads an episode: its series' name as titleRegional, its own as titleOriginal
                    Json.put(e, "type", "3", "parentId", Json.str(p, "id"), "seasonId", Json.str(season, "id"),
                            "seasonNo", Json.num(season, "no", 1), "episodeNo", no++,
                            "titleRegional", Json.str(p, "titleRegional"),
                            "shortDescription", Json.str(e, "titleOriginal"),
                            "longDescription", Json.str(p, "shortDescription") + " " + Json.str(e, "titleOriginal"));
                    JsonObject asset = Json.put(new JsonObject(), "AssetId", "A" + Json.str(e, "id") + "-1", "AssetLabel", "Orijinal",
                            "AssetType", "1", "UsageSpecId", "U" + Json.str(p, "id"));
                    JsonArray assets = new JsonArray();
                    // An upcoming episode is listed before its video is there
                    if (!Json.bool(e, "upcoming")) {
                        assets.add(asset);
                    }
                    e.add("assets", assets);
                    products.put(Json.str(e, "id"), e);
                }
            }
        }
        live = read("live.json").getAsJsonObject();
        for (JsonObject c : Json.objects(Json.arr(live, "channels"))) {
            channels.put(Json.str(c, "channelId"), c);
        }
        for (JsonObject m : Json.objects(Json.arr(live, "matches"))) {
            matches.put(Json.str(m, "cmsContentId"), m);
        }
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    static String newToken() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    static String newCode() {
        return String.valueOf(100000 + RANDOM.nextInt(900000));
    }

    JsonObject user(String name) {
        for (JsonObject u : users) {
            if (Json.str(u, "username").equalsIgnoreCase(name) || Json.str(u, "email").equalsIgnoreCase(name)
                    || Json.str(u, "phoneNumber").equals(name)) {
                return u;
            }
        }
        return null;
    }

    /** Hands out a new ticket for the content's stream. */
    synchronized String newTicket(String contentId) {
        String token = newToken();
        tickets.put(token, contentId);
        return token;
    }

    /** Whether the ticket was handed out for this content. */
    synchronized boolean ticketOpens(String token, String contentId) {
        return token != null && contentId.equals(tickets.get(token));
    }

    Session openSession(JsonObject user) {
        Session s = new Session(newToken(), user);
        s.profileId = Json.str(Json.objects(Json.arr(user, "profiles")).get(0), "userProfileId");
        sessions.put(s.token, s);
        user.addProperty("lastSession", s.token);
        return s;
    }

    String url(String path) {
        return path.startsWith("/") ? baseUrl + path : path;
    }

    // ---- entitlement ---------------------------------------------------------------------------

    /** Free content (no package) plays for everyone; the rest needs the package, or a rental or purchase of it. */
    boolean entitled(Session s, String pkg, String contentId) {
        if (pkg.isEmpty()) {
            return true;
        }
        if (s == null) {
            return false;
        }
        List<String> owned = Json.strings(Json.arr(s.user, "packages"));
        return owned.contains(pkg) || owned.contains("RENT:" + contentId) || owned.contains("BUY:" + contentId);
    }

    /** Satellite users must move a blackout match or channel to the phone first (SMS confirmed). */
    boolean needsBlackout(Session s, JsonObject content, String id) {
        return s != null && Json.bool(content, "blackout") && "st".equals(Json.str(s.user, "userType"))
                && !s.blackoutsActive.contains(id);
    }

    /** The device check for users with secure devices: the login's device must be verified. */
    boolean deviceVerified(Session s) {
        if (!Json.bool(s.user, "secureDevice")) {
            return true;
        }
        for (JsonObject d : Json.objects(Json.arr(s.user, "devices"))) {
            if (Json.str(d, "UserDeviceId").equals(s.userDeviceId) && Json.bool(d, "IsVerified")) {
                return true;
            }
        }
        return false;
    }

    /** Offers that would open the content: its package's and, for rentals, its own. */
    List<JsonObject> offersFor(String pkg, String contentId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : Json.objects(Json.arr(site, "offers"))) {
            String p = Json.str(o, "package");
            if (!pkg.isEmpty() && (p.equals(pkg) || p.equals("RENT:" + contentId))) {
                list.add(o);
            }
        }
        return list;
    }

    JsonObject offer(String offerToId) {
        for (JsonObject o : Json.objects(Json.arr(site, "offers"))) {
            if (Json.str(o, "offerToId").equals(offerToId) || Json.str(o, "sku").equals(offerToId)) {
                return o;
            }
        }
        return null;
    }

    // ---- products ------------------------------------------------------------------------------

    JsonObject product(String id) {
        return products.get(id);
    }

    /** The root product (the series of an episode). */
    JsonObject root(JsonObject p) {
        JsonObject parent = products.get(Json.str(p, "parentId"));
        return parent == null ? p : parent;
    }

    /** A product as the app's Products model reads it, with this user's favourite and position. */
    JsonObject productItem(JsonObject p, Session s) {
        String id = Json.str(p, "id");
        JsonObject o = Json.copy(p, new JsonObject(), "id", "type", "titleOriginal", "titleRegional", "shortDescription",
                "longDescription", "parentId", "seasonNo", "episodeNo", "year", "keyTimes", "metadata", "studio",
                "episodeOrderField", "episodeOrderMode");
        Json.put(o, "description", Json.str(p, "shortDescription"), "posterUrl", url("/img/poster/" + id + ".png"),
                "shareUrl", url("/content/" + id), "webUrl", url("/content/" + id),
                "totalDuration", Json.str(p, "totalDuration"),
                "needPvr", Json.arr(root(p), "seasons").size() > 0 && s != null && "st".equals(Json.str(s.user, "userType")),
                "isFavorite", s != null && Json.strings(Json.arr(s.user, "favorites")).contains(id),
                "followme", followme(s, id));
        JsonArray seasonList = new JsonArray();
        for (JsonObject season : Json.objects(Json.arr(root(p), "seasons"))) {
            seasonList.add(Json.copy(season, new JsonObject(), "id", "name", "no"));
        }
        o.add("season", seasonList);
        if (p.has("episodeNo")) {
            o.addProperty("listTitleOfSeasonEpisode", Json.num(p, "seasonNo", 1) + ". Sezon " + Json.num(p, "episodeNo", 1) + ". Bölüm");
        }
        o.add("smartSigns", new JsonArray());
        return o;
    }

    JsonObject followme(Session s, String id) {
        JsonObject f = s == null ? null : s.user.getAsJsonObject("followme").getAsJsonObject(id);
        return f == null ? null : f.deepCopy();
    }

    JsonArray productItems(List<JsonObject> list, Session s) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) {
            a.add(productItem(p, s));
        }
        return a;
    }

    /** The products answer (ProductModelNew) of one page of a list. */
    JsonObject productPage(List<JsonObject> list, int page, int count, Session s) {
        JsonObject o = Json.put(Json.ok(), "products", productItems(Json.page(list, page, count), s), "Count", list.size());
        JsonArray trailers = new JsonArray();
        for (JsonObject p : Json.page(list, page, count)) {
            if (p.has("trailer")) {
                JsonObject t = Json.put(new JsonObject(), "trailerAssetId", Json.str(p, "trailer"), "trailerCmsContentId", Json.str(p, "id"),
                        "longDescription", Json.str(p, "longDescription"),
                        "posterUrl", url("/img/poster/" + Json.str(p, "id") + ".png"));
                trailers.add(t);
            }
        }
        o.add("trailerAttributes", trailers);
        return o;
    }
}
