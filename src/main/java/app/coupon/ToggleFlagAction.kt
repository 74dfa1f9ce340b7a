package app.coupon

import h1.i1_2

internal class ToggleFlagAction(
    private val flag: i1_2<Boolean>,
) : () -> Unit {

    /**
     * Reads, then writes, so two calls in a row restore the original value.
     */
    override fun invoke() {
        flag.value = !flag.value
    }
}
