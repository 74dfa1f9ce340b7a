package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndAnchors : Function1<ConstrainScope, Unit> {
    /**
     * The same four calls as the label variants, with the top/bottom pair first.
     */
    override fun invoke(cs: ConstrainScope) {
        val endRef = cs.parent
        cs.top.linkTo(endRef.top)
        cs.bottom.linkTo(endRef.bottom)
        cs.start.linkTo(endRef.start)
        cs.end.linkTo(endRef.end)
    }
}
