/*
 * Part of the backend stand-in (see BackendServer): start-up, login and sessions, passwords,
 * profiles and PINs, secure devices, account links and static settings.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class AccountApi {

    private AccountApi() {
    }

    static JsonObject needAuth() {
        return Json.error("NEEDAUTH", "Lütfen giriş yapın.", "NEEDAUTH");
    }

    static void register(BackendServer server, Store store) {
        server.on("/api/init2", c -> init(c, store));
        server.on("/api/getstartmode", c -> Json.put(Json.ok(), "StartMode", Json.num(store.site, "startMode", 0)));
        server.on("/api/getlandingpage", c -> {
            JsonObject o = Json.put(Json.ok(), "Buttons", store.site.getAsJsonObject("landing").get("Buttons").deepCopy());
            JsonArray headLines = new JsonArray();
            for (JsonObject p : store.products.values()) {
                if (Json.bool(p, "featured")) {
                    JsonObject h = Json.put(new JsonObject(), "data", Json.str(p, "id"), "title", Json.str(p, "titleRegional"),
                            "type", Json.str(p, "type"),
                            "imgUrl", store.url("/img/poster/" + Json.str(p, "id") + ".png"));
                    headLines.add(h);
                }
            }
            o.add("HeadLines", headLines);
            return o;
        });
        server.on("/api/account/login", c -> login(c, store));
        server.on("/api/matchbegins/livesports/login", c -> login(c, store));
        server.on("/api/login2", c -> exchangeToken(c, store, c.get("token")));
        server.on("/api/sessionexchangebyauthcode", c -> {
            // A signed-in user scans the code a waiting screen shows: the code is tied to this user
            // (the screen logs in with it as login2's token) and the caller's session is answered
            Store.Session s = c.user();
            if (!store.authCodes.remove(c.get("AuthCode"))) {
                return Json.error("ERR", "Oturum anahtarı geçersiz.", "INVALID_TOKEN");
            }
            store.loginTokens.put(c.get("AuthCode"), Json.str(s.user, "username"));
            return loginAnswer(c, store, s);
        });
        server.on("/api/logout", c -> {
            Store.Session s = c.session();
            if (s != null) {
                store.sessions.remove(s.token);
            }
            c.clearLoginCookie();
            return Json.ok();
        });
        server.on("/api/forgotpassword", c -> forgotPassword(c, store));
        server.on("/api/setpassword", c -> {
            JsonObject user = store.user(c.get("GsmNumber", "Email", "Username"));
            String name = user == null ? "" : Json.str(user, "username");
            if (user == null || !c.get("resetKey").equals(store.resetCodes.get(name))) {
                return Json.error("ERR", "Doğrulama kodu hatalı.", "INVALID_RESET_KEY");
            }
            if (c.get("password").length() < 6) {
                return Json.error("ERR", "Şifre en az 6 karakter olmalı.", "INVALID_PASSWORD");
            }
            store.resetCodes.remove(name);
            user.addProperty("password", c.get("password"));
            return Json.ok();
        });
        server.on("/api/changepassword", c -> {
            Store.Session s = c.user();
            String next = c.get("NewPassword", "Password");
            String confirm = c.get("ConfirmPassword", "NewPasswordConfirm", "NewPasswordAgain");
            if (!Json.str(s.user, "password").equals(c.get("OldPassword", "CurrentPassword"))) {
                return Json.error("ERR", "Mevcut şifre hatalı.", "INVALID_PASSWORD");
            }
            if (next.length() < 6 || (!confirm.isEmpty() && !confirm.equals(next))) {
                return Json.error("ERR", "Yeni şifre geçersiz ya da eşleşmiyor.", "INVALID_NEW_PASSWORD");
            }
            s.user.addProperty("password", next);
            return Json.ok();
        });
        server.on("/api/ismultilogin", c -> multiLogin(c));
        server.on("/api/ismultiloginMatchBegins", c -> multiLogin(c));
        server.on("/api/adddevicetoken", c -> {
            Store.Session s = c.user();
            if (c.get("DeviceToken").isEmpty()) {
                return Json.error("ERR", "DeviceToken eksik.", "MISSING_DEVICE_TOKEN");
            }
            JsonObject t = Json.put(new JsonObject(), "DeviceUniqueId", c.get("DeviceUniqueId"), "DeviceToken", c.get("DeviceToken"));
            s.user.getAsJsonArray("deviceTokens").add(t);
            return Json.ok();
        });
        registerProfiles(server, store);
        registerDevices(server, store);
        server.on("/api/account/getaboutus", c -> {
            // The account holder's contact details (the keys the app keeps its device id under); the site's without a login
            Store.Session s = c.session();
            if (s == null) {
                return Json.put(Json.ok(), "aboutUs", store.site.get("aboutUs").deepCopy());
            }
            String[] name = Json.str(s.user, "fullName").split(" ", 2);
            String phone = Json.str(s.user, "phoneNumber");
            JsonObject phoneInfo = Json.put(new JsonObject(), "areaNumber", phone.substring(0, Math.min(3, phone.length())),
                    "phoneNumber", phone.substring(Math.min(3, phone.length())));
            return Json.put(Json.ok(), "aboutUs", Json.put(new JsonObject(), "name", name[0], "surname", name.length > 1 ? name[1] : "",
                    "email", Json.str(s.user, "email"), "phoneInfo", phoneInfo));
        });
        server.on("/api/getsssurl", c -> {
            String sss = Json.str(store.site.getAsJsonObject("initialValues"), "sssUrl");
            return sss.isEmpty() ? Json.error("ERR", "Sıkça sorulan sorular sayfası şu an yayında değil.", "SSS_NOT_FOUND")
                    : Json.put(Json.ok(), "SSSURL", store.url(sss));
        });
        server.on("/api/getoimurl", c -> {
            // The operator's customer centre knows a subscriber by the smart cards of the subscription
            Store.Session s = c.session();
            if (s != null && !Json.bool(s.user, "isOttUser") && Json.arr(s.user, "smartCards").size() == 0) {
                return Json.error("ERR", "Müşteri merkezinde aboneliğiniz bulunamadı.", "OIM_SUBSCRIBER_NOT_FOUND");
            }
            String page = c.get("pagename");
            JsonObject url = new JsonObject();
            url.addProperty("Url", store.url(page.isEmpty() || page.equals("null") ? "/pages/oim"
                    : page.equals("buy") ? "/pages/oim-buy" : "/pages/oim?link=" + page));
            return Json.put(Json.ok(), "OIMUrl", url);
        });
        server.on("/api/GetUserProfileLinks", c -> Json.put(Json.ok(), "Links", links(store, Json.arr(store.site, "links"))));
    }

    private static JsonArray links(Store store, JsonArray from) {
        JsonArray list = new JsonArray();
        for (JsonObject l : Json.objects(from)) {
            JsonObject o = Json.put(new JsonObject(), "Text", Json.str(l, "Text"), "Url", store.url(Json.str(l, "Url")),
                    "HasSubItems", Json.arr(l, "SubItems").size() > 0,
                    "SubItems", links(store, Json.arr(l, "SubItems")));
            list.add(o);
        }
        return list;
    }

    private static JsonObject init(Call c, Store store) {
        Store.Session s = c.session();
        if (s != null) {
            s.deviceId = c.get("DeviceId");
            if (!c.get("UserDeviceId").isEmpty()) {
                s.userDeviceId = c.get("UserDeviceId");
            }
            if (profile(s, c.get("UserProfilingId")) != null) {
                s.profileId = c.get("UserProfilingId");
            }
            String ip = c.exchange.getRemoteAddress().getAddress().getHostAddress();
            Json.put(s.deviceInfo, "ManufacturerName", c.get("DeviceManufacturer"), "ModelCode", c.get("DeviceModel"),
                    "OsVersion", c.get("DeviceOSVersion"), "AppVersion", c.get("ClientVersion"), "LastLoginIp", ip,
                    "OperationIp", ip, "LastLoginDate", java.time.Instant.now().toString(),
                    "LastLoginDateString", java.time.LocalDate.now().toString());
            JsonObject d = device(s, s.userDeviceId);
            if (d != null) {
                Json.copy(s.deviceInfo, d, s.deviceInfo.keySet().toArray(new String[0]));
            }
        }
        JsonObject values = store.site.getAsJsonObject("initialValues").deepCopy();
        for (String key : values.keySet()) {
            if (key.endsWith("Url") || key.endsWith("url")) {
                values.addProperty(key, store.url(Json.str(values, key)));
            }
        }
        JsonArray featured = new JsonArray();
        for (JsonObject cat : Json.objects(Json.arr(store.catalog, "categories"))) {
            if (Json.strings(Json.arr(store.site, "featuredCategories")).contains(Json.str(cat, "id"))) {
                JsonObject f = Json.put(new JsonObject(), "featuredCategoryId", Json.str(cat, "id"), "featuredCategoryName", Json.str(cat, "name"),
                        "displayEvenNoContent", false, "displayEvenNotLoginUsers", true,
                        "emptyContentMessage", "İçerik yok");
                featured.add(f);
            }
        }
        values.add("featuredCategories", featured);
        JsonObject current = s == null ? null : profile(s, s.profileId);
        values.addProperty("childMode", current != null && "CHILD".equals(Json.str(current, "profileType")));
        // The site's message (with its update URL, forced or offered) stops the app at its start
        JsonObject data = Json.put(Json.ok(), "isForced", Json.bool(store.site, "isForced"), "sessionKey", s == null ? "" : s.token,
                "message", Json.str(store.site, "message"), "updateUrl", Json.str(store.site, "updateUrl"), "dialogType", "",
                "clientIpAddress", c.exchange.getRemoteAddress().getAddress().getHostAddress(),
                "heartbeatFrekans", Json.num(store.site, "heartbeatFrekans", 60), "bitrates", new JsonArray(),
                "InitialValues", values);
        return Json.put(Json.ok(), "IsColdStart", s != null && Json.bool(s.user, "coldStart"), "isLogin", s != null, "InitData", data);
    }

    private static JsonObject login(Call c, Store store) {
        JsonObject user = store.user(c.get("Username"));
        if (user == null || c.get("Password").isEmpty() || !Json.str(user, "password").equals(c.get("Password"))) {
            return Json.error("ERR", "Kullanıcı adı veya şifre hatalı.", "FW_INVALID_CREDENTIALS");
        }
        // A device id the app kept that is not (or no longer) among the user's devices, e.g. removed on another one
        String deviceId = c.get("UserDeviceId");
        if (!deviceId.isEmpty() && Json.objects(Json.arr(user, "devices")).stream().noneMatch(d -> Json.str(d, "UserDeviceId").equals(deviceId))) {
            return Json.error("ERR", "Bu cihaz hesabınızda kayıtlı değil.", "FW_INVALID_USER_DEVICE_ID");
        }
        Store.Session s = store.openSession(user);
        s.userDeviceId = c.get("UserDeviceId");
        return loginAnswer(c, store, s);
    }

    private static JsonObject exchangeToken(Call c, Store store, String token) {
        String name = store.loginTokens.remove(token);
        if (name == null) {
            return Json.error("ERR", "Oturum anahtarı geçersiz.", "INVALID_TOKEN");
        }
        return loginAnswer(c, store, store.openSession(store.user(name)));
    }

    private static JsonObject loginAnswer(Call c, Store store, Store.Session s) {
        c.setLoginCookie(s.token);
        JsonObject user = Json.copy(s.user, new JsonObject(), "accountNumber", "analyticsId", "email", "fullName",
                "nielsenId", "isOttUser", "partyRoleId", "phoneNumber", "serviceAccountId", "status", "username", "userType");
        Json.put(user, "SessionKey", s.token, "userSegmentInfo", new JsonObject());
        return Json.put(Json.ok(), "SessionKey", s.token, "isLogin", true, "accessToken", s.token, "UserDeviceId", s.userDeviceId,
                "IsColdStart", Json.bool(s.user, "coldStart"),
                "NextAction", store.deviceVerified(s) ? "None" : "VerifyUserDevice", "User", user);
    }

    private static JsonObject forgotPassword(Call c, Store store) {
        String input = c.get("GsmNumber", "Email", "Username", "UserName", "Input", "Value");
        JsonObject user = store.user(input);
        if (user == null) {
            return Json.error("ERR", "Bu bilgilerle kayıtlı kullanıcı bulunamadı.", "USER_NOT_FOUND");
        }
        String code = Store.newCode();
        store.resetCodes.put(Json.str(user, "username"), code);
        System.out.println("backend: reset code for " + input + " is " + code);
        JsonObject o = Json.ok();
        o.addProperty("message", input.contains("@") ? "Şifre yenileme bağlantısı e-posta adresinize gönderildi."
                : "Doğrulama kodu telefonunuza gönderildi.");
        Json.put(o, "duration", 180, "result", true);
        return o;
    }

    /**
     * The play session is still valid while it is the user's latest one. A later login of the same user
     * (on another device) ends this session: the app is told to log out.
     */
    private static JsonObject multiLogin(Call c) {
        Store.Session s = c.session();
        String key = c.get("multiPlaySessionKey", "playSessionId", "PlaySessionKey");
        JsonObject o = Json.ok();
        boolean ended = s == null || !s.token.equals(Json.str(s.user, "lastSession"));
        boolean valid = !ended && (key.isEmpty() || key.equals(Json.str(s.user, "playKey")));
        Json.put(o, "result", valid, "logoutAction", ended);
        if (!valid) {
            o.addProperty("message", s == null ? "Oturumunuz sona erdi."
                    : ended ? "Hesabınıza başka bir cihazdan giriş yapıldı." : "Hesabınız başka bir cihazda izleniyor.");
        }
        return o;
    }

    static JsonObject profile(Store.Session s, String id) {
        for (JsonObject p : Json.objects(Json.arr(s.user, "profiles"))) {
            if (Json.str(p, "userProfileId").equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static void registerProfiles(BackendServer server, Store store) {
        server.on("/api/v2/getuserprofilelist", c -> {
            Store.Session s = c.user();
            return Json.put(Json.ok(), "userProfileItem", Json.arr(s.user, "profiles").deepCopy());
        });
        server.on("/api/v2/changecurrentprofile/{userProfileId}", c -> {
            Store.Session s = c.user();
            if (profile(s, c.params[0]) == null) {
                return Json.error("ERR", "Profil bulunamadı.", "PROFILE_NOT_FOUND");
            }
            s.profileId = c.params[0];
            return Json.ok();
        });
        server.on("/api/v2/adduserprofilepincode", c -> {
            Store.Session s = c.user();
            JsonObject p = profile(s, c.get("userProfileId"));
            if (p == null) {
                return Json.error("ERR", "Profil bulunamadı.", "PROFILE_NOT_FOUND");
            }
            if (!Json.str(s.user, "password").equals(c.get("password"))) {
                return Json.error("ERR", "Şifre hatalı.", "INVALID_PASSWORD");
            }
            if (!c.get("pinCode").matches("\\d{4}")) {
                return Json.error("ERR", "PIN 4 haneli olmalı.", "INVALID_PIN");
            }
            p.addProperty("pinCode", c.get("pinCode"));
            return Json.ok();
        });
        server.on("/api/v2/adduserprofile", c -> {
            Store.Session s = c.user();
            String name = c.get("profileName");
            String pin = c.get("pinCode");
            if (name.isEmpty() || (!pin.isEmpty() && !pin.matches("\\d{4}"))) {
                return Json.error("ERR", "Profil adı ya da PIN geçersiz.", "INVALID_PROFILE");
            }
            JsonObject p = profile(s, c.get("userProfileId"));
            JsonArray profiles = s.user.getAsJsonArray("profiles");
            if (p == null) {
                if (profiles.size() >= 5) {
                    return Json.error("ERR", "En fazla 5 profil oluşturulabilir.", "PROFILE_LIMIT");
                }
                int max = 0;
                for (JsonObject q : Json.objects(profiles)) {
                    max = Math.max(max, Json.num(q, "userProfileId", 0));
                }
                p = new JsonObject();
                Json.put(p, "userProfileId", String.valueOf(max + 1), "isMainProfile", false);
                profiles.add(p);
            }
            Json.put(p, "profileName", name, "pinCode", pin, "iconPath", c.get("iconPath"),
                    "profileType", c.get("profileType").isEmpty() ? "STANDART" : c.get("profileType"),
                    "profileTypeSegment", c.get("profileTypeSegment"));
            return Json.put(Json.ok(), "userProfileId", Json.str(p, "userProfileId"));
        });
        server.on("/api/v2/getprofilingicon", c -> {
            JsonArray icons = new JsonArray();
            for (JsonObject group : Json.objects(Json.arr(store.site, "profileIcons"))) {
                JsonObject g = Json.put(new JsonObject(), "title", Json.str(group, "title"));
                JsonArray urls = new JsonArray();
                for (String icon : Json.strings(Json.arr(group, "icons"))) {
                    urls.add(store.url(icon));
                }
                g.add("icons", urls);
                icons.add(g);
            }
            return Json.put(Json.ok(), "Icons", icons);
        });
        server.on("/api/v2/deleteuserprofile/{userProfileId}", c -> {
            Store.Session s = c.user();
            JsonObject p = profile(s, c.params[0]);
            if (p == null || Json.bool(p, "isMainProfile")) {
                return Json.error("ERR", "Bu profil silinemez.", "PROFILE_NOT_DELETABLE");
            }
            s.user.getAsJsonArray("profiles").remove(p);
            if (c.params[0].equals(s.profileId)) {
                s.profileId = Json.str(Json.objects(Json.arr(s.user, "profiles")).get(0), "userProfileId");
            }
            return Json.ok();
        });
        server.on("/api/verifychildpincode", c -> {
            // The parent's (the account's parental-control) PIN leaves the child profile for the main one
            Store.Session s = c.user();
            String pin = c.get("PinCode", "pinCode");
            boolean valid = !pin.isEmpty() && pin.equals(Json.str(s.user, "parentalPin"));
            if (valid) {
                s.profileId = Json.str(Json.objects(Json.arr(s.user, "profiles")).get(0), "userProfileId");
            }
            return Json.put(Json.ok(), "message", valid ? "" : "PIN kodu hatalı.",
                    "VerifyChildPinCodeResponseItem", Json.put(new JsonObject(), "IsValid", valid));
        });
    }

    private static void registerDevices(BackendServer server, Store store) {
        server.on("/api/UserDeviceBS/SendOTPForDeviceRegistration", c -> {
            Store.Session s = c.user();
            s.otp = Store.newCode();
            System.out.println("backend: device OTP for " + Json.str(s.user, "username") + " is " + s.otp);
            return Json.put(Json.ok(), "UserDeviceId", s.userDeviceId.isEmpty() ? "UD-" + Store.newToken().substring(0, 8) : s.userDeviceId,
                    "OTPValiditySeconds", 180);
        });
        server.on("/api/UserDeviceBS/VerifyOTPAndRegisterDevice", c -> {
            Store.Session s = c.user();
            if (s.otp == null || !s.otp.equals(c.get("VerificationCode"))) {
                return Json.error("ERR", "Doğrulama kodu hatalı.", "FW_INVALID_OTP");
            }
            s.otp = null;
            String id = c.get("UserDeviceId").isEmpty() ? "UD-" + Store.newToken().substring(0, 8) : c.get("UserDeviceId");
            JsonObject d = device(s, id);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("UserDeviceId", id);
                s.user.getAsJsonArray("devices").add(d);
            }
            Json.put(d, "DeviceName", c.get("DeviceName"), "IsVerified", true);
            Json.copy(s.deviceInfo, d, s.deviceInfo.keySet().toArray(new String[0]));
            // the address the registration came from (a session opened after the app's start has no device details yet)
            d.addProperty("OperationIp", c.exchange.getRemoteAddress().getAddress().getHostAddress());
            s.userDeviceId = id;
            return Json.put(Json.ok(), "UserDeviceId", id);
        });
        server.on("/api/UserDeviceBS/UpdateUserDevice", c -> {
            Store.Session s = c.user();
            JsonObject d = device(s, c.get("UserDeviceId"));
            if (d == null) {
                return Json.error("ERR", "Cihaz bulunamadı.", "FW_INVALID_USER_DEVICE_ID");
            }
            d.addProperty("DeviceName", c.get("DeviceName"));
            return Json.ok();
        });
        server.on("/api/UserDeviceBS/GetUserDevice", c -> {
            Store.Session s = c.user();
            JsonObject d = device(s, s.userDeviceId);
            JsonObject o = d == null ? Json.copy(s.deviceInfo, Json.ok(), s.deviceInfo.keySet().toArray(new String[0]))
                    : Json.copy(d, Json.ok(), d.keySet().toArray(new String[0]));
            return Json.put(o, "UserDeviceId", s.userDeviceId, "IsVerified", store.deviceVerified(s), "IsUserInGracePeriod", false);
        });
        server.on("/api/UserDeviceBS/GetUserDeviceList", c -> {
            Store.Session s = c.user();
            return Json.put(Json.ok(), "UserDeviceList", Json.arr(s.user, "devices").deepCopy(),
                    "Count", Json.arr(s.user, "devices").size());
        });
        server.on("/api/UserDeviceBS/DeleteUserThisDevice", c -> {
            Store.Session s = c.user();
            JsonObject d = device(s, c.get("UserDeviceId"));
            if (d == null) {
                return Json.error("ERR", "Cihaz bulunamadı.", "FW_INVALID_USER_DEVICE_ID");
            }
            s.user.getAsJsonArray("devices").remove(d);
            if (Json.str(d, "UserDeviceId").equals(s.userDeviceId)) {
                s.userDeviceId = "";
            }
            return Json.ok();
        });
        server.on("/api/membership/addusertodeviceregistrationmass", c -> {
            Store.Session s = c.user();
            s.user.addProperty("secureDevice", true);
            return Json.ok();
        });
    }

    private static JsonObject device(Store.Session s, String id) {
        List<JsonObject> devices = Json.objects(Json.arr(s.user, "devices"));
        for (JsonObject d : devices) {
            if (Json.str(d, "UserDeviceId").equals(id)) {
                return d;
            }
        }
        return null;
    }
}
