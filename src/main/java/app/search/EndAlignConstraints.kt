/*
 * A shared constraint block that pins a composable's top, start and bottom edges to its parent, so
 * the item is vertically centered against the start edge.
 */
package app.search

import androidx.constraintlayout.compose.ConstrainScope

/** Links top, start and bottom to the parent. */
class EndAlignConstraints : Function1<ConstrainScope, Unit> {
    companion object {
        /**
         * JvmField exposes INSTANCE as a plain static field without a getter, so every caller
         * reuses this one object.
         */
        @JvmField
        val INSTANCE: Function1<ConstrainScope, Unit> = EndAlignConstraints()
    }

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.bottom.linkTo(parent.bottom)
    }
}
