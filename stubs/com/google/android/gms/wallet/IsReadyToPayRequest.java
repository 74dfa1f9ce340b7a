// Stands in for Google Pay's wallet library (com.google.android.gms:play-services-wallet, not served), with only
// what the Stripe SDK's Google Pay launcher calls: Google Pay is never ready here (isReadyToPay answers false).
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
