// Stand-in for Firebase Authentication's e-mail provider (firebase-auth is not served): a credential of an
// e-mail and password, which FirebaseUser.reauthenticate checks against the account held in memory.
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential("password", email.toLowerCase() + "\n" + password);
    }
}
