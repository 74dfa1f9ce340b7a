package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Ties start to the parent's start and top to ref.bottom; end, bottom stay unset.
 */
class ConstrainStartToEnd(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val targetStart = scope.parent.start
        scope.start.linkTo(targetStart)
        scope.top.linkTo(ref.bottom)
    }
}
