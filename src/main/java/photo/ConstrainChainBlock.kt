/*
 * Places an element directly below the referenced one, spanning the parent's width and reaching
 * down to the parent's bottom.
 */
package photo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainChainBlock(val references: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            top.linkTo(references.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Both dimensions fill the space between the linked edges rather than wrapping
            // content.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
