package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Same three links as ConstrainTopToBottom: top to ref, start, end to the parent.
 */
class ConstrainEndToTop(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.bottom)
        val targetBottom = scope.parent.start
        scope.start.linkTo(targetBottom)
        val targetTop = scope.parent.end
        scope.end.linkTo(targetTop)
    }
}
