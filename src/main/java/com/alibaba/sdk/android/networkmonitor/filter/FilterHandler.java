/*
 * Decides, for each URL, whether requests are intercepted for monitoring and whether they are
 * traced, using rule lists fetched from a remote settings endpoint. The single shared instance is
 * built on first use: it reads the last good rule response saved in SharedPreferences and parses
 * it, so rules from an earlier run apply before any fetch. updateFilter posts a signed appId and
 * timestamp on a background thread, parses the JSON reply with parseResponse, and saves the raw
 * text only when parsing succeeds. needsIntercept and needsTrace both return false until the
 * monitor reports it is initialized, then test the rules one by one with matchesRule until one
 * matches.
 */
package com.alibaba.sdk.android.networkmonitor.filter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.networkmonitor.NetworkMonitorImpl;
import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;
import com.alibaba.sdk.android.networkmonitor.utils.CryptoUtils;
import com.alibaba.sdk.android.networkmonitor.utils.Logger2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterHandler {

    /**
     * Together with host this forms the base URL of the rule endpoint; both are read on the update
     * thread when it runs, not when updateFilter is called.
     */
    private String scheme = "https://";
    private String host = "setting-emas.aliyuncs.com";
    /**
     * Filled from "whiteList"; null until a response with a non-empty list is parsed.
     */
    private List<String> interceptRules;
    /**
     * Filled from "traceIdList"; kept as one list that later updates clear and refill in place.
     */
    private List<String> traceRules;
    /**
     * Hosts that are never intercepted, whatever the rules say; checked by substring before the
     * intercept rules.
     */
    private List<String> excludedHosts;

    /**
     * 单例内部类
     */
    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialised, on first access to it; JVM class
         * initialisation makes this happen once even with concurrent callers.
         */
        private static FilterHandler instance = new FilterHandler();

        public static FilterHandler getInstance() {
            return instance;
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUseHttp(boolean useHttp) {
        if (useHttp) {
            scheme = "http://";
        } else {
            scheme = "https://";
        }
    }

    /**
     * Callers reach the single instance here, and the first call triggers construction.
     */
    public static FilterHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    private FilterHandler() {
        excludedHosts = new ArrayList<>();
        excludedHosts.add("adash-emas.cn-hangzhou.aliyuncs.com");

        // Stays null if reading preferences throws, for example when the manager has no context
        // yet; parseResponse treats null and "" as nothing to load.
        String lastFilter = null;

        try {
            NetworkMonitorImpl manager = (NetworkMonitorImpl)NetworkMonitorManager.getInstance();
            SharedPreferences preferences = manager.getContext().getSharedPreferences("emas_network", 0);
            lastFilter = preferences.getString("filter", "");
        } catch (Throwable e) {
        }

        // A malformed saved value is ignored, which leaves the rule lists null so that nothing
        // matches.
        try {
            parseResponse(lastFilter);
        } catch (JSONException e) {
        }
    }

    /**
     * Returns true only for a reply whose "success" is true and that has a "data" object; a false
     * "success" logs errorCode and errorMsg and changes nothing, and a missing "success" or "data"
     * throws JSONException to the caller.
     */
    private boolean parseResponse(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) return false;

        JSONObject object = new JSONObject(response);
        boolean success = object.getBoolean("success");
        if (!success) {
            Logger2.log("Filter", "errorCode:" + object.optString("errorCode") + ", errorMsg:" + object.optString("errorMsg"));
            return false;
        }
        JSONObject data = object.getJSONObject("data");
        List<String> mInterceptRules = null;
        // A missing array leaves the list null, and the setters then keep the previous rules; an
        // empty array does the same.
        JSONArray whiteList = data.optJSONArray("whiteList");
        if (whiteList != null) {
            mInterceptRules = new ArrayList<>();
            for (int i = 0; i != whiteList.length(); ++i) {
                mInterceptRules.add(whiteList.getString(i));
            }
        }
        List<String> mTraceRules = null;
        JSONArray traceIdList = data.optJSONArray("traceIdList");
        if (traceIdList != null) {
            mTraceRules = new ArrayList<>();
            for (int i = 0; i != traceIdList.length(); ++i) {
                mTraceRules.add(traceIdList.getString(i));
            }
        }
        setInterceptRules(mInterceptRules);
        setTraceRules(mTraceRules);
        return true;
    }

    private void setInterceptRules(List<String> interceptRules) {
        if (interceptRules != null && !interceptRules.isEmpty()) {
            // Copy-on-write lets matching threads iterate while the update thread publishes a
            // fully built list in a single assignment.
            this.interceptRules = new CopyOnWriteArrayList<>(interceptRules);
        }

    }

    private void setTraceRules(List<String> traceRules) {
        if (traceRules != null && !traceRules.isEmpty()) {
            // Created on first use; later updates clear and refill this same list.
            if (this.traceRules == null) {
                this.traceRules = new CopyOnWriteArrayList<>();
            } else {
                this.traceRules.clear();
            }

            this.traceRules.addAll(traceRules);
        }

    }

    public boolean needsTrace(String url) {
        boolean isInitialized = ((NetworkMonitorImpl) NetworkMonitorManager.getInstance()).isInitialized();
        if (!isInitialized) {
            return false;
        }
        if (this.traceRules != null && !this.traceRules.isEmpty()) {
            boolean matched = false;

            for (String rule : this.traceRules) {
                matched = this.matchesRule(rule, url);
                if (matched) {
                    break;
                }
            }

            Logger2.log("FilterHandler", url + " need trace:" + matched);
            return matched;
        } else {
            Logger2.log("FilterHandler", url + " need trace:false");
            return false;
        }
    }

    /**
     * Checks run in order: not initialised, then excluded host, then intercept rules; the first
     * two return false at once, and each decision is logged.
     */
    public boolean needsIntercept(String url) {
        boolean isInitialized = ((NetworkMonitorImpl) NetworkMonitorManager.getInstance()).isInitialized();
        if (!isInitialized) {
            Logger2.log("FilterHandler", url + " need intercept:false");
            return false;
        }
        if (this.excludedHosts != null && !this.excludedHosts.isEmpty()) {
            for (String excludedHost : this.excludedHosts) {
                // Substring test on the trimmed URL, so a URL that merely contains the host in its
                // path or query is also excluded.
                if (url.trim().contains(excludedHost)) {
                    Logger2.log("FilterHandler", url + " need intercept:false");
                    return false;
                }
            }
        }

        if (this.interceptRules != null && !this.interceptRules.isEmpty()) {
            boolean matched = false;

            for (String rule : this.interceptRules) {
                matched = this.matchesRule(rule, url);
                if (matched) {
                    break;
                }
            }

            Logger2.log("FilterHandler", url + " need intercept:" + matched);
            return matched;
        } else {
            Logger2.log("FilterHandler", url + " need intercept:false");
            return false;
        }
    }

    // A rule wrapped in slashes is a regular expression, otherwise a plain substring
    private boolean matchesRule(String rule, String url) {
        try {
            if (rule.startsWith("/") && rule.endsWith("/")) {
                // 47 is the character code of '/', so this strips the outer slashes and "/a.b/"
                // becomes "a.b"; a lone "/" gives substring(1, 0), which throws and is caught
                // below.
                rule = rule.substring(1, rule.lastIndexOf(47));
                return Pattern.matches(rule, url);
            } else {
                // Both sides are trimmed, so the rule " cdn " matches any URL containing "cdn".
                return url.trim().contains(rule.trim());
            }
        } catch (Exception e) {
            // An invalid regex or any other error here counts as no match instead of reaching the
            // caller.
            return false;
        }
    }

    /**
     * Returns at once; each call starts its own thread, so the rules change some time later.
     */
    public void updateFilter(String appId, String appKey) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                DataOutputStream stream = null;
                try {
                    URL url = new URL(scheme + host + "/api/v1/rule/urlfilter");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    // A 20 s limit on connecting and on each read, so a stalled server ends the
                    // thread with an IOException that is logged.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    connection.connect();

                    // The body is the form-style text from buildQuery, written as UTF-8.
                    stream = new DataOutputStream(connection.getOutputStream());
                    String body = buildQuery(appId, appKey);
                    stream.write(body.getBytes("UTF-8"));
                    stream.flush();
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    String line = null;
                    // Lines are joined without newline characters, which JSON parsing does not
                    // need.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    String response = builder.toString();
                    // Only a reply that parsed successfully is saved, so the constructor reloads
                    // only accepted rules.
                    if (parseResponse(response)) {
                        NetworkMonitorImpl manager = (NetworkMonitorImpl)NetworkMonitorManager.getInstance();
                        SharedPreferences.Editor editor = manager.getContext().getSharedPreferences("emas_network", 0).edit();
                        editor.putString("filter", response);
                        // apply writes asynchronously; the saved text is what the constructor
                        // reads on the next start.
                        editor.apply();
                        Logger2.log("FilterHandler", "update filter succss");
                    }
                } catch (MalformedURLException e) {
                    Logger2.log("FilterHandler", e.getMessage());
                } catch (IOException e) {
                    Logger2.log("FilterHandler", e.getMessage());
                } catch (JSONException e) {
                    Logger2.log("FilterHandler", e.getMessage());
                } catch (Throwable e) {
                    // Any other failure, such as a missing context, is logged and leaves the
                    // current rules in place.
                    Logger2.log("FilterHandler", e.getMessage());
                } finally {
                    // Each resource is closed on its own so that a failing close does not skip the
                    // rest, and disconnect then releases the connection.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {

                        }
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {

                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        })).start();
    }

    /**
     * Builds the body "appId=<id>&timestamp=<ms>&sign=<sign>". The signed string also appends "&"
     * plus the appKey hash, which is never sent. Example: appId "a1" at 1000 ms signs
     * "appId=a1&timestamp=1000&<hash>".
     */
    private String buildQuery(String appId, String appKey) {
        StringBuilder builder = new StringBuilder();
        builder.append("appId=");
        builder.append(appId);
        builder.append("&timestamp=");
        builder.append(System.currentTimeMillis());
        String query = builder.toString();
        String keyHash = this.hashParams(appKey);
        query = query + "&" + keyHash;
        // query.getBytes() uses the platform default charset.
        String sign = CryptoUtils.sign(query.getBytes());
        // Appended to the builder rather than to query, so the body ends with sign and holds no
        // key hash.
        builder.append("&sign=");
        builder.append(sign);
        return builder.toString();
    }


    private String hashParams(String value) {
        // A null appKey throws NullPointerException here, which the update thread catches and
        // logs.
        return CryptoUtils.hash(value.getBytes());
    }

}
