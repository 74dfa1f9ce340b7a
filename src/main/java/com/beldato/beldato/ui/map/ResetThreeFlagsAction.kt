/*
 * Hides the sheet and the banner but turns the dim state on; dimVisible is set to true, unlike the
 * other two flags.
 */
package com.beldato.beldato.ui.map

import androidx.compose.runtime.MutableState

class ResetThreeFlagsAction(
    private val sheetVisible: MutableState<Boolean>,
    private val dimVisible: MutableState<Boolean>,
    private val bannerVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        sheetVisible.value = false
        dimVisible.value = true
        bannerVisible.value = false
    }
}
