/*
 * Centers an element horizontally in the parent; its top and bottom both link to the reference's
 * bottom, so it straddles that edge, half above and half below.
 */
package photo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRelativeStartBlock(val references: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(references.bottom)
            bottom.linkTo(references.bottom)
        }
    }
}
