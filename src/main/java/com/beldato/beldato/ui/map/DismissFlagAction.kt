/*
 * A no-argument callback that sets the given Boolean state to false.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class DismissFlagAction(private val flag: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
