package app.coupon

import h1.i1_2

internal class SetFlagsTrueFalseAltAction(
    private val flagTrue: i1_2<Boolean>,
    private val flagFalse: i1_2<Boolean>,
) : () -> Unit {

    /**
     * Same writes, in the same order, as SetFlagsTrueFalseAction.
     */
    override fun invoke() {
        flagTrue.value = true
        flagFalse.value = false
    }
}
