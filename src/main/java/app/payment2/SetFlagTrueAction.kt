/*
 * A callable that sets the Boolean state it was built with to true on every call and never resets
 * it.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class SetFlagTrueAction : () -> Unit {

    private val flag: MutableState<Boolean>

    constructor(boolean: MutableState<Boolean>) {
        this.flag = boolean 
    }

    override fun invoke(): Unit {
                  flag.value = true
    }
}
