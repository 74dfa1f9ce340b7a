package app.deals.map

/**
 * Links f to parent.d, where the others link d.
 */
val EndAnchorConstraint: (l3.f_2) -> Unit = { constraintScope ->
    val parent = constraintScope.c
    androidx.compose.ui.platform.y_2.I0(constraintScope.f, parent.d)
    i8.b_2.e0(constraintScope.e, parent.c)
    i8.b_2.e0(constraintScope.g, parent.e)
}
