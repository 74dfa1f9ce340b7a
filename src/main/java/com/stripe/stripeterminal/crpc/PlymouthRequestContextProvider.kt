/*
 * Supplies the session token for CRPC request context from the shared SessionTokenManager, and
 * passes the app information and status manager to its base class.
 */
package com.stripe.stripeterminal.crpc

import com.stripe.stripeterminal.SessionTokenManager
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.common.crpc.SdkCrpcRequestContextProvider
import com.stripe.stripeterminal.internal.models.ApplicationInformation

internal class PlymouthRequestContextProvider(
    private val sessionTokenManager: SessionTokenManager,
    appInfo: ApplicationInformation,
    terminalStatusManager: TerminalStatusManager
) : SdkCrpcRequestContextProvider(appInfo, terminalStatusManager) {

    override fun getSessionToken(): String {
        // A missing RPC token becomes an empty string, so callers always get a non-null token.
        return sessionTokenManager.rpcSessionToken.orEmpty()
    }
}
