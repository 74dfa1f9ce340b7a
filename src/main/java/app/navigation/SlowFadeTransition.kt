package app.navigation

/**
 * Enter transition for details_screen, which also takes ShortDurationProvider as an argument.
 */
internal object SlowFadeTransition : (q0.p_2) -> Any {
    override fun invoke(scope: q0.p_2): Any {
        return q0.e0_2.k(
            androidx.compose.ui.platform.y_2.E1(250, 0, null, 6),
            ShortDurationProvider)
    }
}
