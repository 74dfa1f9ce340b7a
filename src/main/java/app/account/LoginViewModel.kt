package app.account

import androidx.lifecycle.ViewModel
import app.deal.JourneyStore
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/** View model that lazily resolves the shared [JourneyStore]. */
class LoginViewModel : ViewModel(), KoinComponent {
    /**
     * The JourneyStore comes from dependency lookup, not a constructor argument.
     */
    val sessionService: Lazy<JourneyStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        component.get<JourneyStore>()
    }

    /**
     * Supplies the root scope that sessionService falls back to when this model has no scope of
     * its own.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
