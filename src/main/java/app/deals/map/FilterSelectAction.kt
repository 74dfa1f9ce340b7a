/*
 * Saves the activity filter for the given id, then sets the selected flag to true.
 */
package app.deals.map

import h1.i1_2

class FilterSelectAction(private val controller: SettingsViewModel, private val dealId: String, private val selectedState: i1_2<Boolean>) : Function0<Unit> {
    override fun invoke() {
        controller.saveActivityFilter(dealId)
        selectedState.value = true
    }
}
