// Stands in for the Stripe Terminal SDK's MainlandModule (the Terminal SDK is not served): only its static
// base-URL lambda body (a), which hands back the URL it was given.
package com.stripe.stripeterminal.dagger;

public class MainlandModule {
    public static String a(String url) {
        return url;
    }
}
