// Stands in for Cloud Firestore's Util (firebase-firestore is not served): a gRPC status as a Firestore error.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;
import io.grpc.Status;

public final class Util {
    public static FirebaseFirestoreException exceptionFromStatus(Status status) {
        return new FirebaseFirestoreException(status.getDescription(), FirebaseFirestoreException.Code.UNKNOWN, status.asException());
    }
}
