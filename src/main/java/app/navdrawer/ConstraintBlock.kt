package app.navdrawer

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the top of its parent and stretches it between the parent's start and end
object ConstraintBlock : Function1<ConstrainScope, Unit> {
    /**
     * Only top, start and end are linked, so the height follows the content.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        val parentTop = parent.top
        scope.top.linkTo(parentTop)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
