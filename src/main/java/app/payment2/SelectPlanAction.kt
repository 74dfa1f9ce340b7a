/*
 * A callable that copies a fixed plan into shared plan state unless a shared Boolean flag is set;
 * once the flag is true, calls do nothing.
 */
package app.payment2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.model.Plan

class SelectPlanAction : () -> Unit {

    private val flag: MutableState<Boolean>

    private val planState: MutableState<Plan>

    private val plan: Plan

    constructor(
        boolean1: MutableState<Boolean>,
        mutableState: MutableState<Plan>,
        plan: Plan
    ) {
        this.flag = boolean1 
        this.planState = mutableState 
        this.plan = plan 
    }

    override fun invoke(): Unit {
                  if (!flag.value) {
                                        planState.value = plan
                                        // Logs the state holder's toString rather than the plan
                                        // itself.
                                        Log.e("ChoosePlan", planState.toString())
                                    }
    }
}
