// Stand-in for Cloud Firestore's write options (firebase-firestore is not served): merge() keeps the fields a
// write does not name.
package com.google.firebase.firestore;

public class SetOptions {
    private SetOptions() {}

    public static SetOptions merge() { return new SetOptions(); }
}
