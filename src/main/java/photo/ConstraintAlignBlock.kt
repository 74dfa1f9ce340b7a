package photo

/**
 * Links each side of the constrained element to the same side of the scope's reference.
 */
object ConstraintAlignBlock : Function1<l3.f_2, Unit> {
    override fun invoke(p1: l3.f_2) {
        // Each side of p1 is paired with the matching field of p1.c. Swapping a pairing changes
        // how the element is aligned.
        val reference = p1.c
        val startReference = reference.c
        i8.b_2.e0(p1.e, startReference)
        i8.b_2.e0(p1.g, reference.e)
        androidx.compose.ui.platform.y_2.I0(p1.d, reference.b)
        androidx.compose.ui.platform.y_2.I0(p1.f, reference.d)
    }
}
