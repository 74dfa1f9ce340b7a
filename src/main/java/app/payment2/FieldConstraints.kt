package app.payment2

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same four parent links as TitleConstraints and ButtonConstraints; no size is set.
 */
internal object FieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        // Link the element's anchors to the matching anchors of the parent
        val parent = c.parent
        c.top.linkTo(parent.top)
        c.start.linkTo(parent.start)
        c.end.linkTo(parent.end)
        c.bottom.linkTo(parent.bottom)
    }
}
