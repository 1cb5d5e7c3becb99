/*
 * Part of the backend stand-in (see BackendServer): menus, showcases, product lists and details,
 * search, sorting and paging, ratings, favourites, follow-me positions and continue watching, the
 * titles the user bought and rented.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CatalogApi {

    /** The shortest keyword the search answers. */
    private static final int MIN_KEYWORD = 2;

    private CatalogApi() {
    }

    static void register(BackendServer server, Store store) {
        server.on("/api/v2/menunew", c -> Json.put(Json.ok(), "MenuItems", menus(store, Json.arr(store.catalog, "menus"), "", "", true)));
        server.on("/api/v2/getmainmenu", c -> Json.put(Json.ok(), "MenuItems", menus(store, Json.arr(store.catalog, "menus"), "", "", false)));
        server.on("/api/getshowcasenew", c -> showcase(store, c.get("Catalog")));
        server.on("/api/getshowcase", c -> showcase(store, "ANASAYFA"));
        server.on("/api/getmodulecontent", c -> {
            String module = c.get("moduleName", "contentId");
            Store.Session s = c.session();
            List<JsonObject> list;
            if (module.equalsIgnoreCase("IzlemeyeDevamEt")) {
                list = watched(store, s, true);
            } else if (module.equalsIgnoreCase("FAVORITES")) {
                list = favourites(store, s);
            } else if (module.equalsIgnoreCase("SALONLAR/SATIN_ALDIKLARIM")) {
                list = owned(store, s, "BUY:");
            } else if (module.equalsIgnoreCase("SALONLAR/KIRALADIKLARIM")) {
                list = owned(store, s, "RENT:");
            } else if (module.equalsIgnoreCase("COLD_START")) {
                list = roots(store);
            } else if (module.equalsIgnoreCase("HaftaninMaclari")) {
                return LiveApi.weekMatches(store, s, c.getInt(1, "page"), c.getInt(50, "count"));
            } else {
                String category = module.toUpperCase(Locale.ROOT).startsWith("CATEGORY:") ? module.substring(9) : c.get("categoryId");
                list = sorted(inCategory(store, category), c.getInt(0, "OrderField"), c.getInt(0, "OrderMode"));
            }
            return store.productPage(list, c.getInt(1, "page"), c.getInt(50, "count"), s);
        });
        server.on("/api/contentdetail/forslug", c -> forSlug(c, store));
        server.on("/api/v2/getproductdetails", c -> details(c, store, c.get("ProductId")));
        server.on("/api/getproductdetailsfornext", c -> {
            JsonObject p = store.product(c.get("ProductId"));
            List<JsonObject> episodes = p == null ? new ArrayList<JsonObject>() : episodes(store.root(p));
            int i = episodes.indexOf(p);
            return i < 0 || i + 1 >= episodes.size() ? Json.error("ERR", "Sonraki bölüm yok.", "NO_NEXT_EPISODE")
                    : details(c, store, Json.str(episodes.get(i + 1), "id"));
        });
        server.on("/api/getproductsbycategoryid", c -> store.productPage(
                sorted(inCategory(store, c.get("CategoryId")), c.getInt(0, "OrderField"), c.getInt(0, "OrderMode")),
                c.getInt(1, "page"), c.getInt(20, "count"), c.session()));
        server.on("/api/getepisodes", c -> {
            JsonObject season = store.seasons.get(c.get("SeasonId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject e : Json.objects(Json.arr(season, "episodes"))) {
                list.add(store.product(Json.str(e, "id")));
            }
            if (c.get("episodeOrderMode").equalsIgnoreCase("desc") || c.get("episodeOrderMode").equals("1")) {
                list.sort(Comparator.comparingInt((JsonObject e) -> Json.num(e, "episodeNo", 0)).reversed());
            }
            return store.productPage(list, c.getInt(1, "Page"), c.getInt(40, "Count"), c.session());
        });
        server.on("/api/getrecommendationbycontent", c -> {
            JsonObject p = store.product(c.get("contentId", "CmsContentId", "ProductId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            if (p != null) {
                JsonObject root = store.root(p);
                for (JsonObject q : roots(store)) {
                    if (q != root && (Json.str(q, "genre").equals(Json.str(root, "genre")) || shareCategory(q, root))) {
                        list.add(q);
                    }
                }
            }
            return store.productPage(list, 1, 20, c.session());
        });
        server.on("/api/content/list2", c -> {
            if (fold(c.get("SearchKeyword")).trim().length() < MIN_KEYWORD) {
                return Json.error("ERR", "Aramak için en az " + MIN_KEYWORD + " harf girin.", "KEYWORD_TOO_SHORT");
            }
            List<JsonObject> list = search(store, c.get("SearchKeyword"));
            String face = c.get("faceTitle");
            list.removeIf(p -> !face.isEmpty() && !categoryNames(store, p).contains(face));
            return store.productPage(sorted(list, c.getInt(0, "OrderField"), c.getInt(0, "OrderMode")),
                    c.getInt(1, "Page"), c.getInt(20, "Count"), c.session());
        });
        server.on("/api/search", c -> store.productPage(search(store, c.get("Keyword")), c.getInt(1, "Page"), c.getInt(20, "Count"), c.session()));
        server.on("/api/content/search2", c -> {
            if (fold(c.get("Keyword")).trim().length() < MIN_KEYWORD) {
                return Json.error("ERR", "Aramak için en az " + MIN_KEYWORD + " harf girin.", "KEYWORD_TOO_SHORT");
            }
            List<JsonObject> list = sorted(search(store, c.get("Keyword")), c.getInt(0, "OrderField"), c.getInt(0, "OrderMode"));
            JsonObject o = store.productPage(list, c.getInt(1, "Page"), c.getInt(20, "Count"), c.session());
            Map<String, Integer> faces = new LinkedHashMap<String, Integer>();
            for (JsonObject p : list) {
                for (String name : categoryNames(store, p)) {
                    faces.merge(name, 1, Integer::sum);
                }
            }
            JsonArray items = new JsonArray();
            int key = 0;
            for (Map.Entry<String, Integer> e : faces.entrySet()) {
                JsonObject f = Json.put(new JsonObject(), "faceCount", e.getValue(), "faceKey", key++, "faceTitle", e.getKey(),
                        "faceLabel", e.getKey() + " (" + e.getValue() + ")");
                items.add(f);
            }
            o.add("resultFaceItems", items);
            return o;
        });
        server.on("/api/getproductssortinglist", c -> sortings(store, "sortings"));
        server.on("/api/LiveSportsSortingList", c -> sortings(store, "liveSortings"));
        server.on("/api/getcontentcount", c -> {
            JsonObject data = Json.put(new JsonObject(), "catId", c.get("CategoryId", "catId"),
                    "count", String.valueOf(inCategory(store, c.get("CategoryId", "catId")).size()));
            return Json.put(Json.ok(), "Data", data);
        });
        registerUserLists(server, store);
    }

    private static JsonObject sortings(Store store, String key) {
        return Json.put(Json.ok(), "SortingList", Json.arr(store.site, key).deepCopy());
    }

    private static JsonArray menus(Store store, JsonArray from, String parentId, String parentName, boolean modern) {
        JsonArray list = new JsonArray();
        for (JsonObject m : Json.objects(from)) {
            JsonObject o = Json.copy(m, new JsonObject(), "id", "title", "slug", "SearchTerm", "ModuleList");
            // Every menu carries its module list (the rows of its page), empty where the data has none.
            if (!o.has("ModuleList")) {
                o.add("ModuleList", new JsonArray());
            }
            // Every menu carries a search term (the app matches menus by it); the id stands in where the data has none.
            Json.put(o, "SearchTerm", Json.str(m, m.has("SearchTerm") ? "SearchTerm" : "id"));
            String category = Json.str(m, "categoryId");
            // Ids such as "CANLI TV" and "SPOR/LIGLER" name their images as one path segment
            String image = URLEncoder.encode(Json.str(m, "id"), StandardCharsets.UTF_8);
            JsonArray sub = menus(store, Json.arr(m, "subMenu"), Json.str(m, "id"), Json.str(m, "title"), modern);
            Json.put(o, "parentId", parentId, "message", "",
                    "hasItems", sub.size() > 0 || !inCategory(store, category).isEmpty(),
                    "isFeatured", Json.strings(Json.arr(store.site, "featuredCategories")).contains(category),
                    "iconUrl", store.url("/img/menu/" + image + ".png"),
                    "imageUrl", store.url("/img/menu/" + image + "-wide.png"));
            if (modern) {
                o.addProperty("type", Json.num(m, "type", 0));
            } else {
                Json.put(o, "type", Json.str(m, "type"), "catId", category, "parentName", parentName,
                        "isHeader", false);
            }
            o.add("subMenu", sub);
            list.add(o);
        }
        return list;
    }

    private static JsonObject showcase(Store store, String catalog) {
        JsonObject menu = findMenu(Json.arr(store.catalog, "menus"), catalog, "id");
        String category = menu == null ? "" : Json.str(menu, "categoryId");
        JsonArray headLines = new JsonArray();
        for (JsonObject p : category.isEmpty() ? roots(store) : inCategory(store, category)) {
            if (Json.bool(p, "featured")) {
                JsonObject h = Json.put(new JsonObject(), "productId", Json.str(p, "id"), "data", Json.str(p, "id"),
                        "title", Json.str(p, "titleRegional"), "description", Json.str(p, "shortDescription"),
                        "type", "1",
                        "imgUrl", store.url("/img/showcase/" + Json.str(p, "id") + ".png"));
                headLines.add(h);
            }
        }
        return Json.put(Json.ok(), "HeadLines", headLines);
    }

    private static JsonObject findMenu(JsonArray menus, String value, String key) {
        for (JsonObject m : Json.objects(menus)) {
            JsonObject found = Json.str(m, key).equalsIgnoreCase(value) ? m : findMenu(Json.arr(m, "subMenu"), value, key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Slugs: a menu's slug, /content/{productId}, /canli-tv/{channelId} or /mac/{cmsContentId}. */
    private static JsonObject forSlug(Call c, Store store) {
        String slug = c.get("slug", "Slug", "UrlSlug");
        String[] parts = slug.replaceAll("/+$", "").split("/");
        String last = parts[parts.length - 1];
        JsonObject o = Json.put(Json.ok(), "slug", slug);
        JsonObject menu = findMenu(Json.arr(store.catalog, "menus"), slug, "slug");
        if (menu != null) {
            Json.put(o, "type", 1, "menuItem", menus(store, Json.array(List.<JsonObject>of(menu)), "", "", true).get(0));
        } else if (slug.startsWith("/content/") && store.product(last) != null) {
            Json.put(o, "type", 2, "vodDetail", details(c, store, last));
        } else if (slug.startsWith("/canli-tv/") && store.channels.containsKey(last)) {
            Json.put(o, "type", 3, "channelDetail", LiveApi.channelItem(store, store.channels.get(last), c.session()));
        } else if (slug.startsWith("/mac/") && store.matches.containsKey(last)) {
            Json.put(o, "type", 4, "matchDetail", LiveApi.matchItem(store, store.matches.get(last), c.session()));
        } else {
            return Json.error("ERR", "Sayfa bulunamadı.", "SLUG_NOT_FOUND");
        }
        return o;
    }

    private static JsonObject details(Call c, Store store, String id) {
        JsonObject p = store.product(id);
        if (p == null) {
            return Json.error("ERR", "İçerik bulunamadı.", "PRODUCT_NOT_FOUND");
        }
        Store.Session s = c.session();
        JsonObject d = store.productItem(p, s);
        Json.put(d, "totalDuration", Json.num(p, "totalDuration", 0),
                "bigPosterUrl", store.url("/img/big/" + id + ".png"), "keyTimes", Json.arr(p, "keyTimes").deepCopy());
        double sum = 0;
        int n = 0;
        for (JsonObject u : store.users) {
            if (u.getAsJsonObject("ratings").has(id)) {
                sum += Json.num(u.getAsJsonObject("ratings").getAsJsonObject(id), "Rating", 0);
                n++;
            }
        }
        d.addProperty("user_rating", n == 0 ? 0 : sum / n);
        if (!d.has("seasonNo")) {
            Json.put(d, "seasonNo", 0, "episodeNo", 0);
        }
        return Json.put(Json.ok(), "ProductDetails", d);
    }

    // ---- lists ---------------------------------------------------------------------------------

    /** Series and films, not episodes. */
    static List<JsonObject> roots(Store store) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : store.products.values()) {
            if (!p.has("parentId")) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<JsonObject> episodes(JsonObject series) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject season : Json.objects(Json.arr(series, "seasons"))) {
            list.addAll(Json.objects(Json.arr(season, "episodes")));
        }
        return list;
    }

    static List<JsonObject> inCategory(Store store, String category) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject p : category.isEmpty() ? new ArrayList<JsonObject>() : roots(store)) {
            if (Json.strings(Json.arr(p, "categories")).contains(category)) {
                list.add(p);
            }
        }
        return list;
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        List<String> cats = Json.strings(Json.arr(a, "categories"));
        cats.retainAll(Json.strings(Json.arr(b, "categories")));
        return !cats.isEmpty();
    }

    private static List<String> categoryNames(Store store, JsonObject p) {
        List<String> names = new ArrayList<String>();
        for (JsonObject cat : Json.objects(Json.arr(store.catalog, "categories"))) {
            if (Json.strings(Json.arr(p, "categories")).contains(Json.str(cat, "id"))) {
                names.add(Json.str(cat, "name"));
            }
        }
        return names;
    }

    /** OrderField 0 = newest, 1 = title, 2 = year; OrderMode 1 turns the order round. */
    static List<JsonObject> sorted(List<JsonObject> list, int field, int mode) {
        Comparator<JsonObject> order = field == 1 ? Comparator.comparing((JsonObject p) -> fold(Json.str(p, "titleRegional")))
                : field == 2 ? Comparator.comparingInt((JsonObject p) -> Json.num(p, "year", 0))
                : Comparator.comparingInt((JsonObject p) -> -Json.num(p, "year", 0));
        List<JsonObject> copy = new ArrayList<JsonObject>(list);
        copy.sort(mode == 1 ? order.reversed() : order);
        return copy;
    }

    static String fold(String text) {
        return Normalizer.normalize(text.replace('ı', 'i').replace('İ', 'I'), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /** Products whose titles, descriptions or genre hold every word of the keyword. */
    static List<JsonObject> search(Store store, String keyword) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        String[] words = fold(keyword).trim().split("\\s+");
        for (JsonObject p : store.products.values()) {
            String text = fold(String.join(" ", Json.str(p, "titleOriginal"), Json.str(p, "titleRegional"),
                    Json.str(p, "shortDescription"), Json.str(p, "longDescription"), Json.str(p, "genre")));
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                list.add(p);
            }
        }
        return list;
    }

    /** Products with a follow-me position, latest first; unfinished only when asked. */
    static List<JsonObject> watched(Store store, Store.Session s, boolean unfinished) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (s == null) {
            return list;
        }
        JsonObject followme = s.user.getAsJsonObject("followme");
        List<String> ids = new ArrayList<String>(followme.keySet());
        ids.sort(Comparator.comparingLong((String id) -> followme.getAsJsonObject(id).get("updated").getAsLong()).reversed());
        for (String id : ids) {
            if (store.product(id) != null && (!unfinished || Json.num(followme.getAsJsonObject(id), "percent", 0) < 95)) {
                list.add(store.product(id));
            }
        }
        return list;
    }

    static List<JsonObject> favourites(Store store, Store.Session s) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String id : s == null ? new ArrayList<String>() : Json.strings(Json.arr(s.user, "favorites"))) {
            list.add(store.product(id));
        }
        return list;
    }

    /** The titles the user bought ("BUY:" and the title's id among the user's packages) or rented ("RENT:"). */
    private static List<JsonObject> owned(Store store, Store.Session s, String kind) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String p : s == null ? new ArrayList<String>() : Json.strings(Json.arr(s.user, "packages"))) {
            JsonObject product = p.startsWith(kind) ? store.product(p.substring(kind.length())) : null;
            if (product != null) {
                list.add(product);
            }
        }
        return list;
    }

    private static void registerUserLists(BackendServer server, Store store) {
        server.on("/api/addfavoriteproduct", c -> favourite(c, store, true));
        server.on("/api/removefavoriteproduct", c -> favourite(c, store, false));
        server.on("/api/useraction/favorites/check", c -> {
            Store.Session s = c.session();
            return Json.put(Json.ok(), "Data", s != null && Json.strings(Json.arr(s.user, "favorites")).contains(c.get("CmsContentId", "ProductId")));
        });
        server.on("/api/getfavoriteproducts", c -> {
            Store.Session s = c.user();
            return store.productPage(favourites(store, s), c.getInt(1, "page"), c.getInt(20, "count"), s);
        });
        server.on("/api/getfollowmehistory", c -> {
            Store.Session s = c.user();
            // A server may answer a user who watched nothing without a list (site.json "emptyHistoryWithoutList").
            if (Json.bool(store.site, "emptyHistoryWithoutList") && watched(store, s, false).isEmpty()) {
                return Json.put(Json.ok(), "Count", 0);
            }
            return store.productPage(watched(store, s, false), c.getInt(1, "page"), c.getInt(20, "count"), s);
        });
        server.on("/api/getfollowmehistorybyepisodeIds", c -> {
            Store.Session s = c.session();
            JsonArray list = new JsonArray();
            for (String id : Json.strings(Json.arr(c.body, "ProductEpisodeIds"))) {
                JsonObject f = store.followme(s, id);
                if (f != null) {
                    f.remove("updated");
                    list.add(f);
                }
            }
            return Json.put(Json.ok(), "followme", list);
        });
        server.on("/api/setfollowme", c -> {
            Store.Session s = c.user();
            String id = c.get("ProductId");
            int time = c.getInt(-1, "Time");
            int duration = c.getInt(0, "Duration");
            if (store.product(id) == null || time < 0) {
                return Json.error("ERR", "Geçersiz içerik ya da süre.", "INVALID_FOLLOWME");
            }
            JsonObject f = Json.put(new JsonObject(), "productId", id, "time", String.valueOf(time), "duration", String.valueOf(duration),
                    "percent", String.valueOf(duration <= 0 ? 0 : Math.min(100, time * 100 / duration)),
                    "updated", System.nanoTime());
            s.user.getAsJsonObject("followme").add(id, f);
            return Json.ok();
        });
        server.on("/api/content/continuewatching/list", c -> {
            Store.Session s = c.user();
            List<JsonObject> list = watched(store, s, true);
            String category = c.get("CategoryId");
            list.removeIf(p -> !category.isEmpty() && !Json.strings(Json.arr(p, "categories")).contains(category));
            return store.productPage(list, c.getInt(1, "Page"), c.getInt(20, "Count"), s);
        });
        server.on("/api/removecontentsfromcontentlist", c -> {
            Store.Session s = c.user();
            int type = c.getInt(0, "Type");
            for (String id : Json.strings(Json.arr(c.body, "ContentIds"))) {
                if (type == 1) {
                    s.user.getAsJsonObject("followme").remove(id);
                } else if (type == 2) {
                    s.user.getAsJsonArray("favorites").remove(new com.google.gson.JsonPrimitive(id));
                } else if (type == 3) {
                    s.user.getAsJsonObject("pvrOrders").remove(id);
                } else {
                    return Json.error("ERR", "Liste türü geçersiz.", "INVALID_LIST_TYPE");
                }
            }
            return Json.ok();
        });
        server.on("/api/membercontentaction/getuserpreferredwatchingoption", c -> {
            Store.Session s = c.user();
            return Json.put(Json.ok(), "subtitleType", "2".equals(Json.str(s.user, "lastAssetType")) ? "none" : "tr",
                    "voiceType", "2".equals(Json.str(s.user, "lastAssetType")) ? "TR" : "original");
        });
        server.on("/api/membercontentaction/getuserrating", c -> {
            Store.Session s = c.user();
            String id = c.get("contentId", "ContentId");
            JsonObject r = s.user.getAsJsonObject("ratings").getAsJsonObject(id);
            return Json.put(Json.ok(), "UserRating", r == null ? null : r.deepCopy());
        });
        server.on("/api/setrating", c -> {
            Store.Session s = c.user();
            String id = c.get("ContentId");
            int rating = c.getInt(-1, "Rating");
            if (store.product(id) == null || rating < 0 || rating > 10) {
                return Json.error("ERR", "Geçersiz puan.", "INVALID_RATING");
            }
            JsonObject ratings = s.user.getAsJsonObject("ratings");
            String now = java.time.Instant.now().toString();
            JsonObject r = ratings.has(id) ? ratings.getAsJsonObject(id) : new JsonObject();
            if (!r.has("CreationDate")) {
                r.addProperty("CreationDate", now);
            }
            Json.put(r, "ContentId", id, "Rating", rating, "UpdateDate", now);
            ratings.add(id, r);
            return Json.put(Json.ok(), "MemberAction", "Rated", "SdpMessage", "Puanınız kaydedildi.", "SdpMessageCode", "0");
        });
    }

    private static JsonObject favourite(Call c, Store store, boolean add) {
        Store.Session s = c.user();
        String id = c.get("ProductId");
        JsonArray favourites = s.user.getAsJsonArray("favorites");
        boolean has = Json.strings(favourites).contains(id);
        if (store.product(id) == null || has == add) {
            return Json.error("ERR", add ? "İçerik listenizde zaten var." : "İçerik listenizde yok.", "FAVORITE_UNCHANGED");
        }
        if (add) {
            favourites.add(id);
        } else {
            favourites.remove(new com.google.gson.JsonPrimitive(id));
        }
        return Json.ok();
    }
}
