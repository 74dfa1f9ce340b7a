package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links top to ref.bottom, then start to the parent's start and end to the parent's end.
 */
class ConstrainTopToBottom(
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
