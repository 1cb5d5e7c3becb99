package unnamed;

import com.google.gson.reflect.TypeToken;

import java.net.HttpCookie;
import java.util.List;

/** Type token for the list of cookies that PersistentCookieStore keeps. */
class CookieListToken extends TypeToken<List<HttpCookie>> {
    public final PersistentCookieStore store;

    public CookieListToken(PersistentCookieStore store) {
        this.store = store;
    }
}
