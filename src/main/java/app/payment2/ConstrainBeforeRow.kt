package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Ties two anchors of the scope: start to the parent's start, top to ref.bottom.
 */
class ConstrainBeforeRow(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val targetBottom = scope.parent.start
        scope.start.linkTo(targetBottom)
        scope.top.linkTo(ref.bottom)
    }
}
