/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase:firebase-database):
 * the entry to the database that the stand-in server keeps at the setting BuildConfig.DATABASE_URL,
 * reached over its REST interface (GET/PUT/PATCH <path>.json).
 */
package com.google.firebase.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final OkHttpClient http = new OkHttpClient();
    /** One thread, so that reads and writes reach the server in the order they were made. */
    final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-database");
        t.setDaemon(true);
        return t;
    });

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }
}
