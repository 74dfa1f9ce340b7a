/*
 * Fades the leaving screen out with a 4000 ms tween and ignores the transition scope.
 */
package app.navigation

/**
 * Exit transition for map_screen, built from a 4000 tween.
 */
internal object FadeInTransition : (androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>) -> androidx.compose.animation.ExitTransition {
    override fun invoke(scope: androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>): androidx.compose.animation.ExitTransition {
        // The duration is in milliseconds, with no delay and the default easing.
        val tween = androidx.compose.animation.core.tween<Float>(4000)
        return androidx.compose.animation.fadeOut(tween)
    }
}
