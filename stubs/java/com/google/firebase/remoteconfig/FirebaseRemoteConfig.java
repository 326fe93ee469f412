/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config):
 * values by key, from the defaults (an XML resource of <entry><key/><value/></entry>) until fetched
 * values (the stand-in server's, at the setting BuildConfig.REMOTE_CONFIG_URL) are activated. A fetch
 * younger than the given cache expiration is not repeated, unless developer mode is on.
 */
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.fentatra.shortlist.BuildConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-remote-config");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private volatile Map<String, String> fetched;
    private volatile long fetchedAtMillis;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setDefaults(int resourceId) {
        try (XmlResourceParser xml = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG) tag = xml.getName();
                else if (event == XmlResourceParser.TEXT && "key".equals(tag)) key = xml.getText().trim();
                else if (event == XmlResourceParser.TEXT && "value".equals(tag)) value = xml.getText().trim();
                else if (event == XmlResourceParser.END_TAG && "entry".equals(xml.getName())) {
                    if (key != null) defaults.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                } else if (event == XmlResourceParser.END_TAG) tag = null;
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the remote config defaults", e);
        }
    }

    /** Fetches the values from the server; they count once activateFetched() is called. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.call(executor, () -> {
            boolean fresh = fetched != null && System.currentTimeMillis() - fetchedAtMillis < cacheExpirationSeconds * 1000;
            if (fresh && !settings.isDeveloperModeEnabled()) return null;
            Request request = new Request.Builder().url(BuildConfig.getREMOTE_CONFIG_URL()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                fetched = new Gson().fromJson(response.body().string(), new TypeToken<Map<String, String>>() { }.getType());
                fetchedAtMillis = System.currentTimeMillis();
            }
            return null;
        });
    }

    /** Makes the fetched values the active ones; false when there was nothing fetched to activate. */
    public boolean activateFetched() {
        Map<String, String> values = fetched;
        if (values == null || values.equals(active)) return false;
        active = values;
        return true;
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** The value as a number, 0 when it is missing or no number. */
    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
