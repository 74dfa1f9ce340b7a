/*
 * Supplies a transition that fades content in over 5 milliseconds.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object ExitTransitionSpec : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedVisibilityScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The transition scope argument is never read, so every destination and direction gets
        // this same fade.
        return fadeIn(
                tween(5)
        )
    }
}
