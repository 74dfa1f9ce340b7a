/*
 * Copies a bar's image URL (an empty string when it is null) and its name into two Compose states.
 */
package app.coupon

import androidx.compose.runtime.MutableState
import app.model.Redeemed

class BarInfoPopulator(
    private val photoUrlState: MutableState<String>,
    private val bar: Redeemed,
    private val photoNameState: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        photoUrlState.value = bar.userImgUrl ?: ""
        photoNameState.value = bar.barName
    }
}
