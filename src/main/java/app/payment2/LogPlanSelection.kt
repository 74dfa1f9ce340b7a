/*
 * Click handler that stores this plan as the selected one only while planChosen is false, then
 * logs the selectedPlan holder at error level under ChoosePlan.
 */
package app.payment2

import android.util.Log
import app.model.Plan
import androidx.compose.runtime.MutableState

class LogPlanSelection(
    private val planChosen: MutableState<Boolean>,
    private val selectedPlan: MutableState<Plan?>,
    private val plan: Plan
) : Function0<Unit> {

    override fun invoke() {
        if (!planChosen.value) {
            selectedPlan.value = this@LogPlanSelection.plan
            Log.e("ChoosePlan", selectedPlan.toString())
        }
    }
}
