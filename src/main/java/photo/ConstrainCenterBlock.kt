/*
 * Pins an element to the parent's top and centers it horizontally, leaving its bottom free.
 */
package photo

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainCenterBlock : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
