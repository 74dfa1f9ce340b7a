/*
 * Wraps x_2.a as a semantics block, calling it with each receiver and the stored config.
 */
package com.beldato.beldato.ui.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import l3.v_2
import l3.x_2

class SemanticsApplier(
    private val config: v_2,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(scope: SemanticsPropertyReceiver) {
        x_2.a(scope, config)
    }
}
