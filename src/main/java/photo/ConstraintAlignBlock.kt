package photo

/**
 * Links each side of the constrained element to the same side of the scope's reference.
 */
object ConstraintAlignBlock : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(p1: androidx.constraintlayout.compose.ConstrainScope) {
        // Each side of p1 is paired with the matching side of p1.parent. Swapping a pairing changes
        // how the element is aligned.
        val reference = p1.parent
        val startReference = reference.top
        p1.top.linkTo(startReference)
        p1.bottom.linkTo(reference.bottom)
        p1.start.linkTo(reference.start)
        p1.end.linkTo(reference.end)
    }
}
