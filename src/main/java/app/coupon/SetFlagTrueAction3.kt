package app.coupon

import h1.i1_2

internal class SetFlagTrueAction3(
    private val flag: i1_2<Boolean>,
) : () -> Unit {

    /**
     * Calling it repeatedly leaves the flag true.
     */
    override fun invoke() {
        flag.value = true
    }
}
