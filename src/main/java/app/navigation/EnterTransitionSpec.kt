package app.navigation

import androidx.compose.ui.platform.y_2
import ce.Function1
import q0.e0_2
import q0.p_2

object EnterTransitionSpec : Function1<p_2, Any> {
    override fun invoke(animatedVisibilityScope: p_2): Any {
        // Pairs the E1 spec with FixedDurationSpec, whose result is always 5000 for any input.
        return e0_2.k(y_2.E1(250, 0, null, 6),
                FixedDurationSpec
        )
    }
}
