package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains top to ref.bottom, and start and end to the parent's start and end.
 */
class ConstrainBelowRow(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.bottom)
        val targetTop = scope.parent.start
        scope.start.linkTo(targetTop)
        val targetBottom = scope.parent.end
        scope.end.linkTo(targetBottom)
    }
}
