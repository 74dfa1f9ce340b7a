package db

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gives the bar logo cache to whoever asks Koin for it.
 */
class IconRepository : KoinComponent {
    val source: IconSource by inject()
}
