package app.navigation

/**
 * Pop-enter transition for details_screen, built from 5 where FadeInTransition uses 4000.
 */
internal object InstantFadeTransition : (q0.p_2) -> Any {
    override fun invoke(scope: q0.p_2): Any {
        val tween = androidx.compose.ui.platform.y_2.E1(5, 0, null, 6)
        return q0.e0_2.e(tween, 2)
    }
}
