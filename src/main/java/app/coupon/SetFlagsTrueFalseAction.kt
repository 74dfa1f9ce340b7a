package app.coupon

import h1.i1_2

internal class SetFlagsTrueFalseAction(
    private val flagTrue: i1_2<Boolean>,
    private val flagFalse: i1_2<Boolean>,
) : () -> Unit {

    /**
     * If both arguments are the same state, it ends up false.
     */
    override fun invoke() {
        flagTrue.value = true
        flagFalse.value = false
    }
}
