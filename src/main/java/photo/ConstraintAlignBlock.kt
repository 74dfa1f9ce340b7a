package photo

/**
 * Links each side of the constrained element to the same side of the scope's reference.
 */
object ConstraintAlignBlock : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope) {
        // Each side of scope is paired with the matching side of scope.parent. Swapping a pairing changes
        // how the element is aligned.
        val reference = scope.parent
        val startReference = reference.top
        scope.top.linkTo(startReference)
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(reference.start)
        scope.end.linkTo(reference.end)
    }
}
