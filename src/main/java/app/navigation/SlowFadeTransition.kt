/*
 * Slides the entering screen in horizontally over 250 ms, starting 5000 pixels to the right
 * whatever its width, because ShortDurationProvider supplies the offset.
 */
package app.navigation

internal object SlowFadeTransition : (androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> androidx.compose.animation.EnterTransition {
    override fun invoke(scope: androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>): androidx.compose.animation.EnterTransition {
        return androidx.compose.animation.slideInHorizontally(
            androidx.compose.animation.core.tween(250),
            ShortDurationProvider)
    }
}
