// Stand-in for Cloud Functions for Firebase's error (firebase-functions is not served): a message, a code and
// the details the server sent.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    public enum Code { INVALID_ARGUMENT, NOT_FOUND, FAILED_PRECONDITION }

    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() { return code; }

    public Object getDetails() { return details; }
}
