package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

object ApplyConstraintsReordered : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val c = scope.parent
        // Same four calls as ApplyConstraints, with both top/bottom calls run first.
        scope.top.linkTo(c.top)
        scope.bottom.linkTo(c.bottom)
        scope.start.linkTo(c.start)
        scope.end.linkTo(c.end)
    }
}
