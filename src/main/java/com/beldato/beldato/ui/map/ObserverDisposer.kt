/*
 * Unregisters a lifecycle observer when the enclosing DisposableEffect leaves composition or
 * restarts, so the observer stops receiving lifecycle events.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

class ObserverDisposer(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
