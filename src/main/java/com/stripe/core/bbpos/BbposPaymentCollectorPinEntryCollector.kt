package com.stripe.core.bbpos

import java.util.Hashtable
import kotlinx.coroutines.flow.FlowCollector

/**
 * A simple class that sets the PIN pad buttons when it receives the values.
 */
internal class BbposPaymentCollectorPinEntryCollector(
    private val collector: BbposPaymentCollector,
) : FlowCollector<Map<String, ByteArray>> {
    /**
     * Runs once per emitted map, and Hashtable throws NullPointerException on any null key or
     * value.
     */
    override suspend fun emit(value: Map<String, ByteArray>) {
        collector.controller.setPinPadButtons(
            // copies the map into a new Hashtable
            Hashtable(value)
        )
    }
}
