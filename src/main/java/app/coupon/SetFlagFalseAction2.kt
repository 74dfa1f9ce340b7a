package app.coupon

import h1.i1_2

internal class SetFlagFalseAction2(
    private val flag: i1_2<Boolean>,
) : () -> Unit {

    /**
     * Calling it repeatedly leaves the flag false.
     */
    override fun invoke() {
        flag.value = false
    }
}
