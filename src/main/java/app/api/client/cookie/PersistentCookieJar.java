package app.api.client.cookie;

import app.api.client.cookie.memory.MemoryCookieStore;
import app.api.client.cookie.prefs.PrefsCookieStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar of the HTTP client: cookies are served from memory, and those that outlive the
 * session are also kept in SharedPreferences, so they come back after the app restarts.
 */
public class PersistentCookieJar implements CookieJar {

    public final MemoryCookieStore memoryStore;
    public final PrefsCookieStore prefsStore;

    public PersistentCookieJar(MemoryCookieStore memoryStore, PrefsCookieStore prefsStore) {
        this.memoryStore = memoryStore;
        this.prefsStore = prefsStore;
        memoryStore.addAll(prefsStore.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        memoryStore.addAll(cookies);
        prefsStore.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = memoryStore.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        prefsStore.removeAll(expired);
        return valid;
    }
}
