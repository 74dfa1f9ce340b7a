package app.payment2

/**
 * This is the only constraint object that also sizes the element; its parent links match
 * TitleConstraints exactly.
 */
internal object PriceConstraints : (l3.f_2) -> Unit {
    override fun invoke(c: l3.f_2) {
        // Link the element's anchors to the matching anchors of the parent
        val parent = c.c
        i8.b_2.e0(c.e, parent.c)
        androidx.compose.ui.platform.y_2.I0(c.d, parent.b)
        androidx.compose.ui.platform.y_2.I0(c.f, parent.d)
        i8.b_2.e0(c.g, parent.e)

        // Apply the same dimension to both axes
        val dimension = l3.q_2.a
        c.a(l3.t_2(dimension))
        c.b(l3.t_2(dimension))
    }

}
