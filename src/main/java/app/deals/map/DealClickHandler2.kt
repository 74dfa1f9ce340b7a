/*
 * Click callback for one deal. It selects the captured deal, then raises exactly one dialog flag,
 * chosen by sign-in state and then by the settings value.
 */
package app.deals.map

import com.google.firebase.auth.FirebaseAuth
import com.beldato.beldato.ui.map.MapViewModel
import androidx.compose.runtime.MutableState
import app.model.Bar

class DealClickHandler2(private val viewModel: MapViewModel, private val deal: Bar, private val needsLogin: MutableState<Boolean>, private val needsUpgrade: MutableState<Boolean>, private val needsPurchase: MutableState<Boolean>) : Function1<Bar, Unit> {
    override fun invoke(items: Bar) {
        viewModel.selectedState.value = deal
        if( FirebaseAuth.getInstance().getCurrentUser() == null){
            needsLogin.value = true
        } else if(!viewModel.settings.value!!){
            needsUpgrade.value = true
        }else {
            needsPurchase.value = true
        }
    }
}
