package app.payment2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * This is the only constraint object that also sizes the element; its parent links match
 * TitleConstraints exactly.
 */
internal object PriceConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        // Link the element's anchors to the matching anchors of the parent
        val parent = c.parent
        c.top.linkTo(parent.top)
        c.start.linkTo(parent.start)
        c.end.linkTo(parent.end)
        c.bottom.linkTo(parent.bottom)

        // Apply the same dimension to both axes
        val dimension = Dimension.fillToConstraints
        c.width = dimension
        c.height = dimension
    }

}
