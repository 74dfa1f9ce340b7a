// Stand-in for the app's Cloud Functions server (its source is not part of this project): the functions the app
// calls, run in-process. The billing ones answer as an unpaid account: no customer, card, charge, coupon or
// subscription is ever made here.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class CloudFunctions {
    private CloudFunctions() {}

    static Task<HttpsCallableResult> call(String name, Object data) {
        return Tasks.forException(new FirebaseFunctionsException("Function " + name + " is not available",
                FirebaseFunctionsException.Code.NOT_FOUND, null));
    }
}
