/*
 * Part of the backend stand-in (see BackendServer): live channels and their daily programmes
 * (laid on the clock from data/live.json, UTC), programme details, PVR on the satellite box, live
 * sports lists and match statistics. Match times are offsets from the server's start.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class LiveApi {

    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Programme times, as the guide's adapters parse them. */
    private static final DateTimeFormatter EPG = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /** Programme detail times, local (UTC+3) as the detail dialog and the reminder read them. */
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    /** A match tile's times are Turkey's (UTC+3), its start marked Z, as the tiles and the matches' cache read them. */
    private static final ZoneOffset TURKEY = ZoneOffset.ofHours(3);
    private static final DateTimeFormatter MATCH_START = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static final Instant STARTED = Instant.now().truncatedTo(ChronoUnit.MINUTES);
    private static final int MATCH_MINUTES = 120;

    private LiveApi() {
    }

    static void register(BackendServer server, Store store) {
        server.on("/api/getlivetvchannels", c -> channels(c, store, false));
        server.on("/api/getbroadcastchannels", c -> channels(c, store, true));
        server.on("/api/getdailytvguide", c -> {
            JsonObject channel = channelByNo(store, c.get("ChannelNo", "ChannelId"));
            if (channel == null) {
                return Json.error("ERR", "Kanal bulunamadı.", "CHANNEL_NOT_FOUND");
            }
            return Json.put(Json.ok(), "channelId", Json.str(channel, "channelId"), "channelName", Json.str(channel, "name"),
                    "dvrTime", "", "programs", Json.array(schedule(store, channel, day(c.get("Day")))));
        });
        server.on("/api/gettvguidedetails", c -> {
            JsonObject programme = programme(store, c.get("EpgBroadcastId"));
            if (programme == null) {
                return Json.error("ERR", "Program bulunamadı.", "PROGRAMME_NOT_FOUND");
            }
            JsonObject o = Json.put(Json.ok(), "Id", Json.str(programme, "epgProgramId"), "programName", Json.str(programme, "programName"),
                    "programDescription", Json.str(programme, "programName") + " — " + Json.str(programme, "genre"),
                    "programDate", local(Json.str(programme, "utcStartDateTime")),
                    "duration", String.valueOf(Json.num(programme, "duration", 0)),
                    "genre", Json.str(programme, "genre"),
                    "programImagePath", store.url("/img/epg/" + Json.str(programme, "epgProgramId") + ".png"),
                    "trailerPath", "", "channelName", Json.str(programme, "channelName"),
                    "year", String.valueOf(LocalDate.now(ZoneOffset.UTC).getYear()));
            JsonArray others = new JsonArray();
            JsonObject channel = store.channels.get(Json.str(programme, "channelId"));
            for (int d = 0; d < 3; d++) {
                for (JsonObject p : schedule(store, channel, LocalDate.now(ZoneOffset.UTC).plusDays(d))) {
                    if (Json.str(p, "programName").equals(Json.str(programme, "programName"))
                            && !Json.str(p, "epgProgramId").equals(Json.str(programme, "epgProgramId"))) {
                        JsonObject other = Json.put(new JsonObject(), "Id", Json.str(p, "epgProgramId"),
                                "epgBroadcastId", Json.str(p, "epgProgramId"),
                                "channelName", Json.str(p, "channelName"),
                                "programDate", local(Json.str(p, "utcStartDateTime")),
                                "programStartDate", local(Json.str(p, "utcStartDateTime")),
                                "programEndDate", local(Json.str(p, "utcEndDateTime")));
                        others.add(other);
                    }
                }
            }
            o.add("otherPrograms", others);
            return o;
        });
        registerPvr(server, store);
        registerSports(server, store);
    }

    // ---- channels and programmes ---------------------------------------------------------------

    private static JsonObject channels(Call c, Store store, boolean permittedOnly) {
        Store.Session s = c.session();
        String filter = CatalogApi.fold(c.get("filter"));
        String query = CatalogApi.fold(c.get("query"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject ch : store.channels.values()) {
            // "Tümü" (all) is the disaster page's list
            boolean inFilter = filter.isEmpty() || filter.equals("0") || filter.equals("all") || filter.equals("tumu")
                    || filter.equals(Json.str(ch, "channelCategoryId")) || filter.equals(CatalogApi.fold(Json.str(ch, "categoryName")));
            if (inFilter && CatalogApi.fold(Json.str(ch, "name")).contains(query)
                    && (!permittedOnly || store.entitled(s, Json.str(ch, "package"), Json.str(ch, "channelId")))) {
                list.add(ch);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject ch : Json.page(list, c.getInt(1, "page"), c.getInt(20, "count"))) {
            items.add(channelItem(store, ch, s));
        }
        return Json.put(Json.ok(), "LiveTvChannels", items);
    }

    static JsonObject channelItem(Store store, JsonObject ch, Store.Session s) {
        JsonObject o = Json.copy(ch, new JsonObject(), "channelId", "channelNo", "name", "channelCategoryId", "categoryName", "ottPackageType");
        boolean permitted = store.entitled(s, Json.str(ch, "package"), Json.str(ch, "channelId"));
        Json.put(o, "channelType", "TV", "logoUrl", store.url("/img/logo/" + Json.str(ch, "channelId") + ".png"),
                "isMobile", true, "isPermitted", permitted,
                "customMessage", permitted ? "" : "Bu kanal paketinizde yok.",
                "errorOnProduct", permitted ? "" : "NOT_ENTITLED");
        List<JsonObject> today = schedule(store, ch, LocalDate.now(ZoneOffset.UTC));
        today.addAll(schedule(store, ch, LocalDate.now(ZoneOffset.UTC).plusDays(1)));
        String now = LocalDateTime.now(ZoneOffset.UTC).format(EPG);
        for (int i = 0; i < today.size() - 1; i++) {
            JsonObject p = today.get(i);
            if (Json.str(p, "utcStartDateTime").compareTo(now) <= 0 && Json.str(p, "utcEndDateTime").compareTo(now) > 0) {
                p.addProperty("isCurrentProgramme", true);
                Json.put(o, "nowProgram", p, "nextProgram", today.get(i + 1),
                        "nowProgramDuration", Json.num(p, "duration", 0),
                        "nowProgramEpgId", Json.str(p, "epgProgramId"));
            }
        }
        return o;
    }

    /** A programme's UTC time as local (UTC+3) time. */
    private static String local(String utc) {
        return LocalDateTime.parse(utc, EPG).plusHours(3).format(LOCAL);
    }

    private static JsonObject channelByNo(Store store, String no) {
        for (JsonObject ch : store.channels.values()) {
            if (Json.str(ch, "channelNo").equals(no) || Json.str(ch, "channelId").equals(no)) {
                return ch;
            }
        }
        return null;
    }

    /** Day: an offset from today ("0", "-1", "2") or a date (yyyy-MM-dd, dd.MM.yyyy, yyyyMMdd). */
    private static LocalDate day(String text) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        try {
            if (text.matches("-?\\d{1,2}")) {
                return today.plusDays(Integer.parseInt(text));
            }
            if (text.matches("\\d{2}\\.\\d{2}\\.\\d{4}.*")) {
                return LocalDate.parse(text.substring(0, 10), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            }
            if (text.matches("\\d{8}")) {
                return LocalDate.parse(text, DAY);
            }
            return text.length() >= 10 ? LocalDate.parse(text.substring(0, 10)) : today;
        } catch (RuntimeException e) {
            return today;
        }
    }

    /** The channel's programmes of one day: each runs until the next one starts, the last until midnight. */
    static List<JsonObject> schedule(Store store, JsonObject ch, LocalDate day) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        List<JsonObject> slots = Json.objects(Json.arr(ch, "programmes"));
        for (int i = 0; i < slots.size(); i++) {
            JsonObject slot = slots.get(i);
            LocalDateTime start = day.atTime(java.time.LocalTime.parse(Json.str(slot, "start")));
            LocalDateTime end = i + 1 < slots.size() ? day.atTime(java.time.LocalTime.parse(Json.str(slots.get(i + 1), "start"))) : day.plusDays(1).atStartOfDay();
            int minutes = (int) ChronoUnit.MINUTES.between(start, end);
            JsonObject p = new JsonObject();
            String epgId = Json.str(ch, "channelId") + "-" + day.format(DAY) + "-" + i;
            Json.put(p, "programId", Long.parseLong(Json.str(ch, "channelId") + day.format(DAY) + String.format("%02d", i)),
                    "epgProgramId", epgId, "programName", Json.str(slot, "name"), "genre", Json.str(slot, "genre"),
                    "channelId", Long.parseLong(Json.str(ch, "channelId")), "channelName", Json.str(ch, "name"),
                    "duration", minutes, "durationSeconds", minutes * 60, "utcStartDateTime", start.format(EPG),
                    "utcEndDateTime", end.format(EPG), "isCurrentProgramme", false);
            if (slot.has("productId")) {
                p.addProperty("productId", Json.str(slot, "productId"));
                JsonObject product = Json.put(new JsonObject(), "id", Json.str(slot, "productId"), "title", Json.str(slot, "name"),
                        "name", Json.str(slot, "name"), "genre", Json.str(slot, "genre"), "seasonNo", "0", "episodeNo", "0");
                p.add("product", product);
            }
            JsonObject m = store.matches.get(Json.str(slot, "matchId"));
            if (m != null) {
                JsonObject match = Json.copy(m, new JsonObject(), "leagueName", "homeTeamId", "homeTeamName", "visitorTeamId", "visitorTeamName");
                Json.put(match, "id", Json.str(m, "cmsContentId"), "leagueId", Json.str(m, "leagueId"));
                Json.put(p, "match", match, "ligtvId", Json.num(m, "ligtvId", 0));
            }
            list.add(p);
        }
        return list;
    }

    /** The programme of an EPG id "{channelId}-{yyyyMMdd}-{index}". */
    static JsonObject programme(Store store, String epgId) {
        String[] parts = epgId.split("-");
        JsonObject ch = parts.length == 3 ? store.channels.get(parts[0]) : null;
        if (ch == null) {
            return null;
        }
        try {
            for (JsonObject p : schedule(store, ch, LocalDate.parse(parts[1], DAY))) {
                if (Json.str(p, "epgProgramId").equals(epgId)) {
                    return p;
                }
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    // ---- PVR -----------------------------------------------------------------------------------

    private static void registerPvr(BackendServer server, Store store) {
        server.on("/api/getsmartcardlist", c -> {
            Store.Session s = c.user();
            JsonObject programme = programme(store, c.get("EpgBroadcastId"));
            if (programme == null) {
                return Json.error("ERR", "Program bulunamadı.", "PROGRAMME_NOT_FOUND");
            }
            JsonObject o = Json.put(Json.ok(), "smartCards", Json.arr(s.user, "smartCards").deepCopy(),
                    "channelNo", Json.str(store.channels.get(Json.str(programme, "channelId")), "channelNo"),
                    "broadcastId", c.get("EpgBroadcastId"), "epgBroadCatsId", c.get("EpgBroadcastId"),
                    "recordDate", Json.str(programme, "utcStartDateTime"),
                    "recordDescription", Json.str(programme, "programName"),
                    "recordStartsList", Json.array(List.<String>of(Json.str(programme, "utcStartDateTime"))),
                    "recordEndsList", Json.array(List.<String>of(Json.str(programme, "utcEndDateTime"))));
            JsonArray frequencies = new JsonArray();
            for (String[] kv : new String[][]{{"0", "Bir kez"}, {"1", "Her gün"}, {"2", "Her hafta"}}) {
                JsonObject f = Json.put(new JsonObject(), "key", kv[0], "value", kv[1]);
                frequencies.add(f);
            }
            o.add("frequencyTypes", frequencies);
            return o;
        });
        server.on("/api/setrecordbroadcast", c -> {
            Store.Session s = c.user();
            boolean ownCard = false;
            for (JsonObject card : Json.objects(Json.arr(s.user, "smartCards"))) {
                ownCard |= Json.str(card, "smartCardId").equals(c.get("SmartCardId"));
            }
            if (!ownCard || programme(store, c.get("EpgBroadcastId")) == null) {
                return Json.error("ERR", "Kayıt oluşturulamadı: kart ya da program geçersiz.", "INVALID_RECORD");
            }
            JsonObject record = Json.copy(c.body, new JsonObject(), "EpgBroadcastId", "SmartCardId", "OutletLocation", "ChannelNo", "RecordStartDate", "RecordEndDate");
            s.user.getAsJsonObject("pvrOrders").add("EPG:" + c.get("EpgBroadcastId"), record);
            return Json.put(Json.ok(), "message", "Kayıt talebiniz alındı.");
        });
        server.on("/api/getpvrrecords", c -> {
            Store.Session s = c.user();
            JsonObject orders = s.user.getAsJsonObject("pvrOrders");
            String seriesId = c.get("SeriesParentId");
            List<JsonObject> list = new ArrayList<JsonObject>();
            JsonObject series = store.product(seriesId);
            if (series != null) {
                for (JsonObject season : Json.objects(Json.arr(series, "seasons"))) {
                    list.addAll(Json.objects(Json.arr(season, "episodes")));
                }
                if ("desc".equalsIgnoreCase(c.get("episodeOrderMode"))) {
                    java.util.Collections.reverse(list);
                }
            } else {
                for (String id : orders.keySet()) {
                    if (store.product(id) != null) {
                        list.add(store.product(id));
                    }
                }
            }
            JsonObject o = store.productPage(list, c.getInt(1, "page"), c.getInt(20, "count"), s);
            Json.put(o, "hasPvr", series != null && orders.has(seriesId), "listTitleOfSeasonEpisode", list.size(),
                    "NextVolumeEpisodeNo", series == null ? 0 : list.size() + 1);
            return o;
        });
        server.on("/api/createpvrorder", c -> {
            Store.Session s = c.user();
            JsonObject series = store.product(c.get("SeriesParentId"));
            if (!"st".equals(Json.str(s.user, "userType"))) {
                return Json.error("ERR", "Kayıt yalnızca uydu aboneleri içindir.", "PVR_NOT_ALLOWED");
            }
            if (series == null || Json.arr(series, "seasons").size() == 0) {
                return Json.error("ERR", "Dizi bulunamadı.", "SERIES_NOT_FOUND");
            }
            JsonObject order = Json.put(new JsonObject(), "SeriesParentId", Json.str(series, "id"), "RecordType", c.get("RecordType"));
            s.user.getAsJsonObject("pvrOrders").add(Json.str(series, "id"), order);
            return Json.ok();
        });
        server.on("/api/deletepvrorder", c -> {
            Store.Session s = c.user();
            return s.user.getAsJsonObject("pvrOrders").remove(c.get("SeriesParentId")) == null
                    ? Json.error("ERR", "Kayıt talebi bulunamadı.", "PVR_ORDER_NOT_FOUND") : Json.ok();
        });
    }

    // ---- live sports ---------------------------------------------------------------------------

    static Instant start(JsonObject m) {
        return STARTED.plus(Json.num(m, "startOffsetMinutes", 0), ChronoUnit.MINUTES);
    }

    /** Minutes since kick-off at the given time: below 0 = not begun, above MATCH_MINUTES = over. */
    static long elapsed(JsonObject m, Instant at) {
        return ChronoUnit.MINUTES.between(start(m), at);
    }

    static JsonObject matchItem(Store store, JsonObject m, Store.Session s) {
        long elapsed = elapsed(m, Instant.now());
        LocalDateTime start = LocalDateTime.ofInstant(start(m), TURKEY);
        long days = ChronoUnit.DAYS.between(LocalDate.now(TURKEY), start.toLocalDate());
        JsonObject ch = store.channels.get(Json.str(m, "channelId"));
        JsonObject o = Json.copy(m, new JsonObject(), "ligtvId", "visitorTeamId", "homeTeamId", "leagueId", "homeTeamName",
                "visitorTeamName", "cmsContentId", "usageSpecId", "leagueName", "channelId");
        // The state MatchViewHolder switches on (LiveSportsItem's values; STARTING the quarter hour before kick-off, as
        // IsMatchStarting; a match over has none) and the text it shows
        String status = elapsed < -15 ? "PREMATCH" : elapsed < 0 ? "STARTING" : elapsed > MATCH_MINUTES ? null : "LIVE";
        String info = elapsed < -15 ? "Başlamadı" : elapsed < 0 ? "Başlıyor" : elapsed > MATCH_MINUTES ? "Bitti" : "Canlı";
        Json.put(o, "Name", Json.str(m, "homeTeamName") + " - " + Json.str(m, "visitorTeamName"),
                "Description", Json.str(m, "leagueName") + ", " + Json.str(m, "stadium"), "MatchStatus", status,
                "RoundInfo", Json.str(m, "roundInfo"),
                "BgImage", store.url("/img/match/" + Json.str(m, "cmsContentId") + ".png"),
                "LogoPath", store.url("/img/league/" + Json.str(m, "leagueId") + ".png"),
                "homeTeamLogo", store.url("/img/team/" + Json.str(m, "homeTeamId") + ".png"),
                "visitorTeamLogo", store.url("/img/team/" + Json.str(m, "visitorTeamId") + ".png"),
                "startTime", start.format(MATCH_START), "hour", start.format(DateTimeFormatter.ofPattern("HH:mm")),
                "eventDayInfo", days == 0 ? "Bugün" : days == 1 ? "Yarın" : days == -1 ? "Dün" : start.toLocalDate().toString(),
                "eventPlayInfo", info,
                "isPlay", elapsed >= 0 && elapsed <= MATCH_MINUTES && store.entitled(s, Json.str(m, "package"), Json.str(m, "cmsContentId")),
                "channelName", Json.str(ch, "name"), "recommendedCatalog", Json.str(m, "package"));
        return o;
    }

    /** The weekly matches module (HaftaninMaclari): the matches by kick-off, as products that carry their match. */
    static JsonObject weekMatches(Store store, Store.Session s, int page, int count) {
        List<JsonObject> all = matchesByTime(store);
        JsonArray products = new JsonArray();
        for (JsonObject m : Json.page(all, page, count)) {
            JsonObject item = matchItem(store, m, s);
            products.add(Json.put(new JsonObject(), "id", Json.str(m, "cmsContentId"), "titleRegional", Json.str(item, "Name"),
                    "posterUrl", Json.str(item, "BgImage"), "liveSportInfo", item));
        }
        return Json.put(Json.ok(), "products", products, "Count", all.size());
    }

    private static List<JsonObject> matchesByTime(Store store) {
        List<JsonObject> list = new ArrayList<JsonObject>(store.matches.values());
        list.sort(Comparator.comparing(LiveApi::start));
        return list;
    }

    private static JsonObject match(Store store, Call c) {
        String id = c.get("MatchId", "CmsContentId", "matchId");
        for (JsonObject m : store.matches.values()) {
            if (Json.str(m, "cmsContentId").equals(id) || Json.str(m, "ligtvId").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The moment the statistics are asked for: DateTime (ISO or epoch ms) or now. */
    private static Instant at(Call c) {
        String t = c.get("DateTime");
        try {
            return t.matches("\\d{10,}") ? Instant.ofEpochMilli(Long.parseLong(t))
                    : t.isEmpty() ? Instant.now() : LocalDateTime.parse(t.length() > 19 ? t.substring(0, 19) : t).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return Instant.now();
        }
    }

    private static void registerSports(BackendServer server, Store store) {
        server.on("/api/getlivesports", c -> {
            String category = c.get("CategoryId");
            JsonArray list = new JsonArray();
            for (JsonObject m : matchesByTime(store)) {
                if (category.isEmpty() || category.equals("0") || category.equals(Json.str(m, "leagueId"))) {
                    long elapsed = elapsed(m, Instant.now());
                    int[] score = score(m, Instant.now());
                    JsonObject o = Json.copy(m, new JsonObject(), "homeTeamId", "homeTeamName");
                    Json.put(o, "id", Json.str(m, "cmsContentId"),
                            "homeTeamLogoUrl", store.url("/img/team/" + Json.str(m, "homeTeamId") + ".png"),
                            "homeTeamScore", String.valueOf(score[0]), "awayTeamId", Json.str(m, "visitorTeamId"),
                            "awayTeamName", Json.str(m, "visitorTeamName"),
                            "awayTeamLogoUrl", store.url("/img/team/" + Json.str(m, "visitorTeamId") + ".png"),
                            "awayTeamScore", String.valueOf(score[1]),
                            "isLive", elapsed >= 0 && elapsed <= MATCH_MINUTES, "isFinished", elapsed > MATCH_MINUTES,
                            "startDateTime", LocalDateTime.ofInstant(start(m), ZoneOffset.UTC).format(UTC),
                            "licenseStartDateTime", LocalDateTime.ofInstant(start(m), ZoneOffset.UTC).format(UTC),
                            "licenseEndDateTime", LocalDateTime.ofInstant(start(m).plus(MATCH_MINUTES, ChronoUnit.MINUTES), ZoneOffset.UTC).format(UTC),
                            "usage_spec_id", Json.str(m, "usageSpecId"));
                    list.add(o);
                }
            }
            return Json.put(Json.ok(), "liveSports", list);
        });
        server.on("/api/LiveSportsListWithGroup", c -> {
            if (Json.bool(store.site, "sportsDown")) {
                return Json.error("ERR", "Maçlar şu an alınamıyor.", "SPORTS_DOWN");
            }
            Store.Session s = c.session();
            List<JsonObject> all = matchesByTime(store);
            if (Json.bool(c.body, "IsDaily")) {
                all.removeIf(m -> !LocalDateTime.ofInstant(start(m), ZoneOffset.UTC).toLocalDate().equals(LocalDate.now(ZoneOffset.UTC)));
            }
            List<JsonObject> page = Json.page(all, c.getInt(0, "SportPageIndex") + 1, c.getInt(20, "SportPageSize"));
            boolean byLeague = c.getInt(0, "OrderFieldValue") == 1;
            Map<String, JsonArray> groups = new LinkedHashMap<String, JsonArray>();
            JsonArray slider = new JsonArray();
            for (JsonObject m : page) {
                JsonObject item = matchItem(store, m, s);
                groups.computeIfAbsent(byLeague ? Json.str(m, "leagueName") : Json.str(item, "eventDayInfo"), k -> new JsonArray()).add(item);
                if ("LIVE".equals(Json.str(item, "MatchStatus"))) {
                    slider.add(item);
                }
            }
            return sportsAnswer(slider, groups, byLeague);
        });
        server.on("/api/LiveSportDetail", c -> {
            JsonObject m = match(store, c);
            if (m == null) {
                return Json.error("ERR", "Maç bulunamadı.", "MATCH_NOT_FOUND");
            }
            JsonArray slider = new JsonArray();
            slider.add(matchItem(store, m, c.session()));
            return sportsAnswer(slider, new LinkedHashMap<String, JsonArray>(), false);
        });
        server.on("/api/matchbegins/livesports/getdaily", c -> {
            if (Json.bool(store.site, "sportsDown")) {
                return Json.error("ERR", "Maçlar şu an alınamıyor.", "SPORTS_DOWN");
            }
            Store.Session s = c.session();
            List<JsonObject> upcoming = matchesByTime(store);
            upcoming.removeIf(m -> elapsed(m, Instant.now()) > MATCH_MINUTES);
            int from = Math.max(0, c.getInt(0, "Page"));
            JsonArray models = new JsonArray();
            for (JsonObject m : upcoming.subList(Math.min(from, upcoming.size()), Math.min(upcoming.size(), from + c.getInt(20, "Count")))) {
                JsonObject item = matchItem(store, m, s);
                JsonObject d = Json.put(new JsonObject(), "ChannelId", Json.num(m, "channelId", 0), "ChannelName", Json.str(item, "channelName"),
                        "Name", Json.str(item, "Name"), "CmsContentId", Json.str(m, "cmsContentId"),
                        "StartTime", Json.str(item, "startTime"), "Hour", Json.str(item, "hour"),
                        "HomeTeamName", Json.str(m, "homeTeamName"), "VisitorTeamName", Json.str(m, "visitorTeamName"),
                        "HomeTeamId", Json.str(m, "homeTeamId"), "VisitorTeamId", Json.str(m, "visitorTeamId"),
                        "HomeTeamLogo", Json.str(item, "homeTeamLogo"),
                        "AwayTeamLogo", Json.str(item, "visitorTeamLogo"),
                        "IsLive", "LIVE".equals(Json.str(item, "MatchStatus")),
                        "IsMatchStarting", elapsed(m, Instant.now()) >= -15 && elapsed(m, Instant.now()) < 0,
                        "LeagueName", Json.str(m, "leagueName"), "EventPlayInfo", Json.str(item, "eventPlayInfo"),
                        "EventDayInfo", Json.str(item, "eventDayInfo"), "recommendedCatalog", Json.str(m, "package"),
                        "LigTvId", Json.num(m, "ligtvId", 0), "StreamFormat", 2,
                        "UrlSlug", "/mac/" + Json.str(m, "cmsContentId"), "UsageSpecId", Json.str(m, "usageSpecId"));
                models.add(d);
            }
            return Json.put(Json.ok(), "Models", models);
        });
        registerStatistics(server, store);
    }

    private static JsonObject sportsAnswer(JsonArray slider, Map<String, JsonArray> groups, boolean byLeague) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = Json.put(new JsonObject(), "catalogName", byLeague ? e.getKey() : "", "dayInfo", byLeague ? "" : e.getKey(),
                    "isDayGroup", !byLeague, "liveSportsSliderDataList", e.getValue());
            list.add(g);
        }
        return Json.put(Json.ok(), "liveSportsSliderList", slider, "liveSportsListDataGroup", list);
    }

    /** The match minute at a moment: 45 minutes, a 15-minute break, 45 more; -1 before kick-off. */
    static int minute(JsonObject m, Instant at) {
        long e = elapsed(m, at);
        return e < 0 ? -1 : (int) (e <= 45 ? e : e <= 60 ? 45 : Math.min(90, e - 15));
    }

    /** A match time not reached yet, sent as the app reads an unset date (MatchActionsFragment.parseEventDate). */
    private static final String UNSET = "0001-01-01T00:00:00";

    private static String wallTime(JsonObject m, int wallMinutes) {
        return LocalDateTime.ofInstant(start(m).plus(wallMinutes, ChronoUnit.MINUTES), ZoneOffset.UTC).format(UTC);
    }

    /** Finished matches keep their final score; a running one counts the goals up to its minute. */
    static int[] score(JsonObject m, Instant at) {
        JsonObject finalScore = m.getAsJsonObject("score");
        if (elapsed(m, at) > MATCH_MINUTES) {
            return new int[]{Json.num(finalScore, "home", 0), Json.num(finalScore, "away", 0)};
        }
        int[] score = new int[2];
        for (JsonObject e : events(m, minute(m, at))) {
            if ("goal".equals(Json.str(e, "type"))) {
                score["home".equals(Json.str(e, "side")) ? 0 : 1]++;
            }
        }
        return score;
    }

    private static List<JsonObject> events(JsonObject m, int upTo) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject e : Json.objects(Json.arr(m, "events"))) {
            if (Json.num(e, "minute", 0) <= upTo) {
                list.add(e);
            }
        }
        return list;
    }

    /** A player as the rich player reads it: a name and a rewriteId made from it. */
    private static JsonObject player(String name) {
        return name.isEmpty() ? null : Json.put(new JsonObject(), "name", name,
                "rewriteId", CatalogApi.fold(name).replaceAll("[^a-z0-9]+", "-"));
    }

    private static JsonObject team(Store store, JsonObject m, String side) {
        String id = Json.str(m, side + "TeamId");
        return Json.put(new JsonObject(), "name", Json.str(m, side + "TeamName"), "rewriteId", id,
                "logo", store.url("/img/team/" + id + ".png"));
    }

    /** A statistic's value, and its percent: its share of the statistic over both sides (the number the bars compare). */
    private static JsonObject statBase(String key, int value, int total) {
        return Json.put(new JsonObject(), "key", key, "type", key, "totalStatValue", String.valueOf(value),
                "percentKey", key, "percentValue", String.valueOf(total == 0 ? 0 : value * 100 / total));
    }

    private static JsonObject matchOrError(Store store, Call c) {
        JsonObject m = match(store, c);
        if (m == null) {
            throw new IllegalArgumentException("MATCH_NOT_FOUND");
        }
        return m;
    }

    private static void registerStatistics(BackendServer server, Store store) {
        server.on("/api/getmatchicon", c -> {
            JsonArray icons = new JsonArray();
            for (JsonObject i : Json.objects(Json.arr(store.live, "matchIcons"))) {
                icons.add(Json.put(new JsonObject(), "Id", Json.str(i, "id"), "Url", store.url(Json.str(i, "url"))));
            }
            return Json.put(Json.ok(), "data", icons);
        });
        server.on("/api/getmatchscore", c -> {
            JsonObject m = matchOrError(store, c);
            Instant at = at(c);
            long e = elapsed(m, at);
            int[] score = score(m, at);
            int[] half = score(m, e > 45 ? start(m).plus(45, ChronoUnit.MINUTES) : at);
            JsonArray referees = new JsonArray();
            for (String name : Json.strings(Json.arr(m, "referees"))) {
                int space = name.indexOf(' ');
                referees.add(Json.put(new JsonObject(), "firstName", name.substring(0, Math.max(space, 0)),
                        "lastName", name.substring(space + 1), "type", "main"));
            }
            JsonObject organization = Json.put(new JsonObject(), "name", Json.str(m, "leagueName"));
            return Json.put(Json.ok(), "data", Json.put(new JsonObject(), "homeTeam", team(store, m, "home"),
                    "awayTeam", team(store, m, "visitor"),
                    "score", Json.put(new JsonObject(), "homeScore", score[0], "awayScore", score[1],
                            "homeScoreHalf", half[0], "awayScoreHalf", half[1]),
                    "referees", referees, "season", Json.put(new JsonObject(), "organization", organization),
                    "venue", Json.str(m, "stadium"), "matchDate", wallTime(m, 0),
                    "matchStarted", e >= 0 ? wallTime(m, 0) : UNSET, "firstHalfStarted", e >= 0 ? wallTime(m, 0) : UNSET,
                    "firstHalfEnded", e >= 45 ? wallTime(m, 45) : UNSET, "secondHalfStarted", e >= 60 ? wallTime(m, 60) : UNSET,
                    "matchEnded", e >= 105 ? wallTime(m, 105) : UNSET));
        });
        server.on("/api/getmatcheventstatistics", c -> {
            JsonObject m = matchOrError(store, c);
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonObject e : events(m, minute(m, at(c)))) {
                int min = Json.num(e, "minute", 0);
                String type = Json.str(e, "type");
                list.add(Json.put(new JsonObject(), "eventId", ++n, "eventNumber", n,
                        "eventType", "goal".equals(type) ? 1 : "card".equals(type) ? 2 : 3, "type", type,
                        "cardType", Json.str(e, "cardType"), "minute", min, "officialTime", min, "second", 0,
                        "eventDate", wallTime(m, min <= 45 ? min : min + 15), "period", min <= 45 ? "FirstHalf" : "SecondHalf",
                        "eventTeamSide", "home".equals(Json.str(e, "side")) ? "Home" : "Away",
                        "description", Json.str(e, "player") + Json.str(e, "playerOn"), "cancelledByVAR", false,
                        "player", player(Json.str(e, "player")), "goalPlayer", "goal".equals(type) ? player(Json.str(e, "player")) : null,
                        "assistPlayer", player(Json.str(e, "assist")),
                        "playerOn", player(Json.str(e, "playerOn")), "playerOff", player(Json.str(e, "playerOff"))));
            }
            return Json.put(Json.ok(), "data", list);
        });
        server.on("/api/getmatchplayersstatistics", c -> {
            JsonObject m = matchOrError(store, c);
            JsonObject data = Json.put(new JsonObject(), "minute", Math.max(0, minute(m, at(c))));
            // Each side's players with their values; the team row totals the side's first statistic
            Map<String, Integer> totals = new LinkedHashMap<String, Integer>();
            for (JsonObject stat : Json.objects(Json.arr(m, "playerStats"))) {
                totals.merge(Json.str(stat, "key"), Json.num(stat, "value", 0), Integer::sum);
            }
            String teamKey = totals.isEmpty() ? "" : totals.keySet().iterator().next();
            for (String side : new String[]{"home", "away"}) {
                JsonArray top = new JsonArray();
                int teamValue = 0;
                for (JsonObject stat : Json.objects(Json.arr(m, "playerStats"))) {
                    if (side.equals(Json.str(stat, "side"))) {
                        String key = Json.str(stat, "key");
                        top.add(Json.put(new JsonObject(), "statBase", statBase(key, Json.num(stat, "value", 0), totals.get(key)),
                                "topPlayer", player(Json.str(stat, "player"))));
                        teamValue += key.equals(teamKey) ? Json.num(stat, "value", 0) : 0;
                    }
                }
                JsonObject t = team(store, m, side.equals("home") ? "home" : "visitor");
                JsonObject item = Json.put(new JsonObject(), "name", Json.str(t, "name"), "logo", Json.str(t, "logo"),
                        "rewriteId", Json.str(t, "rewriteId"), "abbreviation", Json.str(t, "name").substring(0, Math.min(3, Json.str(t, "name").length())).toUpperCase(Locale.ROOT));
                JsonObject teams = Json.put(new JsonObject(), "teamItem", item);
                if (!teamKey.isEmpty()) {
                    teams.add("statBase", statBase(teamKey, teamValue, totals.get(teamKey)));
                }
                data.add(side + "TeamTopStat", Json.put(new JsonObject(), "topPlayers", top, "topTeams", teams));
            }
            return Json.put(Json.ok(), "data", data);
        });
        server.on("/api/getmatchlineupsstatistics", c -> {
            JsonObject m = matchOrError(store, c);
            List<JsonObject> events = events(m, minute(m, at(c)));
            JsonObject lineUps = Json.put(new JsonObject(), "homeTeamName", Json.str(m, "homeTeamName"),
                    "awayTeamName", Json.str(m, "visitorTeamName"), "homeTeamLogo", Json.str(team(store, m, "home"), "logo"),
                    "awayTeamLogo", Json.str(team(store, m, "visitor"), "logo"),
                    "homeTeamManager", Json.str(m.getAsJsonObject("managers"), "home"),
                    "awayTeamManager", Json.str(m.getAsJsonObject("managers"), "away"));
            for (String side : new String[]{"home", "away"}) {
                JsonArray list = new JsonArray();
                int no = 1;
                for (String part : new String[]{"main", "sub"}) {
                    for (String name : Json.strings(Json.arr(m.getAsJsonObject("lineups").getAsJsonObject(side), part))) {
                        JsonArray own = new JsonArray();
                        for (JsonObject e : events) {
                            if (name.equals(Json.str(e, "player")) || name.equals(Json.str(e, "playerOn")) || name.equals(Json.str(e, "playerOff"))) {
                                own.add(Json.put(new JsonObject(), "type", Json.str(e, "type"), "player", player(Json.str(e, "player")),
                                        "playerOn", player(Json.str(e, "playerOn")), "playerOff", player(Json.str(e, "playerOff")),
                                        "assistPlayer", player(Json.str(e, "assist"))));
                            }
                        }
                        list.add(Json.put(new JsonObject(), "player", player(name), "no", String.valueOf(no++),
                                "substitute", part.equals("sub"), "events", own));
                    }
                }
                lineUps.add(side + "TeamLineUp", list);
            }
            JsonArray data = new JsonArray();
            data.add(lineUps);
            return Json.put(Json.ok(), "data", data);
        });
        server.on("/api/getmatchteamstatistics", c -> {
            JsonObject m = matchOrError(store, c);
            JsonArray stats = new JsonArray();
            for (JsonObject stat : Json.objects(Json.arr(m, "teamStats"))) {
                stats.add(Json.put(new JsonObject(), "caption", Json.str(stat, "caption"),
                        "homeTeamValue", Json.num(stat, "home", 0), "awayTeamValue", Json.num(stat, "away", 0)));
            }
            JsonObject teams = Json.put(new JsonObject(), "homeTeam", team(store, m, "home"), "awayTeam", team(store, m, "visitor"));
            // A match without statistics yet has none (null), which the app shows as its empty message.
            JsonObject data = Json.put(new JsonObject(), "teams", teams);
            if (stats.size() > 0) {
                data.add("teamStat", stats);
            }
            return Json.put(Json.ok(), "data", data);
        });
    }
}
