package app.payment2

import android.util.Log
import app.model.Plan
import h1.i1_2

class LogPlanSelection(
    private val planChosen: i1_2<Boolean>,
    private val selectedPlan: i1_2<Plan?>,
    private val plan: Plan
) : Function0<Unit> {

    override fun invoke() {
        // Once planChosen is true, taps leave the selection unchanged.
        if (!planChosen.value) {
            selectedPlan.value = this@LogPlanSelection.plan
            Log.e("ChoosePlan", selectedPlan.toString())
        }
    }
}
