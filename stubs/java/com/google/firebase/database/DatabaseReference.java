/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database):
 * a path in the stand-in server's database. Writes and reads go over HTTP (PUT, PATCH and GET of
 * <path>.json) on one background thread; a read's listener is called on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fentatra.shortlist.BuildConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DatabaseReference {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at the given path below this one; slashes at either end and doubled are ignored. */
    public DatabaseReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(segment);
        }
        return new DatabaseReference(database, joined.toString());
    }

    public Task<Void> setValue(Object value) {
        return send(new Request.Builder().url(url()).put(RequestBody.create(JSON, GSON.toJson(value))).build());
    }

    /** Merges the given children into this node, leaving its other children as they are. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        return send(new Request.Builder().url(url()).patch(RequestBody.create(JSON, GSON.toJson(update))).build());
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        database.executor.execute(() -> {
            try (Response response = database.http.newCall(new Request.Builder().url(url()).build()).execute()) {
                String body = response.body().string();
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + body);
                Object value = GSON.fromJson(body, Object.class);
                String key = path.substring(path.lastIndexOf('/') + 1);
                main.post(() -> listener.onDataChange(new DataSnapshot(key, value)));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e))));
            }
        });
    }

    private String url() {
        return BuildConfig.getDATABASE_URL() + path + ".json";
    }

    private Task<Void> send(Request request) {
        return Tasks.call(database.executor, () -> {
            try (Response response = database.http.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.body().string());
            }
            return null;
        });
    }
}
