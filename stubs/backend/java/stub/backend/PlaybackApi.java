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
            return cdnAnswer(store, g, "vod", List.of(asset), c.params[1], false);
        });
        server.on("/api/v2/vod/contents/{contentId}/assets/{assetId}/trailer", c -> {
            JsonObject p = store.product(c.params[0]);
            if (p == null || !Json.str(p, "trailer").equals(c.params[1])) {
                return Json.error("ERR", "Fragman bulunamadı.", "TRAILER_NOT_FOUND");
            }
            JsonObject asset = new JsonObject();
            asset.addProperty("AssetId", c.params[1]);
            asset.addProperty("AssetLabel", "Fragman");
            asset.addProperty("AssetType", "1");
            Gate g = new Gate();
            g.id = c.params[1];
            return cdnAnswer(store, g, "vod", List.of(asset), "", false);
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
                JsonObject dto = new JsonObject();
                dto.addProperty("Ticket", Json.str(tk, "ticket"));
                dto.addProperty("TicketType", Json.num(tk, "ticket_type", 0));
                dto.addProperty("cdn_uri_with_ticket", Json.str(tk, "cdn_uri_with_ticket"));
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
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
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
        JsonObject p = store.product(c.get("CmsContentId", "ProductId"));
        if (p == null) {
            return Json.error("ERR", "İçerik bulunamadı.", "PRODUCT_NOT_FOUND");
        }
        Store.Session s = c.session();
        JsonObject root = store.root(p);
        String pkg = Json.str(root, "package");
        boolean entitled = s != null && store.entitled(s, pkg, Json.str(root, "id"));
        JsonObject data = Json.ok();
        data.addProperty("productId", Json.str(p, "id"));
        data.addProperty("TitleOriginal", Json.str(p, "titleOriginal"));
        data.addProperty("TitleRegional", Json.str(p, "titleRegional"));
        data.addProperty("PosterUrl", store.url("/img/poster/" + Json.str(p, "id") + ".png"));
        data.addProperty("recommendedCatalog", pkg);
        // For a series, play and resume go to its latest watched episode, else its first one
        JsonObject target = p;
        List<JsonObject> episodes = new ArrayList<>();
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
            JsonObject cw = new JsonObject();
            cw.addProperty("duration", Json.str(f, "duration"));
            cw.addProperty("elapsed", Json.str(f, "time"));
            cw.addProperty("percent", Json.str(f, "percent"));
            cw.addProperty("episodeID", target.has("parentId") ? Json.str(target, "id") : "");
            cw.addProperty("seasonID", Json.str(target, "seasonId"));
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
            JsonObject v = new JsonObject();
            v.addProperty("name", Json.str(a, "AssetLabel"));
            v.addProperty("price", "");
            v.addProperty("action", entitled ? "play" : s == null ? "login" : "offer");
            v.addProperty("recommendedCatalog", pkg);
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
        data.add("versions", versions);
        data.add("downloadableVersions", downloadVersions);
        JsonObject o = Json.ok();
        o.add("Data", data);
        return o;
    }

    private static JsonObject button(String type, String text, String id) {
        JsonObject b = new JsonObject();
        b.addProperty("ButtonType", type);
        b.addProperty("Text", text);
        b.addProperty("Id", id);
        return b;
    }

    private static JsonObject orderData(JsonObject offer, Store.Session s, String usageSpecId) {
        JsonObject d = Json.copy(offer, new JsonObject(), "name", "price", "currency", "billFrequency", "billFrequencyTypeCd",
                "offerFromId", "offerToId", "variant", "paymentType", "autoRenew", "periodText", "type");
        d.addProperty("serviceAccountId", s == null ? "" : Json.str(s.user, "serviceAccountId"));
        d.addProperty("usageSpecId", usageSpecId);
        d.addProperty("discount", 0.0);
        return d;
    }

    private static JsonObject versionOffer(JsonObject offer, Store.Session s, String usageSpecId) {
        JsonObject v = Json.copy(offer, new JsonObject(), "name", "currency", "price", "variant", "paymentType", "autoRenew",
                "periodText", "type", "campaignCode", "productCode", "verificationRequired");
        v.addProperty("priceText", Json.str(offer, "price") + " " + Json.str(offer, "currency"));
        v.addProperty("description", Json.str(offer, "name") + ", " + Json.str(offer, "periodText"));
        v.addProperty("verificationMessage", Json.bool(offer, "verificationRequired") ? "Telefonunuza gelen kodu girin." : "");
        v.addProperty("discount", 0.0);
        v.addProperty("ButtonTitle", "Satın al");
        v.add("orderData", orderData(offer, s, usageSpecId));
        return v;
    }

    /** The ContentCdnModel answer of a gate: the stream list when it plays, else offers or a blackout request. */
    private static JsonObject cdnAnswer(Store store, Gate g, String kind, List<JsonObject> assets, String usageSpecId, boolean live) {
        if (g.error != null) {
            return g.error;
        }
        JsonObject o = Json.ok();
        o.addProperty("action", g.action);
        o.addProperty("event_data", usageSpecId);
        o.addProperty("live_event", live);
        o.addProperty("cdn_request_type", "HLS");
        JsonArray list = new JsonArray();
        if ("play".equals(g.action)) {
            for (JsonObject a : assets) {
                JsonObject cdn = new JsonObject();
                cdn.addProperty("uri", store.url("/stream/" + kind + "/" + g.id + "/index.m3u8"));
                cdn.addProperty("provider", "1");
                cdn.addProperty("provider_str", "loopback");
                cdn.addProperty("stream_format", "2");
                cdn.addProperty("asset_id", Json.str(a, "AssetId"));
                cdn.addProperty("asset_type", Json.str(a, "AssetType"));
                cdn.addProperty("label", Json.str(a, "AssetLabel"));
                cdn.addProperty("has_drm", false);
                cdn.addProperty("hd", false);
                list.add(cdn);
            }
            JsonObject licence = new JsonObject();
            licence.addProperty("license_miliseconds", 4L * 3600 * 1000);
            o.add("license_info", licence);
        } else if ("offer".equals(g.action)) {
            JsonObject offer = new JsonObject();
            JsonArray offers = new JsonArray();
            boolean verification = false;
            for (JsonObject of : store.offersFor(g.pkg, g.id)) {
                JsonObject b = new JsonObject();
                b.addProperty("name", Json.str(of, "name"));
                b.addProperty("description", Json.str(of, "name") + ", " + Json.str(of, "periodText"));
                b.addProperty("price_text", Json.str(of, "price") + " " + Json.str(of, "currency"));
                b.addProperty("period_text", Json.str(of, "periodText"));
                b.addProperty("currency", Json.str(of, "currency"));
                b.add("price", of.get("price"));
                b.addProperty("discount", 0.0);
                b.addProperty("button_title", "Satın al");
                b.addProperty("product_code", Json.str(of, "productCode"));
                b.addProperty("campaign_code", Json.str(of, "campaignCode"));
                b.addProperty("variant", Json.str(of, "variant"));
                b.addProperty("payment_type", Json.str(of, "paymentType"));
                b.addProperty("auto_renew", Json.bool(of, "autoRenew"));
                b.addProperty("type", Json.str(of, "type"));
                JsonObject info = new JsonObject();
                info.addProperty("offer_to_id", Json.str(of, "offerToId"));
                info.addProperty("offer_from_id", Json.str(of, "offerFromId"));
                info.addProperty("recommendedCatalog", g.pkg);
                info.addProperty("bill_frequency", Json.str(of, "billFrequency"));
                info.addProperty("bill_frequency_type_cd", Json.str(of, "billFrequencyTypeCd"));
                info.addProperty("usage_spec_id", usageSpecId);
                b.add("order_info", info);
                offers.add(b);
                verification |= Json.bool(of, "verificationRequired");
            }
            offer.add("offers", offers);
            offer.addProperty("verification_required", verification);
            offer.addProperty("verification_message", verification ? "Satın alma SMS ile doğrulanır." : "");
            offer.addProperty("recommended_catalog", g.pkg);
            o.add("offer", offer);
            o.addProperty("message", "Bu içerik paketinizde yok.");
        } else {
            JsonObject blackout = new JsonObject();
            blackout.addProperty("has_blackout", true);
            blackout.addProperty("message", "Yayın şu an uydu alıcınızda. Telefona almak için SMS onayı gerekir.");
            blackout.addProperty("cancel_blackout", false);
            blackout.addProperty("verification_required", true);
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
        JsonObject asset = new JsonObject();
        asset.addProperty("AssetId", "CH" + channelId);
        asset.addProperty("AssetLabel", Json.str(ch, "name"));
        asset.addProperty("AssetType", "1");
        return cdnAnswer(store, gate(store, c.session(), ch, Json.str(ch, "package"), channelId), "live", List.of(asset), "", true);
    }

    private static JsonObject channelPermission(Call c, Store store) {
        JsonObject answer = channelCdn(c, store, c.get("ChannelId", "channelId"));
        if (!"OK".equals(Json.str(answer, "errCode"))) {
            return answer;
        }
        JsonObject ch = store.channels.get(c.get("ChannelId", "channelId"));
        String action = Json.str(answer, "action");
        JsonObject o = Json.ok();
        o.addProperty("productId", Json.str(ch, "channelId"));
        o.addProperty("needToBuy", "offer".equals(action));
        o.addProperty("needSmsToBuy", "offer".equals(action) && Json.bool(answer.getAsJsonObject("offer"), "verification_required"));
        JsonArray offers = new JsonArray();
        for (JsonObject of : "offer".equals(action) ? store.offersFor(Json.str(ch, "package"), Json.str(ch, "channelId")) : new ArrayList<JsonObject>()) {
            offers.add(orderData(of, c.session(), ""));
        }
        o.add("offers", offers);
        if ("play".equals(action)) {
            String uri = Json.str(Json.objects(Json.arr(answer, "cdn_list")).get(0), "uri");
            JsonObject stream = new JsonObject();
            stream.addProperty("streamSdUrl", uri);
            stream.addProperty("streamHdUrl", uri);
            stream.addProperty("streamOrgUrl", uri);
            stream.addProperty("codecType", "HLS");
            stream.addProperty("drmRightsUrl", "");
            stream.addProperty("licenseEndMilisecond", System.currentTimeMillis() + 4L * 3600 * 1000);
            stream.addProperty("productTitle", Json.str(ch, "name"));
            o.add("streamUrlData", stream);
        } else if ("blackoutrequest".equals(action)) {
            JsonObject b = new JsonObject();
            Store.Session s = c.session();
            b.addProperty("accountNumber", Json.str(s.user, "accountNumber"));
            b.addProperty("gsmNumber", Json.str(s.user, "phoneNumber"));
            b.addProperty("resolution", "SD");
            b.addProperty("blackoutMessage", Json.str(answer.getAsJsonObject("blackout"), "message"));
            b.addProperty("sendSms", true);
            b.addProperty("smsTimeOut", 180);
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
        JsonObject asset = new JsonObject();
        asset.addProperty("AssetId", "EV" + Json.str(m, "cmsContentId"));
        asset.addProperty("AssetLabel", Json.str(m, "homeTeamName") + " - " + Json.str(m, "visitorTeamName"));
        asset.addProperty("AssetType", "1");
        return cdnAnswer(store, gate(store, s, m, Json.str(m, "package"), Json.str(m, "cmsContentId")), "live",
                List.of(asset), Json.str(m, "usageSpecId"), true);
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
            JsonObject d = new JsonObject();
            d.addProperty("CdnProvider", 1);
            d.addProperty("CdnProviderStr", Json.str(cdn, "provider_str"));
            d.addProperty("CdnUri", Json.str(cdn, "uri"));
            d.addProperty("Resolution", "SD");
            d.addProperty("ResolutionLabel", "SD");
            d.addProperty("StreamFormat", Json.str(cdn, "stream_format"));
            list.add(d);
        }
        o.add("CdnDtoList", list);
        int next = "play".equals(action) ? 0 : "offer".equals(action) ? 1 : 2;
        o.addProperty("PlayRequestStatus", next);
        o.addProperty("NextAction", next);
        JsonObject blackout = new JsonObject();
        blackout.addProperty("IsBlackout", next == 2);
        blackout.addProperty("Message", next == 2 ? Json.str(answer.getAsJsonObject("blackout"), "message") : "");
        blackout.addProperty("IsCancelBlackout", false);
        blackout.addProperty("VerificationRequired", next == 2);
        o.add("BlackOutDto", blackout);
        o.addProperty("cdnRequestType", "HLS");
        o.add("license_info", answer.get("license_info"));
        o.addProperty("stream_format", "2");
        o.addProperty("live_event", true);
        o.addProperty("event_data", Json.str(m, "usageSpecId"));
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
            String token = Store.newToken();
            store.tickets.put(token, g.id);
            playKey = Store.newToken();
            s.user.addProperty("playKey", playKey);
            list.add(ticketItem("t=" + token, CDN_TICKET, "CDN", cdnUri));
            list.add(ticketItem(token, DRM_TICKET, "DRM", cdnUri));
        }
        o.add("ticket_list", list);
        o.addProperty("drm_token", "");
        o.addProperty("proxy_url", "");
        o.addProperty("multi_play_session_key", playKey);
        o.addProperty("usage_spec_id", c.get("usage_spec_id", "UsageSpecId"));
        o.addProperty("channel_content_id", c.get("channel_id"));
        return o;
    }

    private static JsonObject ticketItem(String ticket, String type, String typeName, String cdnUri) {
        JsonObject t = new JsonObject();
        t.addProperty("ticket", ticket);
        t.addProperty("ticket_type", type);
        t.addProperty("ticket_type_str", typeName);
        t.addProperty("cdn_uri_with_ticket", cdnUri + (cdnUri.contains("?") ? "&" : "?") + ticket);
        t.add("prirono_ticket", null);
        return t;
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
            JsonObject d = new JsonObject();
            d.addProperty("AssetId", c.get("AssetId"));
            d.addProperty("CmsContentId", Json.str(p, "id"));
            d.addProperty("LicenceBeginDate", begin.format(UTC));
            d.addProperty("LicenceEndDate", end.format(UTC));
            d.addProperty("StatusType", 0);
            downloads.add(c.get("AssetId"), d);
            String uri = store.url("/stream/vod/" + Json.str(p, "id") + "/index.m3u8");
            String token = Store.newToken();
            store.tickets.put(token, Json.str(p, "id"));
            JsonObject o = Json.ok();
            o.addProperty("licenceBeginDate", begin.format(UTC));
            o.addProperty("licenceEndDate", end.format(UTC));
            o.addProperty("multiPlaySessionKey", Store.newToken());
            o.addProperty("castleBlackToken", "");
            o.addProperty("proxyUrl", "");
            JsonArray rules = new JsonArray();
            JsonObject rule = new JsonObject();
            rule.addProperty("ruleId", "LicenceDays");
            rule.addProperty("ruleValue", String.valueOf(java.time.Duration.between(begin, end).toDays()));
            rules.add(rule);
            o.add("ruleSetList", rules);
            JsonArray tickets = new JsonArray();
            for (String[] t : new String[][]{{"t=" + token, CDN_TICKET, "CDN"}, {token, DRM_TICKET, "DRM"}}) {
                JsonObject item = new JsonObject();
                item.addProperty("ticket", t[0]);
                item.addProperty("ticketType", t[1]);
                item.addProperty("ticketTypeName", t[2]);
                item.addProperty("cdnUriWithTicket", uri + "?" + t[0]);
                tickets.add(item);
            }
            o.add("ticketList", tickets);
            return o;
        });
        server.on("/api/v2/DownloadCancelRequest", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            JsonObject downloads = s.user.getAsJsonObject("downloads");
            for (String id : Json.strings(Json.arr(c.body, "AssetId"))) {
                if (downloads.has(id)) {
                    downloads.getAsJsonObject(id).addProperty("StatusType", 2);
                }
            }
            return Json.ok();
        });
        server.on("/api/v2/GetDownloadList", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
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
            JsonObject o = Json.ok();
            o.addProperty("TotalDownloadedCount", done);
            o.addProperty("TotalRightCount", DOWNLOAD_RIGHTS - active(downloads));
            o.add("DownloadList", list);
            return o;
        });
        server.on("/api/v2/DownloadContentStatus", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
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
            JsonObject o = Json.ok();
            o.addProperty("IsStatusChange", changed);
            return o;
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
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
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
            JsonObject o = Json.ok();
            o.addProperty("message", "Siparişiniz alındı; ödeme onayı bekleniyor.");
            return o;
        });
        server.on("/api/orders/inapp/addtobasketforandroid", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            JsonObject offer = store.offer(c.get("appleProductID"));
            if (offer == null) {
                return Json.error("ERR", "Ürün bulunamadı.", "PRODUCT_NOT_FOUND");
            }
            JsonObject order = new JsonObject();
            order.addProperty("OrderId", "ORD-" + Store.newToken().substring(0, 10));
            order.addProperty("sku", c.get("appleProductID"));
            order.addProperty("offerToId", c.get("offerToId").isEmpty() ? Json.str(offer, "offerToId") : c.get("offerToId"));
            order.addProperty("status", "BASKET");
            s.user.getAsJsonArray("orders").add(order);
            JsonObject o = Json.ok();
            JsonObject data = new JsonObject();
            data.addProperty("OrderId", Json.str(order, "OrderId"));
            o.add("Data", data);
            return o;
        });
        server.on("/api/getinnappproducts", c -> {
            JsonArray skus = new JsonArray();
            for (JsonObject o : Json.objects(Json.arr(store.site, "offers"))) {
                skus.add(Json.str(o, "sku"));
            }
            JsonObject o = Json.ok();
            o.add("InAppProductIdList", skus);
            return o;
        });
        // The only use of the generic /api/{endPointName} multipart call. A stand-in can't verify a
        // store receipt, so the purchase is kept and answered as unpaid.
        server.on("/api/orders/inapp/purchase", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            JsonObject order = Json.copy(c.body, new JsonObject(), "appleProductID", "offerToId", "appleProductPrice", "applePriceCurrency");
            order.addProperty("status", "UNPAID");
            s.user.getAsJsonArray("orders").add(order);
            return Json.error("ERR", "Ödeme doğrulanamadı.", "PAYMENT_NOT_VERIFIED");
        });
    }

    private static JsonObject addOrder(Call c, Store store, boolean withVerification) {
        Store.Session s = c.session();
        if (s == null) {
            return AccountApi.needAuth();
        }
        JsonObject offer = store.offer(c.get("OfferToId"));
        if (offer == null) {
            return Json.error("ERR", "Teklif bulunamadı.", "OFFER_NOT_FOUND");
        }
        if (!c.get("ServiceAccountId").isEmpty() && !c.get("ServiceAccountId").equals(Json.str(s.user, "serviceAccountId"))) {
            return Json.error("ERR", "Hesap bilgisi eşleşmiyor.", "INVALID_SERVICE_ACCOUNT");
        }
        JsonObject order = Json.copy(c.body, new JsonObject(), "UsageSpecId", "BillFrequency", "BillFrequencyTypeCd", "OfferFromId", "OfferToId", "ServiceAccountId");
        order.addProperty("OrderId", "ORD-" + Store.newToken().substring(0, 10));
        JsonObject o = Json.ok();
        if (withVerification || Json.bool(offer, "verificationRequired")) {
            String code = Store.newCode();
            order.addProperty("code", code);
            s.user.add("pendingOrder", order);
            System.out.println("backend: order SMS code for " + Json.str(s.user, "username") + " is " + code);
            o.addProperty("message", "Doğrulama kodu telefonunuza gönderildi.");
            o.addProperty("duration", 180);
            o.addProperty("maxTryCount", "3");
            return o;
        }
        order.addProperty("status", "PENDING_PAYMENT");
        s.user.getAsJsonArray("orders").add(order);
        o.addProperty("message", "Siparişiniz alındı; ödeme onayı bekleniyor.");
        o.addProperty("duration", 0);
        return o;
    }

    // ---- blackout ------------------------------------------------------------------------------

    /** The ids a blackout call names: the product or channel, and the match of a usage spec. */
    private static List<String> blackoutIds(Call c, Store store) {
        List<String> ids = new ArrayList<>();
        for (String id : new String[]{c.get("ProductId", "id"), c.get("ChannelId", "channelId"), c.get("from")}) {
            if (!id.isEmpty()) {
                ids.add(id);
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
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            s.smsCode = Store.newCode();
            System.out.println("backend: blackout SMS code for " + Json.str(s.user, "username") + " is " + s.smsCode);
            JsonObject o = Json.ok();
            o.addProperty("smsTimeout", "180");
            return o;
        });
        server.on("/api/createblackoutrequest", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            boolean sms = needsBlackout(store, s, blackoutIds(c, store));
            if (sms) {
                s.smsCode = Store.newCode();
                System.out.println("backend: blackout SMS code for " + Json.str(s.user, "username") + " is " + s.smsCode);
            }
            JsonObject o = Json.ok();
            o.addProperty("sendSms", sms);
            o.addProperty("smsTimeOut", sms ? 180 : 0);
            return o;
        });
        server.on("/api/activateblackout", c -> {
            JsonObject error = activate(c, store, c.get("SmsPassword"));
            return error != null ? error : Json.ok();
        });
        server.on("/api/CancelBlackout", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            s.blackoutsActive.removeAll(blackoutIds(c, store));
            return Json.ok();
        });
        server.on("/api/matchbegins/blackout/createrequest", c -> {
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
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
            Store.Session s = c.session();
            if (s == null) {
                return AccountApi.needAuth();
            }
            s.blackoutsActive.removeAll(blackoutIds(c, store));
            return blackoutModel(false, "Yayın uydu alıcınıza geri verildi.", true, false);
        });
    }

    /** Activates a blackout; a code is needed ("0" = none) only while one is due. Null when done. */
    private static JsonObject activate(Call c, Store store, String code) {
        Store.Session s = c.session();
        if (s == null) {
            return AccountApi.needAuth();
        }
        List<String> ids = blackoutIds(c, store);
        if (needsBlackout(store, s, ids) && (s.smsCode == null || !s.smsCode.equals(code))) {
            return Json.error("ERR", "SMS kodu hatalı.", "INVALID_SMS_CODE");
        }
        s.smsCode = null;
        s.blackoutsActive.addAll(ids);
        return null;
    }

    private static JsonObject blackoutModel(boolean on, String message, boolean cancelled, boolean verification) {
        JsonObject o = Json.ok();
        o.addProperty("IsBlackout", on);
        o.addProperty("Message", message);
        o.addProperty("IsCancelBlackout", cancelled);
        o.addProperty("VerificationRequired", verification);
        return o;
    }
}
