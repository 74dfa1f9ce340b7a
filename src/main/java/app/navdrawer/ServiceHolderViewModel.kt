/*
 * Holds a JourneyStore that the inject delegate resolves from Koin lazily, on first access.
 */
package app.navdrawer

import androidx.lifecycle.ViewModel
import app.deal.JourneyStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ServiceHolderViewModel : ViewModel(), KoinComponent {
    private val appRepository: JourneyStore by inject()
}
