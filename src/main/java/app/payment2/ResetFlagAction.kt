/*
 * Click action that sets the given Boolean state to false each time it is invoked.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val flag: MutableState<Boolean>):() -> Unit{
    override fun invoke() {
        flag.value = false
    }
}
