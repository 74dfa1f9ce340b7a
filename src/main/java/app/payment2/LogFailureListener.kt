/*
 * Logs a failed task's exception, with the tag and message chosen by kind.
 */
package app.payment2

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class LogFailureListener(private val kind: Int) : OnFailureListener{
    override fun onFailure(e: Exception) {
        // Kind 0 logs the bare exception text under ChoosePlanVM; kind 1 and every other kind log
        // one shared message under JMG.
        when(kind){
            0->{
                Log.e("ChoosePlanVM", e.toString())
            }
            1->{
                Log.e("JMG", "ChoosePlanVM Get Promo Code Prefixes EError: " + e.localizedMessage)
            }
            else->{
                Log.e("JMG", "ChoosePlanVM Get Promo Code Prefixes EError: " + e.localizedMessage)

            }
        }

    }
}
