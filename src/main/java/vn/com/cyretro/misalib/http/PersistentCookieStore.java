/*
 * Keeps an in-memory java.net CookieStore as the working copy and mirrors each add and remove into
 * one SharedPreferences file. The constructor replays every saved entry into the memory store, so
 * all reads (get, getCookies, getURIs) are answered from memory only. Writes use apply, which
 * returns before the file is written.
 */
package vn.com.cyretro.misalib.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * A cookie store kept in shared preferences, so that the server's cookies outlive the process.
 * Each entry is "uri|name" -> the cookie as a Set-Cookie header value.
 */
public class PersistentCookieStore implements CookieStore {
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences preferences;

    public PersistentCookieStore(Context context) {
        preferences = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            String uri = entry.getKey().substring(0, entry.getKey().lastIndexOf('|'));
            for (HttpCookie cookie : HttpCookie.parse(String.valueOf(entry.getValue()))) {
                store.add(URI.create(uri), cookie);
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        // An expired cookie is not saved; instead its name is erased from every saved URI whose
        // host matches, compared ignoring case.
        if (cookie.hasExpired()) {
            // The same cookie may have been saved under another path of this host.
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : preferences.getAll().keySet()) {
                if (key.endsWith("|" + cookie.getName()) && String.valueOf(uri.getHost())
                        .equalsIgnoreCase(URI.create(key.substring(0, key.lastIndexOf('|'))).getHost())) {
                    editor.remove(key);
                }
            }
            editor.apply();
        } else {
            // Saving again under the same URI and cookie name overwrites the earlier entry.
            preferences.edit().putString(uri + "|" + cookie.getName(), cookie.toString()).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // Only the entry under this exact URI and name is removed from the file; copies saved
        // under other paths stay and return on the next construction.
        preferences.edit().remove(uri + "|" + cookie.getName()).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears the whole preferences file, not just the cookie keys.
        preferences.edit().clear().apply();
        return store.removeAll();
    }
}
