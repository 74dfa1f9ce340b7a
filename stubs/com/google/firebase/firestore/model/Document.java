// Stands in for Cloud Firestore's model Document (firebase-firestore is not served): whether it exists.
package com.google.firebase.firestore.model;

public interface Document {
    boolean isFoundDocument();

    boolean isNoDocument();
}
