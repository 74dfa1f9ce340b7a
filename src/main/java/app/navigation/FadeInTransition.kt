package app.navigation

/**
 * Exit transition for map_screen, built from the values 4000, 0 and 6.
 */
internal object FadeInTransition : (q0.p_2) -> Any {
    override fun invoke(scope: q0.p_2): Any {
        val tween = androidx.compose.ui.platform.y_2.E1(4000, 0, null, 6)
        return q0.e0_2.f(tween, 2)
    }
}
