// Stand-in for Firebase Storage's client (com.google.firebase:firebase-storage is not served): files held in
// memory for the run under their paths; a download URL is a file:// URL of a copy in the temp folder, so the
// app's image loader (Coil) can read it.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final Map<String, byte[]> files = new HashMap<>();

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() { return new StorageReference(this, ""); }

    /** The bytes stored under a path, or null: for a test. */
    public byte[] bytesAt(String path) { return files.get(path); }
}
