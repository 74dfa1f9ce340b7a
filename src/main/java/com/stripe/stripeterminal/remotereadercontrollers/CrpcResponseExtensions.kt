/*
 * Unwraps a nullable cRPC reply into its decoded message, or turns it into a TerminalException
 * whose error code tells the caller what went wrong: no reader is active, a retryable link failure
 * happened, or the error was unexpected.
 */
package com.stripe.stripeterminal.remotereadercontrollers

import com.squareup.moshi.JsonDataException
import com.squareup.wire.Message
import com.stripe.core.crpcclient.CrpcResponse
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode

internal object CrpcResponseExtensions {
    fun <T : Message<T, *>> CrpcResponse<T>?.withJackrabbitResponse(): T {
        when (this) {
            is CrpcResponse.Success -> return this.response
            is CrpcResponse.ApplicationError ->
                throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, this.message)
            is CrpcResponse.RpcError -> {
                // Only retryable RPC errors map to READER_COMMUNICATION_ERROR. Non-retryable ones
                // share UNEXPECTED_SDK_ERROR with application errors.
                if (this.isRetryable) {
                    throw TerminalException(TerminalErrorCode.READER_COMMUNICATION_ERROR, this.message)
                } else {
                    throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, this.message)
                }
            }
            null -> {
                throw TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No active reader")
            }
            else -> throw JsonDataException()
        }
    }
}
