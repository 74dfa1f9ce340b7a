package app.payment2

/**
 * Adds no width or height rule, unlike PriceConstraints, which also sizes both axes.
 */
internal object TitleConstraints : (l3.f_2) -> Unit {
    override fun invoke(c: l3.f_2) {
        // Link the element's anchors to the matching anchors of the parent
        val parent = c.c
        i8.b_2.e0(c.e, parent.c)
        androidx.compose.ui.platform.y_2.I0(c.d, parent.b)
        androidx.compose.ui.platform.y_2.I0(c.f, parent.d)
        i8.b_2.e0(c.g, parent.e)
    }
}
