// Stands in for Google Pay's wallet library (com.google.android.gms:play-services-wallet, not served), with only
// what the Stripe SDK's Google Pay launcher calls: Google Pay is never ready here (isReadyToPay answers false).
package com.google.android.gms.wallet;

/** Nothing pays here, so nothing makes one. */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
