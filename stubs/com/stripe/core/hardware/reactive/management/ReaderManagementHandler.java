// Stands in for the Stripe Terminal SDK's ReaderManagementHandler (the Terminal SDK is not served): only its
// static lambda body (a); there is no card reader here, so it does nothing.
package com.stripe.core.hardware.reactive.management;

import com.google.common.base.Optional;

public class ReaderManagementHandler {
    public static void a(ReaderManagementHandler handler, Optional<?> value) {
    }
}
