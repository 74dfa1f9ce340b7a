package app.coupon

import h1.i1_2

internal class SetFlagFalseOnlyAction(
    private val flag: i1_2<Boolean>,
) : () -> Unit {

    /**
     * Same effect as SetFlagFalseAction2; the flag always ends up false.
     */
    override fun invoke() {
        flag.value = false
    }
}
