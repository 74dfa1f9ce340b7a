/*
 * Uses the same four parent links as ConstrainFirstLabel, in the same order, centering the item on
 * both axes.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainValueLabel : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        val valueRef = cs.parent
        cs.top.linkTo(valueRef.top)
        cs.start.linkTo(valueRef.start)
        cs.end.linkTo(valueRef.end)
        cs.bottom.linkTo(valueRef.bottom)
    }
}
