/*
 * Callback object that sets the given Boolean state back to false.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ResetFlagAction2(private val flag: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        flag.value = false
    }
}
