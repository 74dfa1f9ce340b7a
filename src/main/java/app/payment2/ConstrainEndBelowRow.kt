package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links only end to the parent's end and top to ref.bottom; start stays unset.
 */
class ConstrainEndBelowRow(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val targetEnd = scope.parent.end
        scope.end.linkTo(targetEnd)
        scope.top.linkTo(ref.bottom)
    }
}
