/*
 * Accepts edits of at most five characters, so typing a sixth character is dropped and the prior
 * value is kept.
 */
package app.payment2

import androidx.compose.runtime.MutableState

class ZipCodeChangeHandler(
    private val zipCodeState: MutableState<String>
) : Function1<String, Unit> {

    override fun invoke(zipCode: String) {
        if (zipCode.length <= 5) {
            zipCodeState.value = zipCode
        }
    }
}
