/*
 * Forwards a task's success result to the callback. caseId selects a branch, but every branch,
 * including the fallback, makes the same call with the unchanged result.
 */
package com.beldato.beldato.ui.map

import com.google.android.gms.tasks.OnSuccessListener

class SuccessDispatcher(
    private val caseId: Int,
    private val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (caseId) {
            0 -> callback.invoke(result)
            1 -> callback.invoke(result)
            2 -> callback.invoke(result)
            3 -> callback.invoke(result)
            4 -> callback.invoke(result)
            5 -> callback.invoke(result)
            else -> callback.invoke(result)
        }
    }
}
