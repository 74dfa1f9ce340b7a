/*
 * Links every edge to the same parent edge, which centers the item in the parent on both axes.
 */
package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainFirstLabel : Function1<ConstrainScope, Unit> {
    override fun invoke(cs: ConstrainScope) {
        val nameRef = cs.parent
        cs.top.linkTo(nameRef.top)
        cs.start.linkTo(nameRef.start)
        cs.end.linkTo(nameRef.end)
        cs.bottom.linkTo(nameRef.bottom)
    }
}
