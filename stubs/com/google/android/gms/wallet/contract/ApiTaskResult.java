// Stands in for Google Pay's wallet library (com.google.android.gms:play-services-wallet, not served), with only
// what the Stripe SDK's Google Pay launcher calls: Google Pay is never ready here (isReadyToPay answers false).
package com.google.android.gms.wallet.contract;

import com.google.android.gms.common.api.Status;

public class ApiTaskResult<T> {
    private final T result;
    private final Status status;

    public ApiTaskResult(T result, Status status) {
        this.result = result;
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }
}
