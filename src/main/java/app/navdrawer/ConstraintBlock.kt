package app.navdrawer

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the top of its parent and stretches it between the parent's start and end
object ConstraintBlock : Function1<ConstrainScope, Unit> {
    /**
     * Only top, start and end are linked, so the height follows the content.
     */
    override fun invoke(p1: ConstrainScope) {
        val parent = p1.parent
        val parentTop = parent.top
        p1.top.linkTo(parentTop)
        p1.start.linkTo(parent.start)
        p1.end.linkTo(parent.end)
    }
}
