// Stands in for the Stripe Terminal SDK's ReaderManagementHandler (the Terminal SDK is not served): only its
// constructor and static lambda body (a); there is no card reader here, so it does nothing.
package com.stripe.core.hardware.reactive.management;

import com.google.common.base.Optional;
import com.stripe.core.hardware.ReaderManagementController;
import com.stripe.core.logging.HealthLoggerBuilder;
import io.reactivex.Scheduler;

public class ReaderManagementHandler {
    public ReaderManagementHandler(Scheduler scheduler, ReactiveReaderManagementListener listener,
            ReaderManagementController controller, HealthLoggerBuilder healthLoggerBuilder) {
    }

    public static void a(ReaderManagementHandler handler, Optional<?> value) {
    }
}
