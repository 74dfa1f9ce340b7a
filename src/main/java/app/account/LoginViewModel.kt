package app.account

import androidx.lifecycle.z0_2
import app.deal.JourneyStore
import oa.g as LazyUtils

/** View model that lazily resolves the shared [JourneyStore]. */
class LoginViewModel : z0_2(), pl.a_2 {
    /**
     * The JourneyStore comes from dependency lookup, not a constructor argument.
     */
    val sessionService: Lazy<JourneyStore> = LazyUtils.s(1) {
        val component: pl.a_2 = this
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        (if (component is pl.b_2) component.b() else component.c().a.b)
            .a(null, JourneyStore::class, null)
    }

    /**
     * Supplies the root scope that sessionService falls back to when this model has no scope of
     * its own.
     */
    override fun c(): ol.b_2 = pl.a_2.a_3.a()
}
