/*
 * Pins a ConstraintLayout child's four edges to its parent's matching edges, linking top, start,
 * end, then bottom.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object ApplyConstraints : (ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        val c = scope.parent
        scope.top.linkTo(c.top)

        scope.start.linkTo(c.start)
        scope.end.linkTo(c.end)
        scope.bottom.linkTo(c.bottom)
    }
}
