/*
 * Part of the backend stand-in (see BackendServer): entitlement, the CDN gate (play / offer /
 * blackout, from the user's packages), tickets for the loopback stream (no DRM: proxy_url is
 * empty), watermark, downloads, offers and orders, and blackout with SMS codes. Orders are kept
 * but, like any billing stand-in, never paid: no order adds a package.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class PlaybackApi {

    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int DOWNLOAD_RIGHTS = 10;
    static final String CDN_TICKET = "1";
    static final String DRM_TICKET = "2";

    private PlaybackApi() {
    }

    /** What the gate decided for one piece of content. */
    private static final class Gate {
        JsonObject error;
        String action = "play";
        String pkg;
        String id;
        /** The user has taken this content's blackout to the phone, and may give it back to the box. */
        boolean blackoutActive;
    }

    private static Gate gate(Store store, Store.Session s, JsonObject content, String pkg, String id) {
        Gate g = new Gate();
        g.pkg = pkg;
        g.id = id;
        if (s == null) {
            g.error = AccountApi.needAuth();
        } else if (!store.deviceVerified(s)) {
            g.error = Json.error("bilgi", "İzlemek için bu cihazı doğrulamanız gerekiyor.", "FW_DEVICE_IS_NOT_VERIFIED");
        } else if (!store.entitled(s, pkg, id)) {
            g.action = "offer";
        } else if (store.needsBlackout(s, content, id)) {
            g.action = "blackoutrequest";
        }
        g.blackoutActive = s != null && s.blackoutsActive.contains(id);
        return g;
    }

    static void register(BackendServer server, Store store) {
        server.on("/api/entitlement/check", c -> entitlement(c, store));
        server.on("/api/v2/vod/contents/{contentId}/usages/{usageSpecId}/assets/{assetId}/cdn", c -> {
            JsonObject p = store.product(c.params[0]);
            JsonObject asset = p == null ? null : asset(p, c.params[2]);
            if (asset == null || !Json.str(asset, "UsageSpecId").equals(c.params[1])) {
                return Json.error("ERR", "İçerik bulunamadı.", "CONTENT_NOT_FOUND");
            }
            Gate g = gate(store, c.session(), p, Json.str(store.root(p), "package"), c.params[0]);
            // A title that has no stream on the CDN (catalog.json "noStream") can't be played or downloaded
            if (g.error == null && "play".equals(g.action) && Json.bool(store.root(p), "noStream")) {
                return Json.error("ERR", "İçeriğin yayını şu an alınamıyor.", "CDN_NOT_FOUND");
            }
            return cdnAnswer(store, g, "vod", List.<JsonObject>of(asset), c.params[1], false);
        });
        server.on("/api/v2/vod/contents/{contentId}/assets/{assetId}/trailer", c -> {
            JsonObject p = store.product(c.params[0]);
            if (p == null || !Json.str(p, "trailer").equals(c.params[1])) {
                return Json.error("ERR", "Fragman bulunamadı.", "TRAILER_NOT_FOUND");
            }
            // A trailer the catalog already lists whose stream is not on the CDN yet
            if (Json.bool(p, "trailerPending")) {
                return Json.error("ERR", "Fragman henüz yayında değil.", "TRAILER_NOT_ON_CDN");
            }
            JsonObject asset = Json.put(new JsonObject(), "AssetId", c.params[1], "AssetLabel", "Fragman", "AssetType", "1");
            Gate g = new Gate();
            g.id = c.params[1];
            JsonObject o = cdnAnswer(store, g, "vod", List.<JsonObject>of(asset), "", false);
            // The player asks no ticket for a trailer: its stream address carries one
            for (JsonObject cdn : Json.objects(Json.arr(o, "cdn_list"))) {
                cdn.addProperty("uri", Json.str(cdn, "uri") + "?t=" + store.newTicket(g.id));
            }
            return o;
        });
        server.on("/api/v2/vod/contents/ticket", c -> {
            JsonObject p = store.product(c.get("cms_content_id"));
            JsonObject asset = p == null ? null : asset(p, c.get("asset_id"));
            Gate g = asset == null ? null : gate(store, c.session(), p, Json.str(store.root(p), "package"), c.get("cms_content_id"));
            if (g != null && g.error == null) {
                c.session().user.addProperty("lastAssetType", Json.str(asset, "AssetType"));
            }
            return ticket(store, c, g, c.get("cdn_uri"));
        });
        server.on("/api/v2/live/channels/{channelId}/cdn", c -> channelCdn(c, store, c.params[0]));
        server.on("/api/checkchannelpermission", c -> channelPermission(c, store));
        server.on("/api/v2/live/channels/ticket", c -> {
            JsonObject ch = store.channels.get(c.get("channel_id"));
            return ticket(store, c, ch == null ? null : gate(store, c.session(), ch, Json.str(ch, "package"), c.get("channel_id")), c.get("cdn_uri"));
        });
        server.on("/api/v2/live/events/{eventId}/usages/{usageSpecId}/cdn", c -> {
            JsonObject m = store.matches.get(c.params[0]);
            if (m == null || !Json.str(m, "usageSpecId").equals(c.params[1])) {
                return Json.error("ERR", "Etkinlik bulunamadı.", "EVENT_NOT_FOUND");
            }
            return eventCdn(store, c.session(), m);
        });
        server.on("/api/v2/live/events/ticket", c -> {
            JsonObject m = store.matches.get(c.get("cms_content_id", "CmsContentId", "event_id"));
            return ticket(store, c, m == null ? null : gate(store, c.session(), m, Json.str(m, "package"), Json.str(m, "cmsContentId")), c.get("cdn_uri", "CdnUri"));
        });
        server.on("/api/matchbegins/livesports/cdn", c -> liveSportCdn(c, store));
        server.on("/api/matchbegins/livesports/ticket", c -> {
            JsonObject m = store.matches.get(c.get("CmsContentId"));
            JsonObject t = ticket(store, c, m == null ? null : gate(store, c.session(), m, Json.str(m, "package"), c.get("CmsContentId")), c.get("CdnUri"));
            JsonObject o = Json.copy(t, new JsonObject(), "errCode", "message", "ErrorMessage", "statusCode", "drm_token", "proxy_url");
            o.add("MultiPlaySessionKey", t.get("multi_play_session_key"));
            JsonArray list = new JsonArray();
            for (JsonObject tk : Json.objects(Json.arr(t, "ticket_list"))) {
                JsonObject dto = Json.put(new JsonObject(), "Ticket", Json.str(tk, "ticket"), "TicketType", Json.num(tk, "ticket_type", 0),
                        "cdn_uri_with_ticket", Json.str(tk, "cdn_uri_with_ticket"));
                list.add(dto);
            }
            o.add("TicketDtoList", list);
            return o;
        });
        server.on("/api/v2/GetIrdetoDefinition", c -> {
            if (!store.channels.containsKey(c.get("channelId", "ChannelId"))) {
                return Json.error("ERR", "Kanal bulunamadı.", "CHANNEL_NOT_FOUND");
            }
            JsonObject o = Json.ok();
            Json.copy(store.site.getAsJsonObject("watermark"), o, "overlayDuration", "psnrf");
            return o;
        });
        server.on("/api/v2/GetIrdetoWatermark", c -> {
            Store.Session s = c.user();
            if (!store.channels.containsKey(c.get("ChannelId"))) {
                return Json.error("ERR", "Kanal bulunamadı.", "CHANNEL_NOT_FOUND");
            }
            JsonObject o = Json.ok();
            int maxAge = Json.num(store.site.getAsJsonObject("watermark"), "maxAge", 600);
            o.addProperty("watermark", Json.str(s.user, "accountNumber") + "-" + c.get("ChannelId") + "-" + c.get("Psnrf")
                    + "-" + Long.toHexString(System.currentTimeMillis() / 1000 / maxAge));
            o.addProperty("maxAge", maxAge);
            return o;
        });
        registerDownloads(server, store);
        registerOrders(server, store);
        registerBlackout(server, store);
    }

    static JsonObject asset(JsonObject p, String assetId) {
        for (JsonObject a : Json.objects(Json.arr(p, "assets"))) {
            if (Json.str(a, "AssetId").equals(assetId)) {
                return a;
            }
        }
        return null;
    }

    // ---- entitlement and CDN -------------------------------------------------------------------

    private static JsonObject entitlement(Call c, Store store) {
        // A season's episode list asks with the season's id
        JsonObject p = store.product(c.get("CmsContentId", "ProductId"));
        p = p != null ? p : store.seasons.get(c.get("CmsContentId", "ProductId"));
        if (p == null) {
            return Json.error("ERR", "İçerik bulunamadı.", "PRODUCT_NOT_FOUND");
        }
        Store.Session s = c.session();
        JsonObject root = store.root(p);
        String pkg = Json.str(root, "package");
        boolean entitled = s != null && store.entitled(s, pkg, Json.str(root, "id"));
        JsonObject data = Json.put(Json.ok(), "productId", Json.str(p, "id"), "TitleOriginal", Json.str(p, "titleOriginal"),
                "TitleRegional", Json.str(p, "titleRegional"),
                "PosterUrl", store.url("/img/poster/" + Json.str(p, "id") + ".png"), "recommendedCatalog", pkg);
        // For a series, play and resume go to its latest watched episode, else its first one
        JsonObject target = p;
        List<JsonObject> episodes = new ArrayList<JsonObject>();
        for (JsonObject season : Json.objects(Json.arr(root, "seasons"))) {
            episodes.addAll(Json.objects(Json.arr(season, "episodes")));
        }
        if (p == root && !episodes.isEmpty()) {
            target = episodes.get(0);
            for (JsonObject w : CatalogApi.watched(store, s, false)) {
                if (episodes.contains(w)) {
                    target = w;
                    break;
                }
            }
        }
        JsonObject f = store.followme(s, Json.str(target, "id"));
        if (f != null) {
            JsonObject cw = Json.put(new JsonObject(), "duration", Json.str(f, "duration"), "elapsed", Json.str(f, "time"),
                    "percent", Json.str(f, "percent"),
                    "episodeID", target.has("parentId") ? Json.str(target, "id") : "",
                    "seasonID", Json.str(target, "seasonId"));
            data.add("ContinueWatching", cw);
        }
        boolean downloadable = entitled && Json.bool(root, "downloadable");
        data.addProperty("Downloadable", downloadable);
        JsonArray buttons = new JsonArray();
        if (root.has("trailer")) {
            buttons.add(button("1", "Fragman", Json.str(root, "trailer")));
        }
        if (s == null) {
            buttons.add(button("5", "Giriş yap", ""));
        } else if (entitled) {
            buttons.add(button("7", f != null ? "Devam et" : "İzle", Json.str(target, "id")));
            if (downloadable) {
                buttons.add(button("6", "İndir", Json.str(target, "id")));
            }
        } else {
            // The playing options open the versions' offers
            if (!store.offersFor(pkg, Json.str(root, "id")).isEmpty()) {
                buttons.add(button("7", "İzleme Seçenekleri", Json.str(target, "id")));
            }
            for (JsonObject o : store.offersFor(pkg, Json.str(root, "id"))) {
                buttons.add(button("TVOD".equals(Json.str(o, "type")) ? "3" : "2", Json.str(o, "name"), Json.str(o, "offerToId")));
            }
        }
        if (s != null && "st".equals(Json.str(s.user, "userType")) && !episodes.isEmpty()) {
            boolean ordered = s.user.getAsJsonObject("pvrOrders").has(Json.str(root, "id"));
            buttons.add(button(ordered ? "10" : "9", ordered ? "Kaydı iptal et" : "Kaydet", Json.str(root, "id")));
        }
        data.add("Buttons", buttons);
        JsonArray versions = new JsonArray();
        JsonArray downloadVersions = new JsonArray();
        for (JsonObject a : Json.objects(Json.arr(target, "assets"))) {
            // Assets that name one "Version" (e.g. its original and dubbed sound) are that version's
            JsonObject last = versions.size() == 0 ? null : versions.get(versions.size() - 1).getAsJsonObject();
            if (last != null && !Json.str(a, "Version").isEmpty() && Json.str(a, "Version").equals(Json.str(last, "name"))) {
                last.getAsJsonArray("assets").add(a.deepCopy());
                continue;
            }
            JsonObject v = Json.put(new JsonObject(), "name", a.has("Version") ? Json.str(a, "Version") : Json.str(a, "AssetLabel"), "price", "",
                    "action", entitled ? "play" : s == null ? "login" : "offer", "recommendedCatalog", pkg);
            JsonArray offers = new JsonArray();
            for (JsonObject o : entitled ? new ArrayList<JsonObject>() : store.offersFor(pkg, Json.str(root, "id"))) {
                offers.add(versionOffer(o, s, Json.str(a, "UsageSpecId")));
            }
            v.add("offers", offers);
            JsonArray assets = new JsonArray();
            assets.add(a.deepCopy());
            v.add("assets", assets);
            versions.add(v);
            if (downloadable) {
                downloadVersions.add(v.deepCopy());
            }
        }
        Json.put(data, "versions", versions, "downloadableVersions", downloadVersions);
        return Json.put(Json.ok(), "Data", data);
    }

    private static JsonObject button(String type, String text, String id) {
        return Json.put(new JsonObject(), "ButtonType", type, "Text", text, "Id", id);
    }

    private static JsonObject orderData(JsonObject offer, Store.Session s, String usageSpecId) {
        JsonObject d = Json.copy(offer, new JsonObject(), "name", "price", "currency", "billFrequency", "billFrequencyTypeCd",
                "offerFromId", "offerToId", "variant", "paymentType", "autoRenew", "periodText", "type");
        Json.put(d, "serviceAccountId", s == null ? "" : Json.str(s.user, "serviceAccountId"),
                "usageSpecId", usageSpecId, "discount", 0.0);
        return d;
    }

    private static JsonObject versionOffer(JsonObject offer, Store.Session s, String usageSpecId) {
        JsonObject v = Json.copy(offer, new JsonObject(), "name", "currency", "price", "variant", "paymentType", "autoRenew",
                "periodText", "type", "campaignCode", "productCode", "verificationRequired");
        Json.put(v, "priceText", Json.str(offer, "price") + " " + Json.str(offer, "currency"),
                "description", Json.str(offer, "name") + ", " + Json.str(offer, "periodText"),
                "verificationMessage", Json.bool(offer, "verificationRequired") ? "Telefonunuza gelen kodu girin." : "",
                "discount", 0.0, "ButtonTitle", "Satın al", "orderData", orderData(offer, s, usageSpecId));
        return v;
    }

    /** The ContentCdnModel answer of a gate: the stream list when it plays, else offers or a blackout request. */
    private static JsonObject cdnAnswer(Store store, Gate g, String kind, List<JsonObject> assets, String usageSpecId, boolean live) {
        if (g.error != null) {
            return g.error;
        }
        JsonObject o = Json.put(Json.ok(), "action", g.action, "event_data", usageSpecId, "live_event", live, "cdn_request_type", "HLS");
        JsonArray list = new JsonArray();
        if ("play".equals(g.action)) {
            for (JsonObject a : assets) {
                // An asset without captions streams from a playlist that names none
                String playlist = "none".equals(Json.str(a, "captions")) ? "/plain.m3u8" : "/index.m3u8";
                JsonObject cdn = Json.put(new JsonObject(), "uri", store.url("/stream/" + kind + "/" + g.id + playlist), "provider", "1",
                        "provider_str", "loopback", "stream_format", "2", "asset_id", Json.str(a, "AssetId"),
                        "asset_type", Json.str(a, "AssetType"), "label", Json.str(a, "AssetLabel"), "has_drm", false,
                        "hd", false);
                // An asset with "qualities" streams as automatic SD and HD entries of a multi-quality type instead
                JsonArray qualities = Json.arr(a, "qualities");
                if (qualities.size() == 0) {
                    list.add(cdn);
                }
                for (int q = 0; q < qualities.size(); q++) {
                    list.add(Json.put(cdn.deepCopy(), "asset_type", "3", "label", "auto", "hd", "hd".equals(qualities.get(q).getAsString())));
                }
            }
            JsonObject licence = Json.put(new JsonObject(), "license_miliseconds", 4L * 3600 * 1000);
            o.add("license_info", licence);
            if (g.blackoutActive) {
                o.add("blackout", Json.put(new JsonObject(), "has_blackout", false, "message", "",
                        "cancel_blackout", true, "verification_required", false));
            }
        } else if ("offer".equals(g.action)) {
            JsonObject offer = new JsonObject();
            JsonArray offers = new JsonArray();
            boolean verification = false;
            for (JsonObject of : store.offersFor(g.pkg, g.id)) {
                JsonObject b = Json.put(new JsonObject(), "name", Json.str(of, "name"),
                        "description", Json.str(of, "name") + ", " + Json.str(of, "periodText"),
                        "price_text", Json.str(of, "price") + " " + Json.str(of, "currency"),
                        "period_text", Json.str(of, "periodText"), "currency", Json.str(of, "currency"),
                        "price", of.get("price"), "discount", 0.0, "button_title", "Satın al",
                        "product_code", Json.str(of, "productCode"), "campaign_code", Json.str(of, "campaignCode"),
                        "variant", Json.str(of, "variant"), "payment_type", Json.str(of, "paymentType"),
                        "auto_renew", Json.bool(of, "autoRenew"), "type", Json.str(of, "type"));
                JsonObject info = Json.put(new JsonObject(), "offer_to_id", Json.str(of, "offerToId"), "offer_from_id", Json.str(of, "offerFromId"),
                        "recommendedCatalog", g.pkg, "bill_frequency", Json.str(of, "billFrequency"),
                        "bill_frequency_type_cd", Json.str(of, "billFrequencyTypeCd"), "usage_spec_id", usageSpecId);
                b.add("order_info", info);
                offers.add(b);
                verification |= Json.bool(of, "verificationRequired");
            }
            Json.put(offer, "offers", offers, "verification_required", verification,
                    "verification_message", verification ? "Satın alma SMS ile doğrulanır." : "",
                    "recommended_catalog", g.pkg);
            Json.put(o, "offer", offer, "message", "Bu içerik paketinizde yok.");
        } else {
            JsonObject blackout = Json.put(new JsonObject(), "has_blackout", true,
                    "message", "Yayın şu an uydu alıcınızda. Telefona almak için SMS onayı gerekir.",
                    "cancel_blackout", false, "verification_required", true);
            o.add("blackout", blackout);
        }
        o.add("cdn_list", list);
        return o;
    }

    private static JsonObject channelCdn(Call c, Store store, String channelId) {
        JsonObject ch = store.channels.get(channelId);
        if (ch == null) {
            return Json.error("ERR", "Kanal bulunamadı.", "CHANNEL_NOT_FOUND");
        }
        JsonObject asset = Json.put(new JsonObject(), "AssetId", "CH" + channelId, "AssetLabel", Json.str(ch, "name"), "AssetType", "1");
        Gate g = gate(store, c.session(), ch, Json.str(ch, "package"), channelId);
        // A channel that has no stream on the CDN (live.json "noStream") can't be played
        if (g.error == null && "play".equals(g.action) && Json.bool(ch, "noStream")) {
            return Json.error("ERR", "Kanalın yayını şu an alınamıyor.", "CDN_NOT_FOUND");
        }
        return cdnAnswer(store, g, "live", List.<JsonObject>of(asset), "", true);
    }

    private static JsonObject channelPermission(Call c, Store store) {
        JsonObject answer = channelCdn(c, store, c.get("ChannelId", "channelId"));
        if (!"OK".equals(Json.str(answer, "errCode"))) {
            return answer;
        }
        JsonObject ch = store.channels.get(c.get("ChannelId", "channelId"));
        String action = Json.str(answer, "action");
        JsonObject o = Json.put(Json.ok(), "productId", Json.str(ch, "channelId"), "needToBuy", "offer".equals(action),
                "needSmsToBuy", "offer".equals(action) && Json.bool(answer.getAsJsonObject("offer"), "verification_required"));
        JsonArray offers = new JsonArray();
        for (JsonObject of : "offer".equals(action) ? store.offersFor(Json.str(ch, "package"), Json.str(ch, "channelId")) : new ArrayList<JsonObject>()) {
            offers.add(orderData(of, c.session(), ""));
        }
        o.add("offers", offers);
        if ("play".equals(action)) {
            String uri = Json.str(Json.objects(Json.arr(answer, "cdn_list")).get(0), "uri");
            JsonObject stream = Json.put(new JsonObject(), "streamSdUrl", uri, "streamHdUrl", uri, "streamOrgUrl", uri, "codecType", "HLS",
                    "drmRightsUrl", "", "licenseEndMilisecond", System.currentTimeMillis() + 4L * 3600 * 1000,
                    "productTitle", Json.str(ch, "name"));
            o.add("streamUrlData", stream);
        } else if ("blackoutrequest".equals(action)) {
            JsonObject b = new JsonObject();
            Store.Session s = c.session();
            Json.put(b, "accountNumber", Json.str(s.user, "accountNumber"),
                    "gsmNumber", Json.str(s.user, "phoneNumber"), "resolution", "SD",
                    "blackoutMessage", Json.str(answer.getAsJsonObject("blackout"), "message"), "sendSms", true,
                    "smsTimeOut", 180000);
            o.add("blackoutData", b);
        }
        return o;
    }

    /** A live event plays from 15 minutes before kick-off until the end of the match. */
    private static JsonObject eventCdn(Store store, Store.Session s, JsonObject m) {
        long elapsed = LiveApi.elapsed(m, java.time.Instant.now());
        if (elapsed < -15 || elapsed > 120) {
            return Json.error("ERR", elapsed < 0 ? "Yayın henüz başlamadı." : "Yayın sona erdi.", "EVENT_NOT_LIVE");
        }
        JsonObject asset = Json.put(new JsonObject(), "AssetId", "EV" + Json.str(m, "cmsContentId"),
                "AssetLabel", Json.str(m, "homeTeamName") + " - " + Json.str(m, "visitorTeamName"), "AssetType", "1");
        return cdnAnswer(store, gate(store, s, m, Json.str(m, "package"), Json.str(m, "cmsContentId")), "live",
                List.<JsonObject>of(asset), Json.str(m, "usageSpecId"), true);
    }

    private static JsonObject liveSportCdn(Call c, Store store) {
        JsonObject m = store.matches.get(c.get("CmsContentId"));
        if (m == null) {
            return Json.error("ERR", "Etkinlik bulunamadı.", "EVENT_NOT_FOUND");
        }
        JsonObject answer = eventCdn(store, c.session(), m);
        if (!"OK".equals(Json.str(answer, "errCode"))) {
            return answer;
        }
        String action = Json.str(answer, "action");
        JsonObject o = Json.ok();
        JsonArray list = new JsonArray();
        for (JsonObject cdn : Json.objects(Json.arr(answer, "cdn_list"))) {
            JsonObject d = Json.put(new JsonObject(), "CdnProvider", 1, "CdnProviderStr", Json.str(cdn, "provider_str"),
                    "CdnUri", Json.str(cdn, "uri"), "Resolution", "SD", "ResolutionLabel", "SD",
                    "StreamFormat", Json.str(cdn, "stream_format"));
            list.add(d);
        }
        o.add("CdnDtoList", list);
        // The app's codes: 3 plays, 2 asks for the blackout, 1 shows the message (here: not in the user's packages)
        int next = "play".equals(action) ? 3 : "offer".equals(action) ? 1 : 2;
        Json.put(o, "PlayRequestStatus", next, "NextAction", next, "message", Json.str(answer, "message"));
        JsonObject blackout = Json.put(new JsonObject(), "IsBlackout", next == 2,
                "Message", next == 2 ? Json.str(answer.getAsJsonObject("blackout"), "message") : "",
                "IsCancelBlackout", answer.has("blackout") && Json.bool(answer.getAsJsonObject("blackout"), "cancel_blackout"),
                "VerificationRequired", next == 2);
        Json.put(o, "BlackOutDto", blackout, "cdnRequestType", "HLS", "license_info", answer.get("license_info"),
                "stream_format", "2", "live_event", true, "event_data", Json.str(m, "usageSpecId"));
        return o;
    }

    /** Tickets only for content that plays now, and only for this server's own stream. */
    private static JsonObject ticket(Store store, Call c, Gate g, String cdnUri) {
        JsonObject o;
        if (g == null) {
            o = Json.error("ERR", "İçerik bulunamadı.", "CONTENT_NOT_FOUND");
        } else if (g.error != null) {
            o = g.error;
        } else if (!"play".equals(g.action) || !cdnUri.startsWith(store.url("/stream/"))) {
            o = Json.error("ERR", "Bu içerik için bilet verilemez.", "TICKET_DENIED");
        } else {
            o = Json.ok();
        }
        JsonArray list = new JsonArray();
        String playKey = "";
        if ("OK".equals(Json.str(o, "errCode"))) {
            Store.Session s = c.session();
            String token = store.newTicket(g.id);
            playKey = Store.newToken();
            s.user.addProperty("playKey", playKey);
            list.add(ticketItem("t=" + token, CDN_TICKET, "CDN", cdnUri));
            list.add(ticketItem(token, DRM_TICKET, "DRM", cdnUri));
        }
        Json.put(o, "ticket_list", list, "drm_token", "", "proxy_url", "", "multi_play_session_key", playKey,
                "usage_spec_id", c.get("usage_spec_id", "UsageSpecId"), "channel_content_id", c.get("channel_id"));
        return o;
    }

    private static JsonObject ticketItem(String ticket, String type, String typeName, String cdnUri) {
        return Json.put(new JsonObject(), "ticket", ticket, "ticket_type", type, "ticket_type_str", typeName,
                "cdn_uri_with_ticket", cdnUri + (cdnUri.contains("?") ? "&" : "?") + ticket, "prirono_ticket", null);
    }

    // ---- downloads -----------------------------------------------------------------------------

    private static void registerDownloads(BackendServer server, Store store) {
        server.on("/api/v2/GetDownloadTicket", c -> {
            Store.Session s = c.session();
            JsonObject p = store.product(c.get("CmsContentId"));
            JsonObject asset = p == null ? null : asset(p, c.get("AssetId"));
            if (asset == null) {
                return Json.error("ERR", "İçerik bulunamadı.", "CONTENT_NOT_FOUND");
            }
            JsonObject root = store.root(p);
            Gate g = gate(store, s, p, Json.str(root, "package"), Json.str(p, "id"));
            JsonObject downloads = g.error == null ? s.user.getAsJsonObject("downloads") : null;
            if (g.error != null || !"play".equals(g.action) || !Json.bool(root, "downloadable")) {
                return g.error != null ? g.error : Json.error("ERR", "Bu içerik indirilemez.", "NOT_DOWNLOADABLE");
            }
            if (!downloads.has(c.get("AssetId")) && active(downloads) >= DOWNLOAD_RIGHTS) {
                return Json.error("ERR", "İndirme hakkınız doldu.", "DOWNLOAD_LIMIT");
            }
            LocalDateTime begin = LocalDateTime.now(ZoneOffset.UTC);
            LocalDateTime end = begin.plusDays(30);
            for (JsonObject meta : Json.objects(Json.arr(p, "metadata"))) {
                if ("Son Gösterim Tarihi".equals(Json.str(meta, "name"))) {
                    LocalDateTime last = LocalDate.parse(Json.str(meta, "value")).atTime(23, 59, 59);
                    end = last.isBefore(end) ? last : end;
                }
            }
            JsonObject d = Json.put(new JsonObject(), "AssetId", c.get("AssetId"), "CmsContentId", Json.str(p, "id"),
                    "LicenceBeginDate", begin.format(UTC), "LicenceEndDate", end.format(UTC), "StatusType", 0);
            downloads.add(c.get("AssetId"), d);
            String uri = store.url("/stream/vod/" + Json.str(p, "id") + "/index.m3u8");
            String token = store.newTicket(Json.str(p, "id"));
            JsonObject o = Json.put(Json.ok(), "licenceBeginDate", begin.format(UTC), "licenceEndDate", end.format(UTC),
                    "multiPlaySessionKey", Store.newToken(), "castleBlackToken", "", "proxyUrl", "");
            JsonArray rules = new JsonArray();
            JsonObject rule = Json.put(new JsonObject(), "ruleId", "LicenceDays",
                    "ruleValue", String.valueOf(java.time.Duration.between(begin, end).toDays()));
            rules.add(rule);
            o.add("ruleSetList", rules);
            JsonArray tickets = new JsonArray();
            for (String[] t : new String[][]{{"t=" + token, CDN_TICKET, "CDN"}, {token, DRM_TICKET, "DRM"}}) {
                JsonObject item = Json.put(new JsonObject(), "ticket", t[0], "ticketType", t[1], "ticketTypeName", t[2],
                        "cdnUriWithTicket", uri + "?" + t[0]);
                tickets.add(item);
            }
            o.add("ticketList", tickets);
            return o;
        });
        server.on("/api/v2/DownloadCancelRequest", c -> {
            Store.Session s = c.user();
            JsonObject downloads = s.user.getAsJsonObject("downloads");
            for (String id : Json.strings(Json.arr(c.body, "AssetId"))) {
                if (downloads.has(id)) {
                    downloads.getAsJsonObject(id).addProperty("StatusType", 2);
                }
            }
            return Json.ok();
        });
        server.on("/api/v2/GetDownloadList", c -> {
            Store.Session s = c.user();
            JsonObject downloads = s.user.getAsJsonObject("downloads");
            JsonArray list = new JsonArray();
            int done = 0;
            for (String id : downloads.keySet()) {
                JsonObject d = downloads.getAsJsonObject(id);
                if (Json.num(d, "StatusType", 0) < 2) {
                    list.add(d.deepCopy());
                    done += Json.num(d, "StatusType", 0) == 1 ? 1 : 0;
                }
            }
            return Json.put(Json.ok(), "TotalDownloadedCount", done, "TotalRightCount", DOWNLOAD_RIGHTS - active(downloads),
                    "DownloadList", list);
        });
        server.on("/api/v2/DownloadContentStatus", c -> {
            Store.Session s = c.user();
            int status = c.getInt(-1, "StatusType");
            if (status < 0 || status > 3) {
                return Json.error("ERR", "Geçersiz durum.", "INVALID_STATUS");
            }
            JsonObject downloads = s.user.getAsJsonObject("downloads");
            boolean changed = false;
            for (JsonObject item : Json.objects(Json.arr(c.body, "ContentList"))) {
                JsonObject d = downloads.getAsJsonObject(Json.str(item, "AssetId"));
                if (d != null && Json.num(d, "StatusType", 0) != status) {
                    d.addProperty("StatusType", status);
                    changed = true;
                }
            }
            return Json.put(Json.ok(), "IsStatusChange", changed);
        });
    }

    private static int active(JsonObject downloads) {
        int n = 0;
        for (String id : downloads.keySet()) {
            n += Json.num(downloads.getAsJsonObject(id), "StatusType", 0) < 2 ? 1 : 0;
        }
        return n;
    }

    // ---- offers and orders ---------------------------------------------------------------------

    private static void registerOrders(BackendServer server, Store store) {
        server.on("/api/addorder", c -> addOrder(c, store, false));
        server.on("/api/addorderwithverification", c -> addOrder(c, store, true));
        server.on("/api/checkverificationcode", c -> {
            Store.Session s = c.user();
            JsonObject pending = s.user.getAsJsonObject("pendingOrder");
            if (pending == null) {
                return Json.error("ERR", "Doğrulanacak sipariş yok.", "NO_PENDING_ORDER");
            }
            if (!Json.str(pending, "code").equals(c.get("VerificationCode"))) {
                int tries = Json.num(pending, "tries", 0) + 1;
                pending.addProperty("tries", tries);
                if (tries >= 3) {
                    s.user.remove("pendingOrder");
                }
                JsonObject o = Json.error("ERR", "Doğrulama kodu hatalı.", "INVALID_VERIFICATION_CODE");
                o.addProperty("maxTryCount", String.valueOf(3 - tries));
                return o;
            }
            s.user.remove("pendingOrder");
            pending.remove("code");
            pending.addProperty("status", "PENDING_PAYMENT");
            s.user.getAsJsonArray("orders").add(pending);
            JsonObject o = Json.put(Json.ok(), "message", "Siparişiniz alındı; ödeme onayı bekleniyor.");
            return o;
        });
        server.on("/api/orders/inapp/addtobasketforandroid", c -> {
            Store.Session s = c.user();
            JsonObject offer = store.offer(c.get("appleProductID"));
            if (offer == null) {
                return Json.error("ERR", "Ürün bulunamadı.", "PRODUCT_NOT_FOUND");
            }
            JsonObject order = Json.put(new JsonObject(), "OrderId", "ORD-" + Store.newToken().substring(0, 10), "sku", c.get("appleProductID"),
                    "offerToId", c.get("offerToId").isEmpty() ? Json.str(offer, "offerToId") : c.get("offerToId"),
                    "status", "BASKET");
            s.user.getAsJsonArray("orders").add(order);
            JsonObject o = Json.ok();
            JsonObject data = Json.put(new JsonObject(), "OrderId", Json.str(order, "OrderId"));
            o.add("Data", data);
            return o;
        });
        server.on("/api/getinnappproducts", c -> {
            JsonArray skus = new JsonArray();
            for (JsonObject o : Json.objects(Json.arr(store.site, "offers"))) {
                skus.add(Json.str(o, "sku"));
            }
            return Json.put(Json.ok(), "InAppProductIdList", skus);
        });
        // The only use of the generic /api/{endPointName} multipart call. A stand-in can't verify a
        // store receipt, so the purchase is kept and answered as unpaid.
        server.on("/api/orders/inapp/purchase", c -> {
            Store.Session s = c.user();
            JsonObject order = Json.copy(c.body, new JsonObject(), "appleProductID", "offerToId", "appleProductPrice", "applePriceCurrency");
            order.addProperty("status", "UNPAID");
            s.user.getAsJsonArray("orders").add(order);
            return Json.error("ERR", "Ödeme doğrulanamadı.", "PAYMENT_NOT_VERIFIED");
        });
    }

    private static JsonObject addOrder(Call c, Store store, boolean withVerification) {
        Store.Session s = c.user();
        JsonObject offer = store.offer(c.get("OfferToId"));
        if (offer == null) {
            return Json.error("ERR", "Teklif bulunamadı.", "OFFER_NOT_FOUND");
        }
        if (!c.get("ServiceAccountId").isEmpty() && !c.get("ServiceAccountId").equals(Json.str(s.user, "serviceAccountId"))) {
            return Json.error("ERR", "Hesap bilgisi eşleşmiyor.", "INVALID_SERVICE_ACCOUNT");
        }
        for (JsonObject o : Json.objects(Json.arr(s.user, "orders"))) {
            if (Json.str(o, "OfferToId").equals(c.get("OfferToId")) && "PENDING_PAYMENT".equals(Json.str(o, "status"))) {
                return Json.error("ERR", "Bu teklif için ödemesi beklenen bir siparişiniz var.", "ORDER_PENDING");
            }
        }
        JsonObject order = Json.copy(c.body, new JsonObject(), "UsageSpecId", "BillFrequency", "BillFrequencyTypeCd", "OfferFromId", "OfferToId", "ServiceAccountId");
        order.addProperty("OrderId", "ORD-" + Store.newToken().substring(0, 10));
        JsonObject o = Json.ok();
        if (withVerification || Json.bool(offer, "verificationRequired")) {
            String code = Store.newCode();
            order.addProperty("code", code);
            s.user.add("pendingOrder", order);
            System.out.println("backend: order SMS code for " + Json.str(s.user, "username") + " is " + code);
            Json.put(o, "message", "Doğrulama kodu telefonunuza gönderildi.", "duration", 180, "maxTryCount", "3");
            return o;
        }
        order.addProperty("status", "PENDING_PAYMENT");
        s.user.getAsJsonArray("orders").add(order);
        Json.put(o, "message", "Siparişiniz alındı; ödeme onayı bekleniyor.", "duration", 0);
        return o;
    }

    // ---- blackout ------------------------------------------------------------------------------

    /** The ids a blackout call names: the product or channel, and the match of a usage spec. */
    private static List<String> blackoutIds(Call c, Store store) {
        List<String> ids = new ArrayList<String>();
        for (String id : new String[]{c.get("ProductId", "id"), c.get("ChannelId", "channelId"), c.get("from")}) {
            // The app names a match "usageSpecId|cmsContentId".
            for (String part : id.split("\\|")) {
                if (!part.isEmpty()) {
                    ids.add(part);
                }
            }
        }
        String usage = c.get("UsageSpecId", "usageSpecId", "eventData");
        for (JsonObject m : store.matches.values()) {
            if (Json.str(m, "usageSpecId").equals(usage) || ids.contains(Json.str(m, "cmsContentId"))) {
                ids.add(Json.str(m, "cmsContentId"));
                ids.add(Json.str(m, "channelId"));
            }
        }
        return ids;
    }

    private static boolean needsBlackout(Store store, Store.Session s, List<String> ids) {
        for (String id : ids) {
            JsonObject content = store.channels.containsKey(id) ? store.channels.get(id) : store.matches.get(id);
            if (content != null && store.needsBlackout(s, content, id)) {
                return true;
            }
        }
        return false;
    }

    private static void registerBlackout(BackendServer server, Store store) {
        server.on("/api/Sendblackoutsms", c -> {
            Store.Session s = c.user();
            s.smsCode = Store.newCode();
            System.out.println("backend: blackout SMS code for " + Json.str(s.user, "username") + " is " + s.smsCode);
            return Json.put(Json.ok(), "smsTimeout", "180000");
        });
        server.on("/api/createblackoutrequest", c -> {
            Store.Session s = c.user();
            boolean sms = needsBlackout(store, s, blackoutIds(c, store));
            if (sms) {
                s.smsCode = Store.newCode();
                System.out.println("backend: blackout SMS code for " + Json.str(s.user, "username") + " is " + s.smsCode);
            }
            return Json.put(Json.ok(), "sendSms", sms, "smsTimeOut", sms ? 180000 : 0);
        });
        server.on("/api/activateblackout", c -> {
            JsonObject error = activate(c, store, c.get("SmsPassword"));
            return error != null ? error : Json.ok();
        });
        server.on("/api/CancelBlackout", c -> {
            Store.Session s = c.user();
            s.blackoutsActive.removeAll(blackoutIds(c, store));
            return Json.ok();
        });
        server.on("/api/matchbegins/blackout/createrequest", c -> {
            Store.Session s = c.user();
            boolean sms = needsBlackout(store, s, blackoutIds(c, store));
            if (sms) {
                s.smsCode = Store.newCode();
                System.out.println("backend: blackout SMS code for " + Json.str(s.user, "username") + " is " + s.smsCode);
            }
            return blackoutModel(false, sms ? "Telefonunuza gelen kodu girin." : "", false, sms);
        });
        server.on("/api/matchbegins/blackout/activate", c -> {
            JsonObject error = activate(c, store, c.get("VerificationCode"));
            return error != null ? error : blackoutModel(true, "Yayın telefona alındı.", false, false);
        });
        server.on("/api/matchbegins/blackout/cancel", c -> {
            Store.Session s = c.user();
            s.blackoutsActive.removeAll(blackoutIds(c, store));
            return blackoutModel(false, "Yayın uydu alıcınıza geri verildi.", true, false);
        });
    }

    /** Activates a blackout; a code is needed ("0" = none) only while one is due. Null when done. */
    private static JsonObject activate(Call c, Store store, String code) {
        Store.Session s = c.user();
        List<String> ids = blackoutIds(c, store);
        if (needsBlackout(store, s, ids) && (s.smsCode == null || !s.smsCode.equals(code))) {
            return Json.error("ERR", "SMS kodu hatalı.", "INVALID_SMS_CODE");
        }
        s.smsCode = null;
        s.blackoutsActive.addAll(ids);
        return null;
    }

    private static JsonObject blackoutModel(boolean on, String message, boolean cancelled, boolean verification) {
        return Json.put(Json.ok(), "IsBlackout", on, "Message", message, "IsCancelBlackout", cancelled,
                "VerificationRequired", verification);
    }
}
