package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links top, start and bottom of params to top, start and bottom of params.parent.
 */
object ConstraintBlock : Function1<ConstrainScope, Unit> {

    override fun invoke(params: ConstrainScope) {
        params.top.linkTo(
            params.parent.top
        )
        params.start.linkTo(
            params.parent.start
        )
        params.bottom.linkTo(
            params.parent.bottom
        )
    }

}
