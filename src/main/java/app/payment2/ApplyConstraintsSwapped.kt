/*
 * Runs the same top, start, end, bottom parent links as ApplyConstraints, so a child constrained
 * here is placed identically.
 */
package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object ApplyConstraintsSwapped: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val c = scope.parent
        scope.top.linkTo(c.top)

        scope.start.linkTo(c.start)
        scope.end.linkTo(c.end)
        scope.bottom.linkTo(c.bottom)
    }

}
