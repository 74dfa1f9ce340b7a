// Stand-in for the app's Cloud Functions server (its source is not part of this project): the functions the app
// calls, run in-process. The billing ones answer as an unpaid account: no customer, card, charge, coupon or
// subscription is ever made here. A coupon or promo code is refused (INVALID_ARGUMENT), a customer is not created
// and a charge is declined (FAILED_PRECONDITION), there is no subscription or source to remove (NOT_FOUND).
// Only a test's own call (acceptCode, answer) makes a function answer valid or paid; nothing in the app calls them.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public final class CloudFunctions {
    private static final Map<String, String> acceptedCodes = new HashMap<>();
    private static final Map<String, Object> answers = new HashMap<>();

    private CloudFunctions() {}

    /** For a test: validateAndSaveCouponV2 and validateCouponOnlyV2 accept this code (as sent) with this text. */
    public static synchronized void acceptCode(String code, String text) { acceptedCodes.put(code, text); }

    /** For a test: the named function succeeds with this data from now on. */
    public static synchronized void answer(String name, Object data) { answers.put(name, data); }

    /** For a test: back to the unpaid answers. */
    public static synchronized void reset() {
        acceptedCodes.clear();
        answers.clear();
    }

    static synchronized Task<HttpsCallableResult> call(String name, Object data) {
        if (answers.containsKey(name)) return Tasks.forResult(new HttpsCallableResult(answers.get(name)));
        switch (name) {
            case "validateAndSaveCouponV2":
            case "validateCouponOnlyV2":
                Object code = data instanceof Map ? ((Map<?, ?>) data).get("coupon") : null;
                if (acceptedCodes.containsKey(code)) return Tasks.forResult(new HttpsCallableResult(acceptedCodes.get(code)));
                return fail("That code is not valid.", FirebaseFunctionsException.Code.INVALID_ARGUMENT, "invalid_coupon");
            case "createCustomer":
                return fail("No customer was created for this account.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, "no_customer");
            case "attachPaymentMethod":
            case "processSourceV2":
            case "createSubscriptionV2":
                return fail("Your card was declined.", FirebaseFunctionsException.Code.FAILED_PRECONDITION, "card_declined");
            case "removeSubscriptions":
            case "removeSourcesV2":
                return fail("This account has no subscription.", FirebaseFunctionsException.Code.NOT_FOUND, "no_subscription");
            default:
                return fail("Function " + name + " is not available", FirebaseFunctionsException.Code.NOT_FOUND, null);
        }
    }

    private static Task<HttpsCallableResult> fail(String message, FirebaseFunctionsException.Code code, Object details) {
        return Tasks.forException(new FirebaseFunctionsException(message, code, details));
    }
}
