/*
 * Links all four edges to the parent, so the element is centered both vertically and horizontally.
 */
package photo

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainDefaultBlock : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
