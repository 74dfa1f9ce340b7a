// Stands in for Google Pay's wallet library (com.google.android.gms:play-services-wallet, not served), with only
// what the Stripe SDK's Google Pay launcher calls: Google Pay is never ready here (isReadyToPay answers false).
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
