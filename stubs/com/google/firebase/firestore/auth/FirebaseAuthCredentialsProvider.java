// Stands in for Cloud Firestore's FirebaseAuthCredentialsProvider (firebase-firestore is not served): only its
// static auth-provider-available lambda body (P3), which does nothing here.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public final class FirebaseAuthCredentialsProvider {
    public static void P3(FirebaseAuthCredentialsProvider provider, Provider<?> authProvider) {
    }
}
