// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.internal.common.api

import android.content.Context
import com.stripe.stripeterminal.internal.common.LocationHandler
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation

class ApiRequestFactory(
    context: Context,
    appInfo: ApplicationInformation,
    locationHandler: LocationHandler,
    statusManager: TerminalStatusManager,
)

class JackRabbitApiRequestFactory(appInfo: ApplicationInformation)
