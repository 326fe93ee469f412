/*
 * Stand-in for RxFirebase2's RxFirebaseDatabase (com.androidhuman.rxfirebase2:firebase-database):
 * the Firebase Realtime Database reads as RxJava 2 streams.
 */
package com.androidhuman.rxfirebase2.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Single;

public final class RxFirebaseDatabase {
    private RxFirebaseDatabase() {
    }

    /** The node's value, read once; a cancelled read is an error. */
    public static Single<DataSnapshot> data(DatabaseReference ref) {
        return Single.create(emitter -> ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                emitter.onSuccess(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                emitter.onError(new IllegalStateException(error.getMessage()));
            }
        }));
    }
}
