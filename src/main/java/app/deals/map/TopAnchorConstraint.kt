package app.deals.map

/**
 * Unlike the parent-based constraints, d is linked to anchors.d.
 */
class TopAnchorConstraint(private val anchors: l3.g) : Function1<l3.f_2, Unit> {
    override fun invoke(constraintScope: l3.f_2) {
        androidx.compose.ui.platform.y_2.I0(constraintScope.d, anchors.d)
        val parent = constraintScope.c
        i8.b_2.e0(constraintScope.e, parent.c)
        i8.b_2.e0(constraintScope.g, parent.e)
    }

}
