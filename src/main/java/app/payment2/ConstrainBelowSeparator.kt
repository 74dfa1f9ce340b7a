package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Same three links as ConstrainBelowLabel: top to ref, start, end to parent.
 */
class ConstrainBelowSeparator(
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
