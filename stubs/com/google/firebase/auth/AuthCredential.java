// Stand-in for Firebase Authentication's credential (firebase-auth is not served): names its provider and carries its token.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() { return provider; }
}
