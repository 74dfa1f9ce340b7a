// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.external.models

class Reader(val ipAddress: String? = null, val baseUrl: String? = null)

class TerminalException(val errorCode: TerminalErrorCode, message: String?) : Exception(message) {
    enum class TerminalErrorCode { UNEXPECTED_SDK_ERROR, READER_COMMUNICATION_ERROR, NOT_CONNECTED_TO_READER }
}
