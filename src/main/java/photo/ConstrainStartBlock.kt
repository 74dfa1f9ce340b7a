/*
 * Puts an element just below the referenced one, centered horizontally in the parent, with its
 * bottom unconstrained so its height wraps content.
 */
package photo

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartBlock(val references: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.apply {
            top.linkTo(references.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
