/*
 * Adapts a Play services task completion listener to a Boolean callback that receives whether the
 * task succeeded, which is false for failed or cancelled tasks.
 */
package app.payment2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class TaskCompleteHandler<T>(private val mode: Int, private val complete: (Boolean) -> Unit) :
    OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> complete(task.isSuccessful)
            else -> complete(task.isSuccessful)
        }
    }
}
