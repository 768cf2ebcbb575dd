package app.api.client.cookie.memory;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The cookies of this process. A cookie with the same name, domain and path as one already held
 * replaces it.
 */
public class MemoryCookieStore {

    public final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(cookie.name() + "|" + cookie.domain() + "|" + cookie.path(), cookie);
        }
    }

    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
