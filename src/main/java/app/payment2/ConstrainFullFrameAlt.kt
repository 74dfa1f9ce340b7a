package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same as ConstrainFullFrame except scope.bottom is left without a link.
 */
object ConstrainFullFrameAlt : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
