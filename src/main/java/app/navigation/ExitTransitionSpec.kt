package app.navigation

import androidx.compose.ui.platform.y_2
import ce.Function1
import q0.e0_2
import q0.p_2

object ExitTransitionSpec : Function1<p_2, Any> {
    override fun invoke(animatedVisibilityScope: p_2): Any {
        // A new spec object is built on each call, and the scope argument is not read.
        return e0_2.e(y_2.E1(5, 0, null, 6),
                2
        )
    }
}
