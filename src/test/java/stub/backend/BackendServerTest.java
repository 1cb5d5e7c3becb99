/*
 * Exercises BackendServer directly over HTTP with java.net.http, without Android. Each test starts
 * a server and stops it afterwards. The cookie field keeps the session cookie from login, and send
 * attaches it to every later request, so login must come before the calls that need a session. The
 * tests cover the password check and NEEDAUTH answers, the CDN's offer or play answer by the
 * user's packages, the ticket-gated stream, and a satellite user's device OTP and blackout SMS.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in's login/cookie and entitlement rules, through HTTP. */
public class BackendServerTest {

    private BackendServer backend;
    private final HttpClient http = HttpClient.newHttpClient();
    /**
     * Empty means no session: send adds a Cookie header only when this holds a value, and login
     * replaces it.
     */
    private String cookie = "";

    @Before
    public void start() throws Exception {
        // The server's address comes from getBaseUrl, so the tests assume no fixed port.
        backend = BackendServer.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Every request carries a JSON content type, even a GET with an empty body.
     */
    private HttpResponse<String> send(String method, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(backend.getBaseUrl() + path))
                .method(method, HttpRequest.BodyPublishers.ofString(body)).header("Content-Type", "application/json");
        if (!cookie.isEmpty()) {
            b.header("Cookie", cookie);
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonObject post(String path, String body) throws Exception {
        // getAsJsonObject throws when the body is not a JSON object, so these helpers suit only
        // JSON answers; the 404 check uses send directly.
        return JsonParser.parseString(send("POST", path, body).body()).getAsJsonObject();
    }

    private JsonObject get(String path) throws Exception {
        return JsonParser.parseString(send("GET", path, "").body()).getAsJsonObject();
    }

    private void login(String user, String password) throws Exception {
        HttpResponse<String> r = send("POST", "/api/account/login", "{\"Username\":\"" + user + "\",\"Password\":\"" + password + "\"}");
        assertEquals("OK", JsonParser.parseString(r.body()).getAsJsonObject().get("errCode").getAsString());
        // Keeps only the name=value part before the first ';', dropping attributes such as Path,
        // so it can be sent back as a Cookie header. Without a Set-Cookie header this gives "" and
        // the next check fails.
        cookie = r.headers().firstValue("Set-Cookie").orElse("").split(";")[0];
        assertTrue(cookie.startsWith("uinf="));
    }

    @Test
    public void loginChecksThePasswordAndTheCookieCarriesTheSession() throws Exception {
        // A wrong password gets ERR and sets no cookie, and the profile list then still asks for
        // authentication.
        HttpResponse<String> bad = send("POST", "/api/account/login", "{\"Username\":\"demo\",\"Password\":\"wrong\"}");
        assertEquals("ERR", JsonParser.parseString(bad.body()).getAsJsonObject().get("errCode").getAsString());
        assertTrue(bad.headers().firstValue("Set-Cookie").isEmpty());
        assertEquals("NEEDAUTH", get("/api/v2/getuserprofilelist").get("errCode").getAsString());

        login("demo", "demo123");
        // Once logged in, the demo user's profile list has three entries.
        assertEquals(3, get("/api/v2/getuserprofilelist").getAsJsonArray("userProfileItem").size());
        // Logout ends the session, so the same cookie then gets NEEDAUTH again.
        assertEquals("OK", get("/api/logout").get("errCode").getAsString());
        assertEquals("NEEDAUTH", get("/api/v2/getuserprofilelist").get("errCode").getAsString());
        assertEquals(404, send("GET", "/api/no/such/path", "").statusCode());
    }

    @Test
    public void cdnPlaysOnlyTheUsersPackagesAndTheStreamOnlyOnItsTicket() throws Exception {
        // Without a session even playable content answers NEEDAUTH.
        assertEquals("NEEDAUTH", get("/api/v2/vod/contents/5004/usages/U5004/assets/A5004-1/cdn").get("errCode").getAsString());
        login("demo", "demo123");
        // Content 5001 is outside the demo user's packages, so the answer is an offer whose first
        // entry points at OF-MOVIES.
        JsonObject movies = get("/api/v2/vod/contents/5001/usages/U5001/assets/A5001-1/cdn");
        assertEquals("offer", movies.get("action").getAsString());
        assertEquals("OF-MOVIES", movies.getAsJsonObject("offer").getAsJsonArray("offers").get(0).getAsJsonObject()
                .getAsJsonObject("order_info").get("offer_to_id").getAsString());

        JsonObject play = get("/api/v2/vod/contents/5004/usages/U5004/assets/A5004-1/cdn");
        assertEquals("play", play.get("action").getAsString());
        String uri = play.getAsJsonArray("cdn_list").get(0).getAsJsonObject().get("uri").getAsString();
        // The ticket request names the content, usage, asset and the CDN address that the play
        // answer gave.
        JsonObject ticket = post("/api/v2/vod/contents/ticket", "{\"cms_content_id\":\"5004\",\"usage_spec_id\":\"U5004\",\"asset_id\":\"A5004-1\",\"cdn_uri\":\"" + uri + "\"}");
        assertEquals("", ticket.get("proxy_url").getAsString());
        String withTicket = ticket.getAsJsonArray("ticket_list").get(0).getAsJsonObject().get("cdn_uri_with_ticket").getAsString();
        // The ticketed address is absolute on this same server; cutting off the base URL lets send
        // request it.
        String playlist = send("GET", withTicket.substring(backend.getBaseUrl().length()), "").body();
        assertTrue(playlist.startsWith("#EXTM3U"));
        // The stream refuses a request without the ticket, or with another content's; the playlist hands the ticket on
        String path = uri.substring(backend.getBaseUrl().length());
        // The bare stream address, without a ticket, is refused.
        assertEquals(403, send("GET", path, "").statusCode());
        // The ticket is bound to its content: the same ticketed address with 5001 in place of 5004
        // is refused.
        assertEquals(403, send("GET", withTicket.substring(backend.getBaseUrl().length()).replace("/5004/", "/5001/"), "").statusCode());
        // Takes the playlist's last line. Searching from length - 2 skips a trailing newline, so
        // lastIndexOf finds the newline before that line; for "...\nseg.ts\n" this gives "seg.ts".
        String media = playlist.substring(playlist.lastIndexOf('\n', playlist.length() - 2) + 1).trim();
        assertEquals(200, send("GET", path.replace("index.m3u8", media), "").statusCode());
        // A ticket for content 5001, which the user cannot play, is refused even with a valid
        // stream address.
        assertEquals("ERR", post("/api/v2/vod/contents/ticket", "{\"cms_content_id\":\"5001\",\"usage_spec_id\":\"U5001\",\"asset_id\":\"A5001-1\",\"cdn_uri\":\"" + uri + "\"}")
                .get("errCode").getAsString());
    }

    @Test
    public void satelliteUserVerifiesTheDeviceAndConfirmsTheBlackoutBySms() throws Exception {
        login("dish", "dish123");
        // The satellite user's live channel is refused until the device is registered.
        assertEquals("FW_DEVICE_IS_NOT_VERIFIED", get("/api/v2/live/channels/103/cdn").get("ErrorMessage").getAsString());
        String userDeviceId = post("/api/UserDeviceBS/SendOTPForDeviceRegistration", "").get("UserDeviceId").getAsString();
        // The session is read straight from the server's store by the cookie's value after
        // "uinf=", to learn the OTP and SMS codes the server would have sent out.
        Store.Session session = backend.getStore().sessions.get(cookie.substring("uinf=".length()));
        // A wrong verification code is rejected.
        assertEquals("ERR", post("/api/UserDeviceBS/VerifyOTPAndRegisterDevice", "{\"VerificationCode\":\"0\"}").get("errCode").getAsString());
        post("/api/UserDeviceBS/VerifyOTPAndRegisterDevice", "{\"DeviceName\":\"Phone\",\"VerificationCode\":\"" + session.otp + "\",\"UserDeviceId\":\"" + userDeviceId + "\"}");

        // After registration the channel asks for a blackout request instead of playing.
        assertEquals("blackoutrequest", get("/api/v2/live/channels/103/cdn").get("action").getAsString());
        assertTrue(post("/api/createblackoutrequest", "{\"id\":\"103\"}").get("sendSms").getAsBoolean());
        // A wrong SMS password does not activate the blackout.
        assertEquals("ERR", post("/api/activateblackout", "{\"ProductId\":\"103\",\"SmsPassword\":\"0\",\"SmsFlag\":1}").get("errCode").getAsString());
        post("/api/activateblackout", "{\"ProductId\":\"103\",\"SmsPassword\":\"" + session.smsCode + "\",\"SmsFlag\":1}");
        // The right code is used up: the same session object now holds no SMS code.
        assertNull(session.smsCode);
        // With the blackout confirmed, the channel plays.
        assertEquals("play", get("/api/v2/live/channels/103/cdn").get("action").getAsString());
    }
}
