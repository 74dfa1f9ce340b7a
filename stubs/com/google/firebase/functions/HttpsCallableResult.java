// Stand-in for Cloud Functions for Firebase's call result (firebase-functions is not served).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() { return data; }
}
