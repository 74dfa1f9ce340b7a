package app.coupon

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopAnchors : Function1<ConstrainScope, Unit> {
    /**
     * The same as the label variants, minus the link of cs.top.
     */
    override fun invoke(cs: ConstrainScope) {
        val topRef = cs.parent
        cs.start.linkTo(topRef.start)
        cs.end.linkTo(topRef.end)
        cs.bottom.linkTo(topRef.bottom)
    }
}
