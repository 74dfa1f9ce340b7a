// Stand-in for the card-reader SDK's (Stripe Terminal's) own types, which are not served: only the members that
// the SDK files in src/main/java/com/stripe call.
package com.stripe.stripeterminal.adapter

import com.stripe.core.time.Clock
import com.stripe.stripeterminal.api.ApiClient
import com.stripe.stripeterminal.internal.common.TerminalStatusManager
import com.stripe.stripeterminal.internal.models.ApplicationInformation

class BbposBluetoothAdapter {
    class DiscoverBluetoothReadersOperation {
        companion object {
            @JvmStatic
            fun handleDiscoveredReaders(
                readers: List<*>,
                adapter: BbposBluetoothAdapter,
                operation: DiscoverBluetoothReadersOperation,
            ) {}
        }
    }
}

class SimulatedIpAdapter(clock: Clock, statusManager: TerminalStatusManager, apiClient: ApiClient)

class SimulatedBluetoothAdapter(
    clock: Clock,
    statusManager: TerminalStatusManager,
    apiClient: ApiClient,
    applicationInformation: ApplicationInformation,
)

class SimulatedUsbAdapter(
    clock: Clock,
    statusManager: TerminalStatusManager,
    apiClient: ApiClient,
    applicationInformation: ApplicationInformation,
)
