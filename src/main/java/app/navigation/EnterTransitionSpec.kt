package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

object EnterTransitionSpec : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(animatedVisibilityScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Pairs the tween spec with FixedDurationSpec, whose result is always 5000 for any input.
        return slideInHorizontally(tween(250),
                FixedDurationSpec
        )
    }
}
