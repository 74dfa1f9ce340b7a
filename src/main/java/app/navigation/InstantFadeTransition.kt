/*
 * Fades the entering screen in over 5 ms, so it appears almost at once; details_screen uses it
 * when it is popped back to.
 */
package app.navigation

internal object InstantFadeTransition : (androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> androidx.compose.animation.EnterTransition {
    override fun invoke(scope: androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>): androidx.compose.animation.EnterTransition {
        val tween = androidx.compose.animation.core.tween<Float>(5)
        return androidx.compose.animation.fadeIn(tween)
    }
}
