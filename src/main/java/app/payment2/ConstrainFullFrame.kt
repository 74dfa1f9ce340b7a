package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links all four anchors top, start, end, bottom to the parent's top, start, end, bottom.
 */
object ConstrainFullFrame : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
