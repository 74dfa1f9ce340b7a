// Stands in for the Stripe Terminal SDK's RestClient (the Terminal SDK is not served): only its base-URL provider.
package com.stripe.core.restclient;

public class RestClient {
    public interface BaseUrlProvider {
        String getBaseUrl();
    }
}
