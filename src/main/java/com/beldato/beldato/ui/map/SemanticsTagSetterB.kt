/*
 * Same as GuestPubsSubTimeCountdowns: one l3.x_2.a call with semantics and testTagState.
 */
package com.beldato.beldato.ui.map

class GuestPubsSubNetRefMenu(val testTagState: l3.v_2) : (r2.y_2) -> Unit {

    override fun invoke(semantics: r2.y_2) {
        l3.x_2.a(semantics, testTagState)
    }
}
