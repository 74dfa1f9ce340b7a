// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.internal.common.crpc

import com.stripe.core.crpcclient.CrpcClient
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation

abstract class SdkCrpcRequestContextProvider(
    appInfo: ApplicationInformation,
    terminalStatusManager: TerminalStatusManager,
) : CrpcClient.CrpcRequestContextProvider {
    abstract fun getSessionToken(): String
}

class RemoteReaderRequestContextProvider(appInfo: ApplicationInformation, terminalStatusManager: TerminalStatusManager)
