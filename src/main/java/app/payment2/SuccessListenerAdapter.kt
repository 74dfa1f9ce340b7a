/*
 * Lets a Kotlin function serve as OnSuccessListener, passing each result through unchanged.
 */
package app.payment2

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListenerAdapter<T>(private val callback: Function1<T?, Unit>) : OnSuccessListener<T> {
    override fun onSuccess(result: T?) {
        callback.invoke(result)
    }
}
