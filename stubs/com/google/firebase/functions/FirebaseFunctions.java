// Stand-in for Cloud Functions for Firebase's client (com.google.firebase:firebase-functions is not served):
// a call runs the app's server function of that name in-process (CloudFunctions); an unknown name fails as
// NOT_FOUND.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
