package app.coupon

import h1.i1_2

internal class SetFlagTrueOnlyAction(
    private val flag: i1_2<Boolean>,
) : () -> Unit {

    /**
     * Same effect as SetFlagTrueAction3; the flag always ends up true.
     */
    override fun invoke() {
        flag.value = true
    }
}
