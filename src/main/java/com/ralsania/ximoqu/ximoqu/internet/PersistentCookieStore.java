/*
 * Keeps a map from host to a map from cookie name to cookie, loaded once from the preferences in
 * the constructor and written back one host at a time after each change. add stores or removes one
 * cookie, get returns the host's unexpired cookies that match the URL, and save rewrites that
 * host's whole entry. Every public method synchronizes on the instance, so the map and the
 * preferences change under one lock.
 */
package com.ralsania.ximoqu.ximoqu.internet;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in the given preferences (one entry per host: its cookies
 * as Set-Cookie lines), so that a session survives a restart. Expired cookies are dropped on read.
 */
public class PersistentCookieStore {

    /**
     * Separates cookie lines inside one preference value; an empty stored value splits into a
     * single empty line, which the loader skips.
     */
    private static final String SEP = "\n";

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context, SharedPreferences prefs) {
        this.prefs = prefs;
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof String)) {
                continue;
            }
            // The host key becomes a URL so Cookie.parse can check each line against it; a key
            // that does not parse is skipped.
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null) {
                continue;
            }
            Map<String, Cookie> byName = new HashMap<>();
            for (String line : ((String) e.getValue()).split(SEP)) {
                Cookie c = line.isEmpty() ? null : Cookie.parse(url, line);
                if (c != null) {
                    // Keyed by name, so a later line with the same name replaces an earlier one.
                    byName.put(c.name(), c);
                }
            }
            cookies.put(e.getKey(), byName);
        }
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName == null) {
            byName = new HashMap<>();
            cookies.put(url.host(), byName);
        }
        // An already expired cookie deletes the stored cookie of that name instead of being
        // stored.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            byName.remove(cookie.name());
        } else {
            byName.put(cookie.name(), cookie);
        }
        // Every add rewrites this host's preference entry.
        save(url.host());
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        Map<String, Cookie> byName = cookies.get(url.host());
        if (byName == null) {
            return out;
        }
        boolean dropped = false;
        for (Iterator<Cookie> it = byName.values().iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            // Expired cookies are removed through the iterator, so the map stays consistent during
            // the loop.
            if (c.expiresAt() < System.currentTimeMillis()) {
                it.remove();
                dropped = true;
            } else if (c.matches(url)) {
                out.add(c);
            }
        }
        // Writes back only when something was dropped, so a plain read costs no preference write.
        if (dropped) {
            save(url.host());
        }
        return out;
    }

    public synchronized List<Cookie> getCookies() {
        List<Cookie> out = new ArrayList<>();
        for (Map<String, Cookie> byName : cookies.values()) {
            out.addAll(byName.values());
        }
        return out;
    }

    public synchronized boolean removeAll() {
        cookies.clear();
        // Clears every key in the preferences, not only the host entries this store wrote.
        prefs.edit().clear().apply();
        return true;
    }

    private void save(String host) {
        StringBuilder sb = new StringBuilder();
        Map<String, Cookie> byName = cookies.get(host);
        if (byName != null) {
            for (Cookie c : byName.values()) {
                // Session cookies are not written, so they live only in memory and are gone after
                // a restart.
                if (c.persistent()) {
                    sb.append(c.toString()).append(SEP);
                }
            }
        }
        // The whole host entry is replaced; with no persistent cookies left it becomes an empty
        // string.
        prefs.edit().putString(host, sb.toString()).apply();
    }
}
