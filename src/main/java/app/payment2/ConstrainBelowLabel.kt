package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links top to ref.bottom, then start and end to the parent's start and end.
 */
class ConstrainBelowLabel(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ref.bottom)
        val parent = scope.parent
        val targetStart = parent.start
        scope.start.linkTo(targetStart)
        scope.end.linkTo(parent.end)
    }
}
