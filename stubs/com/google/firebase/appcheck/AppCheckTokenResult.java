// Stands in for Firebase App Check's AppCheckTokenResult (firebase-appcheck-interop is not served): the token.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
    public abstract String getToken();
}
