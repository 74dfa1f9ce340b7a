// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.readerconnection

import com.stripe.core.hardware.Reader

class ConnectionSummary(
    val state: ConnectionState? = null,
    val device: Reader? = null,
    val readerClasses: Any? = null,
    val connectionType: Any? = null,
)

enum class ConnectionState { FETCHING_INFO, DISCONNECTING }

class ConnectionManager
